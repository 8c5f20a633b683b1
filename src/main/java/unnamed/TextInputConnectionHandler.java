/*
 * Creates InputConnections for a View's text editing. Each createInputConnection call copies the
 * current text, selection and IME options into the EditorInfo and lets emoji support adjust it
 * when configured. It then returns a new EditingInputConnection that shares this handler's IME,
 * composition and selection state. The constructor installs default key and action callbacks, an
 * empty text value and default options.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;

public final class TextInputConnectionHandler implements InputConnectionFactory {
    public final View view;
    public final InputMethodBridge inputMethodState;
    /**
     * Created on first access by TaskDispatcher2 with LazyThreadSafetyMode.NONE, which puts no
     * locking around initialization.
     */
    public final Lazy lazyHandle;
    /**
     * Holds weak references to every connection created, so the list tracks them without keeping
     * them alive.
     */
    public final ArrayList connectionRefs;
    public ImeState imeState;
    public CompositionState compositionState;
    public StateMap imeAction;
    public final ViewHolder inputCallbacks;
    public Rect cursorRect;
    public Function1 onImeAction;
    public Function1 onKeyEvent;
    public SaveCallback textFieldValue;
    public SelectionState selectionState;

    public TextInputConnectionHandler(View view, InputHost host, ViewHolder viewHolder) {
        this.view = view;
        this.inputCallbacks = viewHolder;
        this.onImeAction = new IndexedCallback((byte) 14);
        this.onKeyEvent = new IndexedCallback((byte) 15);
        this.textFieldValue = new SaveCallback(TextRange.EMPTY, 4, "");
        this.imeAction = StateMap.DEFAULT;
        this.connectionRefs = new ArrayList();
        this.lazyHandle = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TaskDispatcher2(this, (byte) 12));
        this.inputMethodState = new InputMethodBridge(host, viewHolder);
    }

    @Override
    public final InputConnection createInputConnection(EditorInfo editorInfo) {
        SaveCallback value = this.textFieldValue;
        // The EditorInfo is filled from textFieldValue before the connection exists, so the IME
        // starts from the same text and selection that the connection receives.
        OffsetFactory.applyToEditorInfo(editorInfo, value.content.text, value.selection, this.imeAction);
        InputServiceConfig config = InputServiceDefaults.DEFAULT;
        if (EmojiSupport.isConfigured()) {
            EmojiSupport.get().updateEditorInfo(editorInfo);
        }
        SaveCallback current = this.textFieldValue;
        boolean autoCorrect = this.imeAction.autoCorrect;
        CanvasBridge callback = new CanvasBridge(this, (byte) 9);
        EditingInputConnection connection = new EditingInputConnection(current, callback, autoCorrect, this.imeState, this.compositionState, this.selectionState);
        this.connectionRefs.add(new WeakReference<>(connection));
        return connection;
    }
}
