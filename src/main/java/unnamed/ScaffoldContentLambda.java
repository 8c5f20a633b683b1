/*
 * Compose function object that renders StyledContentDefault with a stored header, navigation
 * state, color scheme and content. Kind 0 acts as a content lambda that can skip work when its
 * inputs are unchanged. Kind 1 repeats the call with fresh change flags, as for a recomposition
 * restart.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {
    public final byte kind;
    public final HeaderSpec headerState;
    public final NavSpec navState;
    public final ColorSpec colorScheme;
    public final Function2 content;

    public ScaffoldContentLambda(HeaderSpec headerState, NavSpec navState, ColorSpec colorScheme, Function2 content) {
        this.kind = 0;
        this.headerState = headerState;
        this.navState = navState;
        this.colorScheme = colorScheme;
        this.content = content;
    }

    /**
     * This overload is what selects kind 1; the int it receives is not kept.
     */
    public ScaffoldContentLambda(HeaderSpec headerState, NavSpec navState, ColorSpec colorScheme, Function2 content, int changed) {
        this.kind = 1;
        this.headerState = headerState;
        this.navState = navState;
        this.colorScheme = colorScheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The low two bits of changed decide skipping: any value other than 2 marks the
                // call dirty, and bit 0 is passed along. For example, changed 2 gives dirty false
                // and lowBit 0, which lets the composer skip.
                boolean dirty = (changed & 3) != 2;
                int lowBit = changed & 1;
                ComposerState composerState = (ComposerState) composer;
                // Only recompose when the incoming flags say something changed
                if (composerState.shouldCompose(lowBit, dirty)) {
                    StyledContentHost.StyledContentDefault(this.headerState, this.navState, this.colorScheme, this.content, composerState, 0);
                } else {
                    composerState.skipRest();
                }
                return Unit.INSTANCE;
            default:
                Composer fillRow = (Composer) p1;
                // p2 is not read here; the flags are rebuilt from 1 through ChangedFlags.update.
                int changed2 = ChangedFlags.update(1);
                StyledContentHost.StyledContentDefault(this.headerState, this.navState, this.colorScheme, this.content, fillRow, changed2);
                return Unit.INSTANCE;
        }
    }
}
