package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Settings tab from MainActivity: its sections show, and a switch changes a stored setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SettingsTabTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun settingsTabShowsItsSectionsAndAccordionModePersists() {
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        val view = openSettingsTab()
        click(view, "General")
        println("Settings tab shows: ${texts(view)}")
        assertTrue(texts(view).containsAll(listOf("Accordion mode", "Show launcher icon", "Features", "Others")))

        val before = runBlocking { repository.getGeneralSettings().accordionMode }
        click(view, "Accordion mode")
        assertTrue((1..30).any { Thread.sleep(100); idle(); runBlocking { repository.getGeneralSettings().accordionMode } != before })
    }
}
