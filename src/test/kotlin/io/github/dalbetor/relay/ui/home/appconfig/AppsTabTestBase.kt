package io.github.dalbetor.relay.ui.home.appconfig

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainScreen
import io.github.dalbetor.relay.ui.nav.AppsRoute
import io.github.dalbetor.relay.ui.nav.GlobalForwardFilterRoute
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadows.ShadowDialog
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Starts the main screen on the Apps tab over two installed packages and reads its semantics. */
abstract class AppsTabTestBase {
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var view: View
    protected lateinit var nav: NavHostController

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    protected fun install(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        },
    )

    protected fun startAppsTab() {
        install("com.example.chat", "Chat")
        install("com.example.mail", "Mail")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalSnackbarHostState provides AppSnackbarHostState()) {
                MainScreen(mutableStateOf(AppsRoute), nav)
            }
        }
        view = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "main_tab_apps" }.click()
        waitFor { "Mail" in texts() }
    }

    protected fun nodes(): List<SemanticsNode> = nodes(view)

    protected fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        val owner = root(view)!!
        // Under Robolectric nothing draws, so the layout a recomposition asks for (the lazy list's
        // items) is run here.
        (owner as View).run {
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    protected fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    protected fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    protected fun waitFor(condition: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never met; screen shows ${texts()}")
    }

    protected fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    protected fun clickable() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The list row that shows label (the innermost clickable holding it). */
    protected fun row(label: String) = clickable().last { label in it.allTexts() && it.config.getOrNull(SemanticsProperties.ToggleableState) == null }



    /** Adds a deny rule for pattern through the open filter page's editor dialog. */
    protected fun addDenyRule(pattern: String) {
        row("Add").click()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        fun dialogNodes() = nodes(dialog)
        dialogNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Deny" } == true }.let { n ->
            generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        }
        dialogNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pattern))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        dialogNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.last { "OK" in it.allTexts() }.click()
    }


    protected fun SemanticsNode.parentRowTexts(): List<String> {
        var n: SemanticsNode? = parent
        while (n != null && n.allTexts().isEmpty()) n = n.parent
        return n?.allTexts().orEmpty()
    }
}
