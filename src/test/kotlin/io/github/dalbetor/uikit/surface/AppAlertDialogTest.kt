package io.github.dalbetor.uikit.surface

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.uikit.theme.MagiskThemeMode
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppAlertDialogTest {

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun walk(n: SemanticsNode, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        out += n; n.children.forEach { walk(it, out) }; return out
    }

    @Test
    fun confirmButtonRunsItsCallbackInBothStyles() {
        for (style in listOf(UiKitStyle.Expressive, UiKitStyle.Miuix)) {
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
            shadowOf(Looper.getMainLooper()).idle()

            val dialogView = ShadowDialog.getLatestDialog().window!!.decorView
            val root = findRoot(dialogView) ?: error("no compose root in the dialog")
            val texts = walk(root.semanticsOwner.rootSemanticsNode)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .map { it.text }
            assertEquals("$style", true, texts.contains("Delete task?"))
            val confirm = walk(root.semanticsOwner.rootSemanticsNode).first {
                it.config.contains(SemanticsActions.OnClick) &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Delete" }
            }
            confirm.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("$style", 1, confirmed)
        }
    }
}
