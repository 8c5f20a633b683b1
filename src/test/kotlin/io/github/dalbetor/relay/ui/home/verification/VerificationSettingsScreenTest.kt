/*
 * Drives the verification settings detail route inside the themed main screen. It turns on copying
 * the code to the clipboard and checks that the choice reaches SettingsPreferencesRepository, then
 * types a sample SMS into the Test field and waits for the code the screen extracts from it.
 */
package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.ui.nav.VerificationSettingsRoute
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The verification settings route: options persist; a sample SMS shows its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class VerificationSettingsScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun verificationOptionsPersistAndASampleSmsShowsItsCode() {
        val (view, nav) = showMainScreen(themed = true)
        openDetailRoute(nav, VerificationSettingsRoute)
        waitFor(view, "Copy code to clipboard")
        clickLabel(view, "Copy code to clipboard")
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        // The write is asynchronous, so the setting is polled up to 50 times; each pass idles the
        // main looper and sleeps 50 ms before rereading copyToClipboard.
        assertTrue((1..50).any { idle(0); Thread.sleep(50); runBlocking { repository.getVerificationSettings() }.copyToClipboard })

        type(view, "Test", "Your verification code is 135790")
        clickLabel(view, "Test")
        waitFor(view, "Code found: 135790")
        println("Verification settings show: ${nodes(view).flatMap { it.labels() }}")
    }
}
