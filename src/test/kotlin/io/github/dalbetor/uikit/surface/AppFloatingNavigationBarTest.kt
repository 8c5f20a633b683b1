package io.github.dalbetor.uikit.surface

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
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

@RunWith(RobolectricTestRunner::class)
class AppFloatingNavigationBarTest {

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun walk(n: SemanticsNode, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        out += n; n.children.forEach { walk(it, out) }; return out
    }

    @Test
    fun miuixGlassBarShowsLabelsAndTapSelectsTab() {
        val clicked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MagiskUiKitTheme(themeMode = MagiskThemeMode.Light.value, dynamicColor = false, uiKitStyle = UiKitStyle.Miuix) {
                AppFloatingNavigationBar(
                    items = listOf(
                        AppNavigationItemSpec("Home", Icons.Filled.Home, true, { clicked += "Home" }),
                        AppNavigationItemSpec("Settings", Icons.Filled.Settings, false, { clicked += "Settings" }),
                    ),
                    alwaysShowLabel = true,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = walk(findRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        val settings = nodes.first {
            it.config.contains(SemanticsActions.OnClick) &&
                walk(it).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Settings" } }
        }
        settings.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Settings"), clicked)
    }
}
