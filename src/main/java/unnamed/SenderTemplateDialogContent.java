/*
 * Composable content for the sender template editor dialog: kind 0 draws the dialog body and any
 * other kind draws its action row, both with the same confirm callback and editor state.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderTemplateDialogsKt;
import io.github.dalbetor.relay.ui.sender.SenderTemplateEditorState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SenderTemplateDialogContent implements Function2 {
    public final byte kind;
    public final Function1 onConfirm;
    public final SenderTemplateEditorState editorState;

    public SenderTemplateDialogContent(Function1 onConfirm, SenderTemplateEditorState state, byte b) {
        this.kind = b;
        this.onConfirm = onConfirm;
        this.editorState = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = (Integer) flagsArg;
        switch (this.kind) {
            case 0:
                return SenderTemplateDialogsKt.editorDialogBody(this.onConfirm, this.editorState, composer, flags);
            default:
                return SenderTemplateDialogsKt.editorDialogActions(this.onConfirm, this.editorState, composer, flags);
        }
    }
}
