/*
 * Checks on each update whether the editor configuration carries emoji-compat metadata. It fills a
 * fresh EditorInfo and looks for the metadata-version key in its extras. The result is published
 * through layerState.value, and a positive result also sets pendingValue to true. Disposal puts
 * layerState.value back to the default.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.inputmethod.EditorInfo;

public final class EmojiCompatStateCheck extends ComposeSizeModifiers {

    public final CanvasBridge layerState;

    public final FilterManager editorFlags;

    public final MutableState pendingValue;

    public EmojiCompatStateCheck(CanvasBridge layerState, FilterManager editorFlags, MutableState mutableState) {
        this.layerState = layerState;
        this.editorFlags = editorFlags;
        this.pendingValue = mutableState;
    }

    @Override
    public final void completeDisposal() {
        this.layerState.value = AnnotatedTextUtils.defaultSpacing;
    }

    @Override
    public final void update() {
        EditorInfo editorInfo = new EditorInfo();
        this.editorFlags.applyTo(editorInfo);
        BaseBundle bundle = editorInfo.extras;
        CanvasBridge canvasBridge = this.layerState;
        // Missing extras count as no support. On this path pendingValue is left as it was, not set
        // to false.
        if (bundle == null || !bundle.containsKey("android.support.text.emoji.emojiCompat_metadataVersion")) {
            canvasBridge.value = AnnotatedTextUtils.defaultSpacing;
        } else {
            this.pendingValue.setValue(Boolean.TRUE);
            canvasBridge.value = new EmojiCompatReady(true);
        }
    }
}
