/*
 * Starts the real SmsCodeApplication under Robolectric. Checks that the diagnostics zip holds a
 * runtime log containing the diagnostics_install stage. The global Koin context is stopped after
 * the test, so the next application start can start it again.
 */
package io.github.dalbetor.relay.android.diagnostics

import io.github.dalbetor.relay.testing.shareDiagnosticsZip
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** After the app starts, the Settings tab's diagnostics zip holds the runtime log it wrote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class RuntimeLogExportTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun diagnosticsZipHoldsTheRuntimeLogOfTheAppStart() {
        // The second element maps zip entry names to their text. Only entries under runtime_logs/
        // are kept and joined into one string for the assertion message.
        val runtimeLog = shareDiagnosticsZip().second.filterKeys { "runtime_logs/" in it }.entries.joinToString("\n") { "${it.key}: ${it.value}" }
        println("Runtime log in the diagnostics zip:\n$runtimeLog")
        assertTrue(runtimeLog, "stage=diagnostics_install" in runtimeLog)
    }
}
