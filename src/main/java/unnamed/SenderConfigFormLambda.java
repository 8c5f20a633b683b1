/*
 * Replays one of four sender form sections with a captured draft, change callback and changed
 * flags. Modes 0 and 1 call BarkConfigFormKt's server and options sections, mode 2 calls
 * EmailConfigFormKt's server section, and any other mode calls its options section. Each section
 * also gets the composer and the int passed to invoke.
 */
package unnamed;

import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.ui.sender.forms.BarkConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.EmailConfigFormKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SenderConfigFormLambda implements Function2 {
    public final byte mode;
    public final SenderSettingDraft draft;
    public final Function1 onDraftChange;
    public final int changed;

    public SenderConfigFormLambda(SenderSettingDraft draft, Function1 onDraftChange, int changed, byte mode) {
        this.mode = mode;
        this.draft = draft;
        this.onDraftChange = onDraftChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        // The int is unboxed before the switch, so a null or non-Integer second argument fails in
        // every mode.
        int intValue = (Integer) o1;
        switch (mode) {
            case 0:
                return BarkConfigFormKt.restartServerSection(draft, onDraftChange, changed, composer, intValue);
            case 1:
                return BarkConfigFormKt.restartOptionsSection(draft, onDraftChange, changed, composer, intValue);
            case 2:
                return EmailConfigFormKt.restartServerSection(draft, onDraftChange, changed, composer, intValue);
            default:
                return EmailConfigFormKt.restartOptionsSection(draft, onDraftChange, changed, composer, intValue);
        }
    }
}
