/*
 * Publishes semantics for an editable text node: current text, transformed text, selection,
 * autofill data and content type, editability, and the actions it supports. The expanded flag acts
 * as the edit switch. When it is false, the node is marked disabled and the set, insert, cut and
 * paste actions are left out. Each action is a lambda bound to this node and chosen by a byte
 * code. replaceText is the path for replacing the whole text, and it goes through the drag session
 * when one exists.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

public final class TextEditorSection extends BaseEditorSection implements SemanticsSource {
    public FocusHandle focusHandle;
    public TransformedContent headerState;
    public SaveCallback message;
    public ClickTask clickTask;
    public boolean expanded;
    public SelectionHandler selectionHandler;
    public OffsetMapper offsetMapper;
    public ImeSettings settings;

    @Override
    public final boolean mergeDescendants() {
        return true;
    }

    @Override
    public final void applySemantics(ValueConsumer valueConsumer) {
        // message supplies the raw text and the selection; headerState supplies the text reported
        // as editable text.
        TextValue textValue = this.message.text;
        KProperty[] kPropertyArr = LayoutUtils.properties;
        SemanticsKey inputTextKey = SemanticsProperties.INPUT_TEXT;
        KProperty inputTextProperty = kPropertyArr[20];
        inputTextKey.getClass();
        valueConsumer.accept(inputTextKey, textValue);
        TextValue editableText = this.headerState.text;
        SemanticsKey editableTextKey = SemanticsProperties.EDITABLE_TEXT;
        KProperty editableTextProperty = kPropertyArr[21];
        editableTextKey.getClass();
        valueConsumer.accept(editableTextKey, editableText);
        long selection = this.message.selection;
        SemanticsKey selectionKey = SemanticsProperties.SELECTION_RANGE;
        KProperty selectionProperty = kPropertyArr[22];
        TextRange textRange = new TextRange(selection);
        selectionKey.getClass();
        valueConsumer.accept(selectionKey, textRange);
        LayoutUtils.setContentDataType(valueConsumer, ComponentRenderer.TEXT);
        // The autofill value is the plain string form of the current text.
        LayoutUtils.setContentDataValue(valueConsumer, new AutofillContext(AutofillValue.forText(TextFormatter.asString(this.message.text))));
        LayoutUtils.setOnAutofillText(valueConsumer, new EditorActionLambda(this, (byte) 0));
        // Only keyboard types 6, 7, 8 and 4 set a content type: email for 6, password for 7 or 8,
        // phone number for 4. Any other type sets none.
        int keyboardType = this.settings.keyboardType;
        if (keyboardType == 6) {
            ModeActionsHolder.INSTANCE.getClass();
            LayoutUtils.setContentType(valueConsumer, ModeActions.EMAIL_ADDRESS);
        } else if (keyboardType == 7 || keyboardType == 8) {
            ModeActionsHolder.INSTANCE.getClass();
            LayoutUtils.setContentType(valueConsumer, ModeActions.PASSWORD);
        } else if (keyboardType == 4) {
            ModeActionsHolder.INSTANCE.getClass();
            LayoutUtils.setContentType(valueConsumer, ModeActions.PHONE_NUMBER);
        }
        if (!this.expanded) {
            LayoutUtils.disabled(valueConsumer);
        }
        // IS_EDITABLE mirrors expanded, so it is false exactly when the node was marked disabled
        // above.
        boolean isExpanded = this.expanded;
        SemanticsKey editableKey = SemanticsProperties.IS_EDITABLE;
        KProperty editableProperty = kPropertyArr[30];
        Boolean valueOf = Boolean.valueOf(isExpanded);
        editableKey.getClass();
        valueConsumer.accept(editableKey, valueOf);
        LayoutUtils.setTextLayoutGetter(valueConsumer, new EditorActionLambda(this, (byte) 1));
        // The set-text and insert-text actions are registered only while expanded is true.
        if (isExpanded) {
            EditorActionLambda setTextAction = new EditorActionLambda(this, (byte) 2);
            valueConsumer.accept(SemanticsKeys.SET_TEXT, new ActionPair(null, setTextAction));
            EditorActionLambda insertTextAction = new EditorActionLambda(this, valueConsumer);
            valueConsumer.accept(SemanticsKeys.INSERT_TEXT, new ActionPair(null, insertTextAction));
        }
        // Selection, IME, click and long-click actions are registered whatever the value of
        // expanded.
        ThemeModeLambda selectionAction = new ThemeModeLambda(this, (byte) 2);
        valueConsumer.accept(SemanticsKeys.SET_SELECTION, new ActionPair(null, selectionAction));
        LayoutUtils.onImeAction(valueConsumer, this.settings.imeAction, new EditorStateLambda(this, (byte) 6));
        LayoutUtils.onClick(valueConsumer, null, new EditorStateLambda(this, (byte) 7));
        EditorStateLambda longClickAction = new EditorStateLambda(this, (byte) 1);
        valueConsumer.accept(SemanticsKeys.LONG_CLICK, new ActionPair(null, longClickAction));
        // Copy needs a non-collapsed selection, and cut also needs expanded. Paste below needs
        // only expanded.
        if (!TextRange.isCollapsed(this.message.selection)) {
            EditorStateLambda copyAction = new EditorStateLambda(this, (byte) 2);
            valueConsumer.accept(SemanticsKeys.COPY_TEXT, new ActionPair(null, copyAction));
            if (this.expanded) {
                EditorStateLambda cutAction = new EditorStateLambda(this, (byte) 3);
                valueConsumer.accept(SemanticsKeys.CUT_TEXT, new ActionPair(null, cutAction));
            }
        }
        if (this.expanded) {
            EditorStateLambda pasteAction = new EditorStateLambda(this, (byte) 5);
            valueConsumer.accept(SemanticsKeys.PASTE_TEXT, new ActionPair(null, pasteAction));
        }
    }

    /**
     * Does nothing when enabled is false. With a session, the edit list deletes everything and
     * then commits the new text, so the result holds only that text. The processed value updates
     * the session and then goes to onValueChange. Without a session, a new value with the cursor
     * collapsed at the end is sent: "hello" packs selection 5 to 5.
     */
    public static void replaceText(ClickTask clickTask, String text, boolean enabled) {
        if (!enabled) {
            return;
        }
        DragSession dragSession = clickTask.session;
        DragEndSource dragEndSource = clickTask.onValueChange;
        if (dragSession != null) {
            List<TextEdit> edits = CollectionsKt.listOf(new TextEdit[]{new DeleteAllEdit(), new CommitTextEdit(text, 1)});
            SaveCallback value = clickTask.processor.apply(edits);
            dragSession.updateState(null, value);
            dragEndSource.invoke(value);
            return;
        }
        int length = text.length();
        dragEndSource.invoke(new SaveCallback(TextSelection2.pack(length, length), 4, text));
    }
}
