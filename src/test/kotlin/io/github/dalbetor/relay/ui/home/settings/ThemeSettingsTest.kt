package io.github.dalbetor.relay.ui.home.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.di.coreModule
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choosing the dark theme on the theme page stores it: the view model reads mode 2 back. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun node(view: View, text: String): SemanticsNode {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    @Test
    fun choosingDarkPersistsTheThemeMode() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreModule, module { viewModel { SettingsViewModel(androidApplication(), get(), get(), get(), get()) } })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var model: SettingsViewModel
        activity.setContent {
            model = koinViewModel(viewModelStoreOwner = activity)
            ThemeSettingsPage(onBack = {})
        }
        idle()
        val page = activity.window.decorView
        val row = generateSequence(node(page, "Theme mode")) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        // The dialog's rows take taps, not clicks: tap the middle of "Dark".
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val center = node(dialog, "Dark").boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dialog.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, center.x, center.y, 0))
            idle()
        }

        // The preference store writes off the main thread.
        repeat(50) { if (model.themeState.value.mode != 2) { Thread.sleep(100); idle() } }
        assertEquals(2, model.themeState.value.mode)
    }
}
