/*
 * Opens the Settings tab with the shared helpers, taps Others and then Clear logs, and checks that
 * a confirmation dialog appears. Only after OK is tapped in that dialog does the test wait for
 * "Log cleared" on the main view.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** "Clear logs" in the Settings tab asks first, and clears only when confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class RuntimeLogClearTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun clearLogsAsksFirst() {
        val view = openSettingsTab()
        click(view, "Others")
        click(view, "Clear logs")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        println("Clear logs asks: ${texts(dialog)}")
        // "Log cleared" must be absent while the dialog is open, showing that the first tap
        // cleared nothing.
        assertTrue(texts(dialog).contains("Delete all runtime logs?") && !texts(view).contains("Log cleared"))
        click(dialog, "OK")
        waitFor(view, "Log cleared")
    }
}
