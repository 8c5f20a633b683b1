/*
 * Invokes a composable with a composer and an int through one of two modes, set by which
 * constructor ran. Mode 0 calls a5.d and mode 1 calls jb.a. Each passes its stored arguments,
 * cr5.d of flags with bit 0 set, and the stored modifiers byte. The shared fields first, second
 * and content hold different types in each mode and are cast back in invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    public final byte kind;

    public final Function0 action;
    public final Object first;
    public final Object second;
    public final Function2 content;
    public final int flags;
    public final byte modifiers;

    /**
     * Mode 0: first holds an ea2, second a do0 and content the Function2 handed on to a5.d.
     */
    public ComposableInvoker2(Function0 function0, ea2 changed, do0 curArchivePasswordSettingsState, Function2 curValueHelper, int backupTarget, int modifiers) {
        this.kind = (byte) 0;
        this.first = changed;
        this.second = curArchivePasswordSettingsState;
        this.content = curValueHelper;
        this.action = function0;
        this.flags = backupTarget;
        // The cast keeps only the low 8 bits, so 300 is stored as 44.
        this.modifiers = (byte) modifiers;
    }

    /**
     * Mode 1: first holds an ez2, second an fz2 and content an xb0, each cast back before the call
     * to jb.a.
     */
    public ComposableInvoker2(ez2 composeLayoutData, Function0 function0, fz2 composeTheme, xb0 callback, int i, int i2) {
        this.kind = (byte) 1;
        this.first = composeLayoutData;
        this.action = function0;
        this.second = composeTheme;
        this.content = callback;
        this.flags = i;
        this.modifiers = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Function0 action = this.action;
                ea2 modifier = (ea2) this.first;
                do0 state = (do0) this.second;
                Function2 content = this.content;
                int i = this.flags;
                int i2 = this.modifiers;
                pd0 composer = (pd0) obj;
                ((Number) obj2).intValue();
                // Bit 0 of flags is forced on before cr5.d is applied.
                a5.d(action, modifier, state, content, composer, cr5.d(i | 1), i2);
                return Unit.INSTANCE;
            }
            default: {
                ez2 layoutData = (ez2) this.first;
                final Function0 action = this.action;
                final fz2 theme = (fz2) this.second;
                xb0 callback = (xb0) this.content;
                int i3 = this.flags;
                int i4 = this.modifiers;
                pd0 composer = (pd0) obj;
                ((Number) obj2).intValue();
                jb.a(layoutData, action, theme, callback, composer, cr5.d(i3 | 1), i4);
                return Unit.INSTANCE;
            }
        }
    }
}
