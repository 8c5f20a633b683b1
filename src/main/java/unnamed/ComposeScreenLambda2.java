/*
 * Acts as one of eleven composable callbacks that each render the captured label, with the branch
 * picked by switchId. Most branches hand the label, composer and change flags to a screen-level
 * function and return its result. Branches 2 and 6 draw the label as text inline, and branch 7
 * draws a close icon with the label passed alongside. These three skip drawing when impl.Q returns
 * false and call impl.T instead. Any switchId outside 0 to 9 falls to the default branch.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.SettingsBackupUiKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.uikit.preference.UrlSourceSettingsScreenKt;
import io.github.dalbetor.uikit.surface.WorkspaceChromeKt;
import io.github.dalbetor.uikit.surface.WorkspaceSearchFieldKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda2 implements Function2 {
    /**
     * Fixed at construction; values 0 to 9 pick a branch and every other value reaches the
     * default.
     */
    public final byte switchId;
    public final String label;

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.switchId) {
            case 0 -> {
                return SettingsBackupUiKt.sectionTitle(this.label, (Composer) o, (Integer) o1);
            }
            case 1 -> {
                return SettingsBackupUiKt.sectionSummary(this.label, (Composer) o, (Integer) o1);
            }
            case 2 -> {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                // False only when the low two bits of changed equal 2: changed 6 gives 6 & 3 = 2
                // and so false, while changed 5 gives 1 and so true.
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(changed & 1, shouldRender)) {
                    // The text call receives the label first and the composer as impl; the
                    // remaining arguments are passed as fixed values.
                    TextKt.b(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
                } else {
                    impl.T();
                }
                return Unit.INSTANCE;
            }
            case 3 -> {
                return SmsCodeRuleScreensKt.fieldLabel(this.label, (Composer) o, (Integer) o1);
            }
            case 4 -> {
                return SmsCodeRuleScreensKt.fieldPlaceholder(this.label, (Composer) o, (Integer) o1);
            }
            case 5 -> {
                return SmsCodeRuleScreensKt.dialogTitle(this.label, (Composer) o, (Integer) o1);
            }
            case 6 -> {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(changed & 1, shouldRender)) {
                    TextKt.b(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
                } else {
                    impl.T();
                }
                return Unit.INSTANCE;
            }
            case 7 -> {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(changed & 1, shouldRender)) {
                    // The icon is cached in a static field shared by every instance, so it is
                    // built on the first render that finds it null and reused after that.
                    ImageVector closeIcon = SegmentPool2.primaryRegistry;
                    if (closeIcon == null) {
                        // Builds the close icon once and caches it.
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                        List defaultPath = VectorKt.a;
                        SolidColor fill = new SolidColor(ColorKt.c(4278190080L));
                        PathBuilder path = new PathBuilder((byte) 12);
                        // The twelve points are point-symmetric about (12, 12) on the 24 by 24
                        // viewport, so changing one point needs its mirrored point changed too.
                        path.s(19.0F, 6.41F);
                        path.q(17.59F, 5.0F);
                        path.q(12.0F, 10.59F);
                        path.q(6.41F, 5.0F);
                        path.q(5.0F, 6.41F);
                        path.q(10.59F, 12.0F);
                        path.q(5.0F, 17.59F);
                        path.q(6.41F, 19.0F);
                        path.q(12.0F, 13.41F);
                        path.q(17.59F, 19.0F);
                        path.q(19.0F, 17.59F);
                        path.q(13.41F, 12.0F);
                        path.h();
                        ImageVector.Builder.b(builder, (ArrayList) path.e, 0, fill, 1.0F, null, 1.0F, 1.0F, 0, 2, 1.0F, 14336);
                        closeIcon = builder.c();
                        // Stored only after the build completes, so a throw during building leaves
                        // the cache null.
                        SegmentPool2.primaryRegistry = closeIcon;
                    }

                    IconKt.a(closeIcon, this.label, null, 0L, impl, 0, 12);
                } else {
                    impl.T();
                }
                return Unit.INSTANCE;
            }
            case 8 -> {
                return UrlSourceSettingsScreenKt.SaveIcon(this.label, (Composer) o, (Integer) o1);
            }
            case 9 -> {
                return WorkspaceChromeKt.chromeTitle(this.label, (Composer) o, (Integer) o1);
            }
            default -> {
                return WorkspaceSearchFieldKt.renderSearchText(this.label, (Composer) o, (Integer) o1);
            }
        }
    }

    /**
     * Argument order differs from field order: label comes first and the branch id second.
     */
    public ComposeScreenLambda2(String label, byte switchid) {
        this.switchId = switchid;
        this.label = label;
    }
}
