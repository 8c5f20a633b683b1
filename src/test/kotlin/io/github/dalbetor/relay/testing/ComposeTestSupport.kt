/*
 * Compose UI helpers for Robolectric tests: they find a window's Compose root, flatten its
 * semantics tree, and read, click, type into and wait on nodes by text, label or tag. Since
 * nothing draws, helpers that need pages or list items laid out force a layout pass, and each
 * action is followed by running the main looper on Robolectric's clock. Higher helpers build on
 * these in order: start MainActivity or a bare MainScreen, open the Settings tab, and pull the
 * diagnostics zip out of the share chooser.
 */
package io.github.dalbetor.relay.testing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.ui.home.MainActivity
import io.github.dalbetor.relay.ui.home.MainScreen
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import java.time.Duration
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper for ms of Robolectric's clock (0: only what is due now). */
fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The Compose root inside view (an activity's or a dialog's decor view). */
fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

/** Every semantics node under view's Compose root: the unmerged tree, or the merged one. */
fun nodes(view: View, layout: Boolean = false, merged: Boolean = false): List<SemanticsNode> {
    // With no Compose root anywhere under view this fails at once instead of giving an empty list.
    val owner = composeRoot(view) ?: error("no compose root")
    // Under Robolectric nothing draws, so with layout the layout a recomposition asks for (a lazy list's items) is run here.
    if (layout) (owner as View).run {
        // The owner is measured with EXACTLY specs at its current width and height and laid out at
        // its current bounds, so its size stays put and only pending layout runs.
        requestLayout()
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        this.layout(left, top, right, bottom)
    }
    val out = mutableListOf<SemanticsNode>()
    // A depth-first walk in pre-order: a parent comes before its children, so first picks the
    // outermost match and last the innermost, latest one.
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    walk(if (merged) owner.semanticsOwner.rootSemanticsNode else owner.semanticsOwner.unmergedRootSemanticsNode)
    return out
}

/** The node's own texts. */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts of the node and all below it. */
fun SemanticsNode.allTexts(): List<String> = texts() + children.flatMap { it.allTexts() }

/** The node and all below it. */
fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** What the node shows or names: texts, descriptions, test tag and (when editable) a field's text. */
fun SemanticsNode.labels(editable: Boolean = true): List<String> = texts() + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
    listOfNotNull(config.getOrNull(SemanticsProperties.TestTag), config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { editable })

fun texts(view: View) = nodes(view).flatMap { it.texts() }

/**
 * The first node carrying that test tag; throws NoSuchElementException when none does.
 */
fun tagged(view: View, tag: String) = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** Clicks (or long-clicks) the node or its nearest parent that takes it, then idles idleMs. */
fun SemanticsNode.click(long: Boolean = false, idleMs: Long = 0) {
    val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
    // Walks up from this node through its parents to the first that carries the action and invokes
    // it; if none on the path has it, first throws.
    generateSequence(this) { it.parent }.first { it.config.getOrNull(action) != null }.config[action].action!!.invoke()
    // With the default 0 nothing is idled here at all, unlike idle(0), which still runs what is
    // due.
    if (idleMs > 0) idle(idleMs)
}

/** Clicks the innermost clickable node that shows text (itself or below), then idles. */
fun click(view: View, text: String, idleMs: Long = 1000) =
    nodes(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.allTexts() }.click(idleMs = idleMs)

/** Clicks the last node labelled label, or its nearest clickable parent. */
fun clickLabel(view: View, label: String, layout: Boolean = false) = nodes(view, layout).last { label in it.labels() }.click()

/** Types text into the first field that holds label (itself or below; null: the first field), then idles idleMs. */
fun type(view: View, label: String?, text: String, idleMs: Long = 0, layout: Boolean = false) {
    // Searching n.all() lets label match the field itself or any node below it, such as a label
    // text inside the field.
    nodes(view, layout).first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && (label == null || n.all().any { label in it.labels() }) }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    if (idleMs > 0) idle(idleMs)
}

/**
 * Idles until a node's label holds what (exact: is what, field texts left out), or with present = false until none does;
 * each look runs the pending layout first (a page that navigation brings in is laid out there).
 */
fun waitFor(view: View, what: String, present: Boolean = true, tries: Int = 60, layout: Boolean = true, merged: Boolean = false, exact: Boolean = false) {
    // With exact, editable text is left out, so a field whose value equals what doesn't count as
    // showing it.
    fun labels() = nodes(view, layout, merged).map { it.labels(editable = !exact) }
    repeat(tries) {
        idle(200)
        // Exact mode needs a label equal to what; otherwise any label containing it counts, e.g.
        // "Last backup:" matches "Last backup: 10:05". The loop ends once finding it agrees with
        // present.
        if (labels().any { l -> if (exact) what in l else l.any { what in it } } == present) return
        // The real-time pause lets work on other threads, such as database or network calls, move
        // on between looks.
        Thread.sleep(50)
    }
    // After all tries, each advancing the clock 200 ms (12 s with the default 60), it fails
    // listing every label it saw.
    throw AssertionError("'$what' ${if (present) "never showed" else "never went away"} in ${labels().flatten()}")
}

/**
 * Starts the app's MainActivity with the privacy policy accepted and the app exempt from battery
 * optimisation (else the Overview's hint, in a Compose root of its own, can stand over the page).
 */
fun startMainActivity(idleMs: Long = 1000): MainActivity {
    runBlocking { GlobalContext.get().get<SettingsPreferencesRepository>().setPrivacyPolicyAccepted(true) }
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { if (idleMs > 0) idle(idleMs) }
}

/** Shows MainScreen in a plain activity (themed, with a snackbar host, when asked); gives its view and nav controller. */
fun showMainScreen(requestedTab: MutableState<Any?> = mutableStateOf(null), themed: Boolean = false, idleMs: Long = 0): Pair<View, NavHostController> {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    lateinit var nav: NavHostController
    // The snackbar state is provided to MainScreen in both modes, but a host that displays it
    // exists only when themed.
    val snackbarHostState = AppSnackbarHostState()
    activity.setContent {
        nav = rememberNavController()
        CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
            if (!themed) MainScreen(requestedTab, nav)
            else MagiskUiKitTheme(themeMode = 0) {
                Box {
                    MainScreen(requestedTab, nav)
                    AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    }
    // With the default idleMs 0 this runs only what is already due on the main looper.
    idle(idleMs)
    return activity.window.decorView to nav
}

/** Starts the app with the privacy policy accepted and opens the Settings tab. */
fun openSettingsTab(): View {
    val view = startMainActivity().window.decorView
    // The tab is found by its test tag; the check then looks up to 30 times, each after 100 ms of
    // real sleep and 1 s of looper time, for the General text.
    tagged(view, "main_tab_settings").click(idleMs = 1000)
    assertTrue((1..30).any { Thread.sleep(100); idle(); texts(view).contains("General") })
    return view
}

/** From the Settings tab, shares the diagnostics zip; gives its uri and each entry's name and text. */
fun shareDiagnosticsZip(): Pair<Uri, Map<String, String>> {
    val view = openSettingsTab()
    click(view, "Others")
    click(view, "Verbose log")
    val app = RuntimeEnvironment.getApplication()
    // Polls up to 50 times for the next activity the app started, which is the share chooser.
    val chooser = (1..50).firstNotNullOfOrNull { Thread.sleep(100); idle(); shadowOf(app).nextStartedActivity }
    // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is the
    // zip's uri.
    val uri = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    // generateSequence ends when nextEntry returns null; readBytes reads only the current entry,
    // decoded as UTF-8 text.
    return uri to ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
        generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
    }
}
