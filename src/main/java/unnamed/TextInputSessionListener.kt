/*
 * Forwards editor state changes to the input method. A restart request restarts input. Otherwise,
 * extracted text is sent when it has been requested, and selection and composition ranges are
 * reported only when they changed. The request flag and token live in Ref holders, so other code
 * can change them after this listener is created.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TextInputSessionListener(
    val session: EditorHost,
    val extractedTextRequested: Ref.BooleanRef,
    val extractedTextToken: Ref.IntRef,
) : PairCallback {

    override fun accept(
        old: z44,
        new: z44,
        restartInput: Boolean,
    ) {
        val oldSelection = old.v
        val oldComposition = old.w
        val newSelection = new.v
        val newComposition = new.w

        when {
            // A restart skips both the extracted-text and the selection updates for this change.
            restartInput -> {
                session.inputMethodManager.restartInput(session.view)
            }

            else -> {
                if (extractedTextRequested.element) {
                    val token = extractedTextToken.element
                    // The token comes from the shared IntRef, so it is read at the time of the
                    // change rather than at construction.
                    val text = ExtractedTextConverter.convert(new)

                    session.inputMethodManager.updateExtractedText(
                        session.view,
                        token,
                        text,
                    )
                }

                // updateSelection is skipped when both the selection and the composition equal
                // their old values, so unchanged ranges are not reported.
                if (!(oldSelection == newSelection && oldComposition == newComposition)) {
                    val selectionStart = newSelection.start
                    val selectionEnd = newSelection.end

                    // When newComposition is null, both composition ends stay at -1, which tells
                    // updateSelection that there is no composing region.
                    var compositionStart = -1
                    var compositionEnd = -1
                    if (newComposition != null) {
                        compositionStart = newComposition.start
                        compositionEnd = newComposition.end
                    }

                    session.inputMethodManager.updateSelection(
                        session.view,
                        selectionStart,
                        selectionEnd,
                        compositionStart,
                        compositionEnd,
                    )
                }
            }
        }
    }
}
