/*
 * Deferred call to TextFieldComposable.render that carries all of render's arguments except the
 * composer. It takes the composer and an int flag word at invoke time. The constructor that is
 * used fixes caseId, and caseId decides how invoke calls render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProcessLambda implements Function2 {
    public final byte caseId;
    public final ColorTheme config;
    public final Filter options;
    public final boolean flagQ;
    public final boolean flagV;
    public final boolean flagW;
    public final boolean flagX;
    public final ChildWrapper scope;
    public final TextStyle primary;
    public final TextStyle secondary;
    public final ComposableLambda3 callback;

    public ProcessLambda(final ColorTheme config, final Filter options, final boolean flagQ, final boolean flagV, final boolean flagW, final boolean flagX, final ChildWrapper scope, final TextStyle primary, final TextStyle secondary, final ComposableLambda3 callback) {
        // The ten-argument constructor selects case 1, which renders conditionally.
        this.caseId = 1;
        this.config = config;
        this.options = options;
        this.flagQ = flagQ;
        this.flagV = flagV;
        this.flagW = flagW;
        this.flagX = flagX;
        this.scope = scope;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
    }

    /**
     * The trailing n is not stored; it only distinguishes this overload, which selects case 0.
     */
    public ProcessLambda(final ColorTheme config, final Filter options, final boolean flagQ, final boolean flagV, final boolean flagW, final boolean flagX, final ChildWrapper scope, final TextStyle primary, final TextStyle secondary, final ComposableLambda3 callback, final int n) {
        this.caseId = 0;
        this.config = config;
        this.options = options;
        this.flagQ = flagQ;
        this.flagV = flagV;
        this.flagW = flagW;
        this.flagX = flagX;
        this.scope = scope;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseId) {
            default: {
                // Case 0 calls render unconditionally and ignores o2 apart from its Integer cast
                // and null dereference. It passes mixBits(1) as the flag word.
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                TextFieldComposable.render(this.config, this.options, this.flagQ, this.flagV, this.flagW, this.flagX, this.scope, this.primary, this.secondary, this.callback, composer, WorkDatabaseUtils.mixBits(1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) o;
                final int intValue = (int) o2;
                final ComposerImpl composerImpl = (ComposerImpl) composer2;
                // The first argument is the low bit of the flags, and the second is true unless
                // the low two bits equal 2. For example, o2 = 2 gives (0, false) and o2 = 3 gives
                // (1, true).
                if (composerImpl.shouldExecute(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    TextFieldComposable.render(this.config, this.options, this.flagQ, this.flagV, this.flagW, this.flagX, this.scope, this.primary, this.secondary, this.callback, composerImpl, 0);
                } else {
                    // When shouldExecute returns false, the composer skips to the end of the
                    // current group instead of rendering.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
