/*
 * Starts Koin with the core module and a SettingsViewModel, then composes ThemeSettingsPage in a
 * bare activity. It opens the Theme mode dialog, taps Dark, and waits for the view model's theme
 * state to report mode 2. The model is captured inside setContent through koinViewModel, with the
 * activity as store owner, so the test holds the activity-scoped instance.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.github.dalbetor.relay.di.coreModule
import io.github.dalbetor.relay.testing.*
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
import org.robolectric.shadows.ShadowDialog

/** Choosing the dark theme on the theme page stores it: the view model reads mode 2 back. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {

    @After
    fun tearDown() = stopKoin()

    private fun node(view: View, text: String) = nodes(view).first { text in it.texts() }

    @Test
    fun choosingDarkPersistsTheThemeMode() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The view model takes the application plus four dependencies resolved from
            // coreModule.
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
        // The 1000 ms idle lets the dialog open before it is looked up.
        node(page, "Theme mode").click(idleMs = 1000)

        // The dialog's rows take taps, not clicks: tap the middle of "Dark".
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The tap lands at the center of the Dark node's window bounds.
        val center = node(dialog, "Dark").boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        // A DOWN and then an UP at the same point, both timed 50 ms after the down time and each
        // followed by an idle, make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dialog.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, center.x, center.y, 0))
            idle()
        }

        // The preference store writes off the main thread.
        repeat(50) { if (model.themeState.value.mode != 2) { Thread.sleep(100); idle() } }
        assertEquals(2, model.themeState.value.mode)
    }
}
