package io.github.dalbetor.relay.android.diagnostics

import android.content.Intent
import android.net.Uri
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.settings.SettingsTabTest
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

/** After the app starts, the Settings tab's diagnostics zip holds the runtime log it wrote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class RuntimeLogExportTest {
    private val ui = SettingsTabTest()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun diagnosticsZipHoldsTheRuntimeLogOfTheAppStart() {
        val view = ui.openSettingsTab(GlobalContext.get().get())
        ui.click(view, "Others")
        ui.click(view, "Verbose log")
        val app = RuntimeEnvironment.getApplication()
        val chooser = (1..50).firstNotNullOfOrNull { Thread.sleep(100); ui.idle(); shadowOf(app).nextStartedActivity }
        val uri = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val runtimeLog = ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
            generateSequence { zip.nextEntry }.filter { "runtime_logs/" in it.name }
                .joinToString("\n") { "${it.name}: ${zip.readBytes().decodeToString()}" }
        }
        println("Runtime log in the diagnostics zip:\n$runtimeLog")
        assertTrue(runtimeLog, "stage=diagnostics_install" in runtimeLog)
    }
}
