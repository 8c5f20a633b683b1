/*
 * Robolectric tests of three view models over an in-memory Room database and real repositories.
 * Forward filter rules are saved trimmed, then disabled. The overview card order and chart window
 * are persisted and read back by a second view model. A webhook sender is refused without a URL
 * and stored enabled with one. View model work completes on the main looper, so each check goes
 * through awaitValue, which runs that looper until the read value passes.
 */
package io.github.dalbetor.relay.ui

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.data.repository.ConfigRepository
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel
import io.github.dalbetor.relay.ui.home.overview.HomeChartWindow
import io.github.dalbetor.relay.ui.home.overview.OverviewViewModel
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance per test, so each test starts from an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    /** The view models resume on the main looper, so it is run until the check passes. */
    private fun <T> awaitValue(read: suspend () -> T, done: (T) -> Boolean): T {
        // Up to 500 rounds: run pending main-looper work, read on a blocking coroutine, return
        // once done accepts it, else sleep 10 ms; about 5 s of real time before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = runBlocking { read() }
            if (done(value)) return value
            Thread.sleep(10)
        }
        error("condition not reached")
    }

    @Test
    fun forwardFilterRuleIsTrimmedInsertedAndDisabledThroughTheRepository() {
        val config = ConfigRepository(
            app, db, db.smsCodeRuleDao(), db.appInfoDao(), db.notifyRouteRuleDao(),
            db.forwardFilterRuleDao(), db.ruleDao(), db.senderDao(),
        )
        val viewModel = ForwardFilterViewModel(app, config, RelayRecordRepository(app, db, PreferenceDataSourceImpl(app)))

        // The negative id and the padded scopeKey and pattern go in as given; the stored row comes
        // back trimmed with enabled set to 1.
        viewModel.saveForwardFilterRule(
            ForwardFilterRule(id = -5, msgType = "app", scopeType = "app", scopeKey = " com.example.chat ", policy = "deny", matchMode = "contains", pattern = "  promo "),
        )
        val saved = awaitValue({ config.allForwardFilterRulesFlow.first() }) { it.isNotEmpty() }.single()
        assertEquals(listOf("com.example.chat", "promo", "1"), listOf(saved.scopeKey, saved.pattern, saved.enabled.toString()))

        viewModel.setForwardFilterRuleEnabled(saved, false)
        // The wait ends only once every stored rule has enabled 0, and the same single id must
        // still be there.
        val disabled = awaitValue({ config.allForwardFilterRulesFlow.first() }) { rules -> rules.all { it.enabled == 0 } }
        assertEquals(listOf(saved.id), disabled.map { it.id })
    }

    @Test
    fun overviewLayoutIsStoredAndANewCardJoinsTheStoredOrder() {
        val settings = SettingsRepository(app, PreferenceDataSourceImpl(app))
        val first = OverviewViewModel(settings)
        first.persistCardOrder(listOf("chart", "status"))
        first.setChartWindow(HomeChartWindow.DAYS_30)
        // Waits until both writes have reached the settings, with the window stored as "30d".
        awaitValue({ settings.getOverviewSettings() }) { it.chartWindow == "30d" && it.cardOrder != null }

        val second = OverviewViewModel(settings)
        second.loadSettings()
        val state = awaitValue({ second.uiState.value }) { it.chartWindow == HomeChartWindow.DAYS_30 }
        // The stored order comes first and the cards it lacks follow, so chart and status lead and
        // app_info, device_info and links come after.
        assertEquals(listOf("chart", "status", "app_info", "device_info", "links"), state.cardOrder)
    }

    @Test
    fun webhookSenderWithoutUrlIsRefusedAndWithUrlIsEnabledAndStored() {
        val config = ConfigRepository(
            app, db, db.smsCodeRuleDao(), db.appInfoDao(), db.notifyRouteRuleDao(),
            db.forwardFilterRuleDao(), db.ruleDao(), db.senderDao(),
        )
        val viewModel = SenderViewModel(app, config, SettingsRepository(app, PreferenceDataSourceImpl(app)), SenderTestService(app))
        // A type 3 sender whose webServer is empty, inserted with status 0.
        val empty = Sender(id = 0, type = 3, name = "hook", jsonSetting = "{\"webServer\":\"\"}", status = 0)
        val id = runBlocking { config.insertSender(empty) }

        // validateSenderForEnable answers at once, without the looper, with valid false and this
        // message.
        val refused = viewModel.validateSenderForEnable(empty.copy(id = id))
        assertFalse(refused.valid)
        assertEquals("The webhook URL is required", refused.message)

        val withUrl = empty.copy(id = id, jsonSetting = "{\"webServer\":\"http://localhost:8080/hook\"}")
        runBlocking { config.updateSender(withUrl) }
        assertEquals(true, viewModel.validateSenderForEnable(withUrl).valid)
        viewModel.toggleSenderStatus(withUrl, true)
        val stored = awaitValue({ config.getSender(id) }) { it?.status == 1 }
        // The URL is cut out of the stored JSON between "webServer":" and the next quote.
        assertEquals("http://localhost:8080/hook", stored?.jsonSetting?.substringAfter("\"webServer\":\"")?.substringBefore("\""))
    }
}
