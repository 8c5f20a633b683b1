/*
 * Forwards a content bottom padding to a callback only when it differs from the last value it
 * forwarded.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.unit.Dp

class ContentBottomPaddingReporter {
    private var lastReportedPadding: Dp? = null

    fun report(
        contentBottomPadding: Dp,
        onContentBottomPaddingChanged: (Dp) -> Unit,
    ) {
        // The first call always reports. After that, a value that compares equal to the stored one
        // is dropped, so repeated identical paddings trigger no callback.
        if (lastReportedPadding == null || contentBottomPadding.compareTo(lastReportedPadding!!) != 0) {
            lastReportedPadding = contentBottomPadding
            onContentBottomPaddingChanged(contentBottomPadding)
        }
    }
}
