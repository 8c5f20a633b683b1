/*
 * Dispatches a composable call, given as a composer and a boxed Integer change mask, to one of
 * thirty branches selected by the kind byte. Most kinds forward straight to a static function in a
 * ComposableSingletons class and return whatever that function returns. Kinds 19, 23 and 24 are
 * handled inline against ComposerImpl and return Unit. The instance holds no state besides kind,
 * so the same instance gives the same slot on every call.
 */
package unnamed;

import io.github.dalbetor.relay.ui.forwardfilter.ComposableSingletons$ForwardFilterScreenScaffoldMaterialKt;
import io.github.dalbetor.relay.ui.forwardfilter.ComposableSingletons$ForwardFilterScreenScaffoldMiuixKt;
import io.github.dalbetor.relay.ui.forwardfilter.ComposableSingletons$ForwardFilterUiKt;
import io.github.dalbetor.relay.ui.home.forward.ComposableSingletons$ForwardKeepAliveScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.forward.ComposableSingletons$ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.overview.ComposableSingletons$OverviewCardEditingKt;
import io.github.dalbetor.relay.ui.home.overview.ComposableSingletons$OverviewScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.ComposableSingletons$MatrixConfigFormKt;
import io.github.dalbetor.uikit.entitlement.ComposableSingletons$MobileEntitlementContentKt;
import io.github.dalbetor.uikit.preview.ComposableSingletons$MagiskMultiPreviewKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$InfoScreensKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$PageScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final byte kind;

    /**
     * The kind is kept as given, with no range check, so a value outside the listed cases quietly
     * selects the default branch.
     */
    public ComposableLambdaInvoker(byte b) {
        this.kind = b;
    }

    /**
     * The casts run before the switch, so a first argument that is not a Composer or a second that
     * is not an Integer throws ClassCastException whichever kind is set. Forwarded cases receive
     * the mask still boxed, and only the inline cases unbox it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;

        switch (kind) {
            case 0:
                return ComposableSingletons$ForwardFilterScreenScaffoldMaterialKt.backIconContent(composer, changed);
            case 1:
                return ComposableSingletons$ForwardFilterScreenScaffoldMiuixKt.backIconContent(composer, changed);
            case 2:
                return ComposableSingletons$ForwardFilterUiKt.deleteIconContent(composer, changed);
            case 3:
                return ComposableSingletons$ForwardFilterUiKt.editIconContent(composer, changed);
            case 4:
                return ComposableSingletons$ForwardKeepAliveScreenMaterialKt.renderBackIcon(composer, changed);
            case 5:
                return ComposableSingletons$ForwardKeepAliveScreenMiuixKt.renderBackIcon(composer, changed);
            case 6:
                return ComposableSingletons$InfoScreensKt.infoScreenIcon(composer, changed);
            case 7:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantF(composer, changed);
            case 8:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantA(composer, changed);
            case 9:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantC(composer, changed);
            case 10:
                return ComposableSingletons$MagiskMultiPreviewKt.uiKitSampleLambda(composer, changed);
            case 11:
                return ComposableSingletons$MagiskMultiPreviewKt.cardTitleLambda(composer, changed);
            case 12:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantD(composer, changed);
            case 13:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantB(composer, changed);
            case 14:
                return ComposableSingletons$MagiskMultiPreviewKt.previewSampleVariantE(composer, changed);
            case 15:
                return ComposableSingletons$MatrixConfigFormKt.uninstallConfirmTitle(composer, changed);
            case 16:
                return ComposableSingletons$MatrixConfigFormKt.matrixBannerContent(composer, changed);
            case 17:
                return ComposableSingletons$MatrixConfigFormKt.uninstallConfirmMessage(composer, changed);
            case 18:
                return ComposableSingletons$MatrixConfigFormKt.matrixFeatureCard(composer, changed);
            case 19: {
                // empty slot: only skips when nothing changed
                int intValue = changed;
                // The two low bits of the mask are compared with 2: changed = 2 gives shouldRender
                // false and passes bit 0 as 0 to shouldExecute, while changed = 0 or 3 gives
                // shouldRender true.
                boolean shouldRender = (intValue & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                // A false result makes the composer skip to the end of the current group, which
                // keeps its recorded slots aligned. A true result emits nothing at all.
                if (!impl.shouldExecute(intValue & 1, shouldRender)) {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20:
                return ComposableSingletons$MobileEntitlementContentKt.renderEmptyIcon(composer, changed);
            case 21:
                return ComposableSingletons$MobileEntitlementContentKt.renderCopyIconWithPadding(composer, changed);
            case 22:
                return ComposableSingletons$MobileEntitlementContentKt.renderLeadingIcon(composer, changed);
            case 23: {
                int intValue = changed;
                // The gate is the same as in case 19: changed = 6 has low bits 2 and bit 0 clear,
                // so the divider is not drawn and the group is skipped instead.
                boolean shouldRender = (intValue & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(intValue & 1, shouldRender)) {
                    // Passes null or zero for every argument except the composer and the fixed
                    // final mask, so whatever LineDivider.render does with those values decides
                    // the look.
                    LineDivider.INSTANCE.render(null, 0.0F, 0.0F, null, 0L, impl, 196608);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                int intValue = changed;
                // This case is identical to case 19: an empty slot that only handles the skip
                // path. A change to one of them should be checked against the other.
                boolean shouldRender = (intValue & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, shouldRender)) {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25:
                return ComposableSingletons$OverviewCardEditingKt.renderAddIcon(composer, changed);
            case 26:
                return ComposableSingletons$OverviewScreenKt.renderAddIcon(composer, changed);
            case 27:
                return ComposableSingletons$PageScaffoldKt.pageScaffoldTitleSlot(composer, changed);
            case 28:
                return ComposableSingletons$PageScaffoldKt.emptyPageScaffoldSlotThree(composer, changed);
            // Reached by kind 29 and by any byte value not listed above, including negative
            // values, since byte is signed.
            default:
                return ComposableSingletons$PageScaffoldKt.emptyPageScaffoldSlotFour(composer, changed);
        }
    }
}
