/*
 * Opens the Settings tab, expands General and checks its entries. It then toggles Accordion mode
 * and Show launcher icon, polling storage until each change is written. For the launcher switch it
 * also checks that the package manager reports the launcher alias component as disabled.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Settings tab from MainActivity: its sections show, and switches change a stored setting and the launcher icon. */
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

        // The stored value is read first, so the check holds whichever default the setting has.
        val before = runBlocking { repository.getGeneralSettings().accordionMode }
        click(view, "Accordion mode")
        // Polls up to 30 times, 100 ms apart, and any stops at the first read that differs from
        // before.
        assertTrue((1..30).any { Thread.sleep(100); idle(); runBlocking { repository.getGeneralSettings().accordionMode } != before })

        // The launcher switch hides the alias, then stores the preference.
        val preferences = GlobalContext.get().get<PreferenceDataSource>()
        click(view, "Show launcher icon")
        // The read defaults to true, so only a stored false ends the wait.
        assertTrue((1..30).any { Thread.sleep(100); idle(); !runBlocking { preferences.getBoolean("pref_show_launcher_icon", true) } })
        // The alias is named by its class string; the switch must have set it to disabled.
        val alias = ComponentName(view.context, "io.github.dalbetor.relay.ui.home.LauncherAlias")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, view.context.packageManager.getComponentEnabledSetting(alias))
    }
}
