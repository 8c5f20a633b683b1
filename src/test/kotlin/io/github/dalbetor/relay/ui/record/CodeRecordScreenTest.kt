/*
 * Builds the records screen by hand rather than through the app: an in-memory Room database feeds
 * RelayRecordRepository, which feeds CodeRecordViewModel, and CodeRecordScreen is composed in a
 * bare ComponentActivity with its own snackbar host. The test seeds two SMS records and waits for
 * both bodies. It deletes one through long-press selection and checks that the database lost it.
 * It then taps Undo on the snackbar and checks that the row and the database both have it again.
 */
package io.github.dalbetor.relay.ui.record

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Records written through the repository show on the records page; a deleted one comes back on undo. */
@RunWith(RobolectricTestRunner::class)
class CodeRecordScreenTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Local wrapper that fixes the shared waitFor to 50 tries over layout-aware, merged semantics,
     * so every lookup in this test reads the tree the same way.
     */
    private fun waitFor(view: View, what: String, present: Boolean = true) = waitFor(view, what, present, tries = 50, layout = true, merged = true)

    /**
     * Throws NoSuchElementException when no node carries the label, which fails the test at that
     * step.
     */
    private fun node(view: View, label: String) = nodes(view, layout = true, merged = true).first { label in it.labels() }

    @Test
    fun recordsShowAndADeletedOneComesBackOnUndo() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val repository = RelayRecordRepository(context, db, PreferenceDataSourceImpl(context))
        runBlocking {
            // The two records differ in sender, body, date and code, so each can be found by its
            // body text alone.
            repository.insertRecord(SmsMsg(sender = "10690000", body = "Your code is 246810", date = 1_000L, smsCode = "246810"))
            repository.insertRecord(SmsMsg(sender = "95588", body = "Code 135790 for login", date = 2_000L, smsCode = "135790"))
        }
        val viewModel = CodeRecordViewModel(context, repository)
        val snackbarHostState = AppSnackbarHostState()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MagiskUiKitTheme(themeMode = 0) {
                // The snackbar state is provided through LocalSnackbarHostState and also handed to
                // the AppSnackbarHost drawn over the list, so the Undo the screen raises appears
                // in this same window.
                CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
                    Box {
                        CodeRecordScreen(viewModel = viewModel)
                        AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
        val view = activity.window.decorView
        waitFor(view, "Your code is 246810")
        waitFor(view, "Code 135790 for login")

        // A long press starts the selection; Delete removes the selected record and offers Undo.
        node(view, "Your code is 246810").click(long = true)
        waitFor(view, "Delete")
        node(view, "Delete").click()
        waitFor(view, "Your code is 246810", present = false)
        waitFor(view, "Undo")
        assertTrue(runBlocking { repository.queryAll() }.none { it.smsCode == "246810" })

        node(view, "Undo").click()
        waitFor(view, "Your code is 246810")
        assertTrue(runBlocking { repository.queryAll() }.any { it.smsCode == "246810" })
    }
}
