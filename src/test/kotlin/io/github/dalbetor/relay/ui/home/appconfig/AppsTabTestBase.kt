/*
 * Base class for Apps-tab screen tests. It installs two packages in Robolectric's package manager,
 * shows the main screen on the Apps route, and offers helpers that read and tap the Compose
 * semantics tree. startAppsTab fills view and nav, which every other helper reads, so it must be
 * called first. waitFor polls the UI until a condition holds. After each test the database is
 * emptied and Koin stopped, so the next test builds its own graph.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.nav.AppsRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the main screen on the Apps tab over two installed packages and reads its semantics. */
abstract class AppsTabTestBase {
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var view: View
    protected lateinit var nav: NavHostController

    @After
    fun tearDown() {
        // Room rejects clearAllTables on the main thread, so it runs on Dispatchers.IO. It comes
        // before stopKoin because the database is fetched from the Koin graph.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    /**
     * Registers a package under a non-localized label; the tests later look for that label on
     * screen, as with "Mail".
     */
    protected fun install(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        },
    )

    protected fun startAppsTab() {
        install("com.example.chat", "Chat")
        install("com.example.mail", "Mail")
        // showMainScreen returns the root view and the NavHostController; both are kept for the
        // helpers.
        showMainScreen(mutableStateOf(AppsRoute), idleMs = 500).let { (v, n) -> view = v; nav = n }
        // Taps the Apps tab by its test tag, then waits until the installed Mail package is
        // listed.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "main_tab_apps" }.click(idleMs = 200)
        waitFor { "Mail" in texts() }
    }

    protected fun nodes(): List<SemanticsNode> = nodes(view, layout = true)

    protected fun texts() = nodes().flatMap { it.texts() }

    /**
     * Checks up to 50 times; each round calls idle(200) and then sleeps 50 ms. On failure it
     * reports the current screen texts, so a timeout shows what was visible.
     */
    protected fun waitFor(condition: () -> Boolean) {
        repeat(50) {
            idle(200)
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never met; screen shows ${texts()}")
    }

    /**
     * Nodes carrying an OnClick action, in tree order; row and the dialog lookups pick from this
     * list.
     */
    protected fun clickable() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The list row that shows label (the innermost clickable holding it). */
    protected fun row(label: String) = clickable().last { label in it.allTexts() && it.config.getOrNull(SemanticsProperties.ToggleableState) == null }

    /** Adds a deny rule for pattern through the open filter page's editor dialog. */
    protected fun addDenyRule(pattern: String) {
        row("Add").click(idleMs = 200)
        // The editor opens as a dialog in its own window, so its nodes are read from the dialog's
        // decor view rather than from view.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Selects Deny as the rule type before the pattern is typed.
        nodes(dialog, layout = true).first { "Deny" in it.texts() }.click(idleMs = 200)
        type(dialog, null, pattern, 200, layout = true)
        // Takes the last clickable holding OK, the innermost one, the same way row does.
        nodes(dialog, layout = true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.last { "OK" in it.allTexts() }.click(idleMs = 200)
    }

    /**
     * Walks up from the node to the first ancestor that shows any text and returns that ancestor's
     * texts. The result is empty when no ancestor has text.
     */
    protected fun SemanticsNode.parentRowTexts(): List<String> {
        var n: SemanticsNode? = parent
        while (n != null && n.allTexts().isEmpty()) n = n.parent
        return n?.allTexts().orEmpty()
    }
}
