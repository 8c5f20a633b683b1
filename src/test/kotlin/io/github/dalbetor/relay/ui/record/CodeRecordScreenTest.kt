package io.github.dalbetor.relay.ui.record

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Records written through the repository show on the records page; a deleted one comes back on undo. */
@RunWith(RobolectricTestRunner::class)
class CodeRecordScreenTest {

    @After
    fun tearDown() = stopKoin()

    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        val owner = root(view)!!
        // Under Robolectric nothing draws, so the layout a recomposition asks for is run here.
        (owner as View).run {
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        walk(owner.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun waitFor(view: View, what: String, present: Boolean = true) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (nodes(view).any { n -> n.labels().any { what in it } } == present) return
            Thread.sleep(50)
        }
        throw AssertionError("'$what' ${if (present) "never showed" else "never went away"} in ${nodes(view).flatMap { it.labels() }}")
    }

    private fun node(view: View, label: String) = nodes(view).first { n -> n.labels().any { label == it } }

    @Test
    fun recordsShowAndADeletedOneComesBackOnUndo() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val repository = RelayRecordRepository(context, db, PreferenceDataSourceImpl(context))
        runBlocking {
            repository.insertRecord(SmsMsg(sender = "10690000", body = "Your code is 246810", date = 1_000L, smsCode = "246810"))
            repository.insertRecord(SmsMsg(sender = "95588", body = "Code 135790 for login", date = 2_000L, smsCode = "135790"))
        }
        val viewModel = CodeRecordViewModel(context, repository)
        val snackbarHostState = AppSnackbarHostState()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MagiskUiKitTheme(themeMode = 0) {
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
        node(view, "Your code is 246810").config[SemanticsActions.OnLongClick].action!!.invoke()
        waitFor(view, "Delete")
        node(view, "Delete").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(view, "Your code is 246810", present = false)
        waitFor(view, "Undo")
        assertTrue(runBlocking { repository.queryAll() }.none { it.smsCode == "246810" })

        node(view, "Undo").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(view, "Your code is 246810")
        assertTrue(runBlocking { repository.queryAll() }.any { it.smsCode == "246810" })
    }
}
