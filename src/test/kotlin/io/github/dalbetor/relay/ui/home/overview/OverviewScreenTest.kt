/*
 * Builds a Koin graph from the core and billing modules plus the Overview view model, and inserts
 * one successful sender dispatch log. It composes OverviewScreen in a bare ComponentActivity under
 * the app theme and a snackbar host. The test then checks the status card texts and searches the
 * lazy card list for the analytics chart to read the forwarded count. Because the configured
 * Application is the plain one, the test starts Koin itself, and tearDown stops it.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog
import io.github.dalbetor.relay.di.billingModule
import io.github.dalbetor.relay.di.coreModule
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Overview tab shows its status card and, in the chart card, what the database recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewScreenTest {

    @After
    fun tearDown() = stopKoin()

    /** The texts on screen, after scrolling the lazy card list to item scrollTo when given. */
    private fun texts(view: View, scrollTo: Int? = null): List<String> {
        // Scrolls through the ScrollToIndex semantics action of the first node that exposes one,
        // which is the lazy card list.
        if (scrollTo != null) {
            nodes(view).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(scrollTo)
        }
        // Idles after scrolling so newly composed items reach the semantics tree before it is
        // read.
        idle()
        return nodes(view).flatMap { it.texts() }
    }

    @Test
    fun statusCardAndForwardingAnalyticsFromTheDatabaseShow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Koin is started here instead of by the application, with the view model registered in an
        // inline module.
        startKoin {
            androidContext(app)
            modules(coreModule, billingModule, module { viewModel { OverviewViewModel(get()) } })
        }
        val db = GlobalContext.get().get<AppDatabase>()
        runBlocking {
            db.senderDispatchLogDao().insert(
                SenderDispatchLog(senderId = 1, senderType = 7, msgType = 0, success = true, createdAt = System.currentTimeMillis())
            )
        }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MagiskUiKitTheme(themeMode = 0) {
                CompositionLocalProvider(LocalSnackbarHostState provides AppSnackbarHostState()) {
                    OverviewScreen()
                }
            }
        }
        val top = texts(activity.window.decorView)
        // Expects the status card's "Module not active" and "Licence not verified" texts on the
        // first screen, with no scrolling.
        assertTrue(top.toString(), top.containsAll(listOf("Module not active", "Licence not verified")))
        // The card list is lazy: the chart card is composed once scrolled to (its place follows
        // the stored card order); the counts arrive after the view model's refresh.
        fun chartTexts() = (0..4).map { texts(activity.window.decorView, scrollTo = it) }.firstOrNull { "Forwarded" in it }.orEmpty()
        // chartTexts scrolls to indexes 0 through 4 in turn. It returns the texts at the first
        // position that shows "Forwarded", or an empty list if none does.
        var chart = chartTexts()
        // Retries up to 20 times while the count is still arriving.
        repeat(20) { if ("Forwarded" !in chart) chart = chartTexts() }
        println("Overview shows: $top ... $chart")
        val forwarded = chart.indexOf("Forwarded")
        // The count is the text right after the "Forwarded" label; for example, texts [...,
        // "Forwarded", "1", ...] pass for the single inserted log.
        assertTrue(chart.toString(), "Analytics" in chart && forwarded >= 0 && chart[forwarded + 1] == "1")
    }
}
