package io.github.dalbetor.relay.ui.home.settings

import android.content.Intent
import android.net.Uri
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Settings tab's log row builds the diagnostics zip and hands it to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class DiagnosticsExportTest {
    private val ui = SettingsTabTest()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun verboseLogTitleExportsTheDiagnosticsZipAndSharesIt() {
        val view = ui.openSettingsTab(GlobalContext.get().get())
        ui.click(view, "Others")
        ui.click(view, "Verbose log")
        val app = RuntimeEnvironment.getApplication()
        val chooser = (1..50).firstNotNullOfOrNull { Thread.sleep(100); ui.idle(); shadowOf(app).nextStartedActivity }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val entries = ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name }.toList()
        }
        println("Diagnostics zip $uri holds: $entries")
        assertTrue(entries.any { it.endsWith("summary.txt") })
    }
}
