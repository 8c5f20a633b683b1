/*
 * Works out the text to show, then hands it to TextFieldComposable together with the stored
 * callbacks and settings.
 */
package unnamed

import androidx.compose.runtime.Composable

class FontFamilyRenderer(
    @JvmField val text: TextSource?,
    @JvmField val style: Style,
    @JvmField val fontFamily: FontFamilyResolver,
    @JvmField val overflow: FontWeight,
    @JvmField val onTextLayout: ComposableLambda3,
    @JvmField val onTextClick: ComposableLambda3,
    @JvmField val onValueChange: Function2<*, *, *>,
    @JvmField val onSelectionChange: Function2<*, *, *>,
    @JvmField val singleLine: Boolean,
    @JvmField val softWrap: Boolean,
    @JvmField val colors: Decoration,
    @JvmField val textMotion: PaddingValues,
    @JvmField val filter: Filter,
    @JvmField val modifier: ComposableLambda3
) : ComposableContentProvider {
    @Composable
    override fun render(main: ComposableLambda3) {
        // With no text source, the snapshot's text is used as it is. Otherwise a TextFieldBuffer
        // seeded from the snapshot is passed to text.applyTo, and the buffer's resulting content
        // is used.
        val annotatedString: CharSequence = if (text == null) {
            style.snapshot().text
        } else {
            val textFieldBuffer = TextFieldBuffer(style.snapshot())
            text.applyTo(textFieldBuffer)
            textFieldBuffer.content
        }
        // This flag is true only when overflow equals TextDirection.Default.
        val booleanValue = overflow == TextDirection.Default
        // Arguments are positional, so main goes second and null sits between the click callback
        // and the change callbacks.
        TextFieldComposable(
            annotatedString,
            main, fontFamily,
            onTextLayout, onTextClick,
            null,
            onValueChange, onSelectionChange,
            booleanValue,
            singleLine, softWrap,
            colors, textMotion,
            filter,
            modifier
        )
    }
}
