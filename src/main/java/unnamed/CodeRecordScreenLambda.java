/*
 * Three-argument callback that draws a record screen's action controls in one of two UI styles,
 * chosen by the variant byte fixed at construction. It carries the enabled state and the copy,
 * delete and share actions, and passes them on unchanged together with the content scope, composer
 * and integer it receives.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenMaterialKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CodeRecordScreenLambda implements Function3 {
    public final byte variant;
    public final boolean enabled;
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function0 onShare;

    public CodeRecordScreenLambda(boolean enabled, Function0 onCopy, Function0 onDelete, Function0 onShare, byte variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onShare = onShare;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Variant 0 selects the Material row; every other byte value falls to the Miuix navigation
        // actions.
        switch (variant) {
            case 0:
                ContentScope scope = (ContentScope) a;
                Composer composer = (Composer) b;
                // Unboxing throws NullPointerException if the third argument is null.
                int intValue = (Integer) c;
                return CodeRecordScreenMaterialKt.recordActionsRow(enabled, onCopy, onDelete, onShare, scope, composer, intValue);
            default:
                ContentScope scope_miuix = (ContentScope) a;
                Composer composer_miuix = (Composer) b;
                int intValue_miuix = (Integer) c;
                return CodeRecordScreenMiuixKt.renderNavigationActions(enabled, onCopy, onDelete, onShare, scope_miuix, composer_miuix, intValue_miuix);
        }
    }
}
