/*
 * Uses the shared shareDiagnosticsZip helper to export diagnostics from the Settings tab. It
 * checks that the shared zip holds a summary.txt entry. The helper returns the shared URI and a
 * map keyed by entry name, and only the names are checked.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.testing.shareDiagnosticsZip
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Settings tab's log row builds the diagnostics zip and hands it to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class DiagnosticsExportTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun verboseLogTitleExportsTheDiagnosticsZipAndSharesIt() {
        val (uri, zip) = shareDiagnosticsZip()
        val entries = zip.keys.toList()
        println("Diagnostics zip $uri holds: $entries")
        // endsWith lets the entry sit under a folder inside the zip.
        assertTrue(entries.any { it.endsWith("summary.txt") })
    }
}
