/*
 * Renders an alert dialog under each UI kit style in a Robolectric activity and finds its title
 * among the merged semantics nodes of the latest dialog's window. It then clicks the confirm
 * button and checks that the button's callback ran exactly once.
 */
package io.github.dalbetor.uikit.surface

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.uikit.theme.MagiskThemeMode
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppAlertDialogTest {

    @Test
    fun confirmButtonRunsItsCallbackInBothStyles() {
        for (style in listOf(UiKitStyle.Expressive, UiKitStyle.Miuix)) {
            // Each style gets a fresh counter and activity, so a click under one style cannot
            // count toward the other, and the latest dialog is always the one just shown.
            var confirmed = 0
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                MagiskUiKitTheme(themeMode = MagiskThemeMode.Light.value, dynamicColor = false, uiKitStyle = style) {
                    AppAlertDialog(
                        onDismissRequest = {},
                        title = { Text("Delete task?") },
                        confirmButton = { AppTextButton(text = "Delete", onClick = { confirmed++ }) },
                    )
                }
            }
            idle(0)

            val dialogView = ShadowDialog.getLatestDialog().window!!.decorView
            val texts = nodes(dialogView, merged = true).flatMap { it.texts() }
            assertEquals("$style", true, texts.contains("Delete task?"))
            // Merged semantics put the button's label and its click action on one node, so the
            // first clickable node whose texts include Delete is the confirm button.
            nodes(dialogView, merged = true).first { it.config.contains(SemanticsActions.OnClick) && "Delete" in it.texts() }.click()
            idle(0)

            assertEquals("$style", 1, confirmed)
        }
    }
}
