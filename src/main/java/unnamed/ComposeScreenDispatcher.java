/*
 * Routes one Compose content lambda to one of six rendering helpers, chosen by a kind byte fixed
 * at construction. Kinds 0 to 3 treat the first argument as a SectionScope and go to app chrome or
 * navigation suite helpers. Kind 4 and any higher value treat it as a PreferenceScope and go to
 * preference helpers. In every case the wrapped content, the scope, the composer and the unboxed
 * flags are passed on, and the helper's result is returned.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;
import io.github.dalbetor.uikit.surface.AppChromeKt;
import io.github.dalbetor.uikit.surface.NavigationSuiteScaffoldKt;

import kotlin.jvm.functions.Function3;

public final class ComposeScreenDispatcher implements Function3 {

    /**
     * 0 slot, 1 body, 2 overlay, 3 navigation suite item, 4 preference item; any other value means
     * preference group.
     */
    public final byte kind;

    public ComposeScreenDispatcher(Function3 content, byte kind) {
        this.kind = kind;
        this.content = content;
    }
    public final Function3 content;

    @Override
    public final Object invoke(Object b, Object c, Object d) {
        // The casts below depend on kind: a PreferenceScope passed to kinds 0 to 3, or a
        // SectionScope passed to 4 and above, fails with ClassCastException.
        switch (kind) {
            case 0: {
                SectionScope section = (SectionScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                // The composer and flags go on unchanged; this class does no skipping of its own.
                return AppChromeKt.chromeSlotContent(content, section, composer, changed);
            }
            case 1: {
                SectionScope section = (SectionScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                return AppChromeKt.chromeBodyContent(content, section, composer, changed);
            }
            case 2: {
                SectionScope section = (SectionScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                return AppChromeKt.chromeOverlayContent(content, section, composer, changed);
            }
            case 3: {
                SectionScope section = (SectionScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                return NavigationSuiteScaffoldKt.renderSuiteItem(content, section, composer, changed);
            }
            case 4: {
                PreferenceScope preferenceScope = (PreferenceScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                return PreferenceItemsKt.preferenceItemContent(content, preferenceScope, composer, changed);
            }

            // Catches every kind above 4 and not just 5.
            default: {
                PreferenceScope preferenceScope = (PreferenceScope) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                return PreferenceItemsKt.preferenceGroupContent(content, preferenceScope, composer, changed);
            }
        }

    }
}
