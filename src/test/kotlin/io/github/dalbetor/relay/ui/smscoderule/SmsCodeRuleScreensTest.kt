package io.github.dalbetor.relay.ui.smscoderule

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainScreen
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.ui.nav.SmsCodeRulesRoute
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SMS code rules route: add, test, edit, delete with undo, refresh the official catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsCodeRuleScreensTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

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
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun waitFor(view: View, what: String, present: Boolean = true) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (nodes(view).any { n -> n.labels().any { what in it } } == present) return
            Thread.sleep(50)
        }
        throw AssertionError("'$what' ${if (present) "never showed" else "never went away"} in ${nodes(view).flatMap { it.labels() }}")
    }

    /** The clickable node itself or the nearest clickable parent of the node with this label. */
    private fun click(view: View, label: String) {
        var node: SemanticsNode? = nodes(view).last { n -> n.labels().any { it == label } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(view: View, label: String, text: String) {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val field = nodes(view).first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.all().any { c -> c.labels().any { it == label } } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun open(route: Any): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        val snackbarHostState = AppSnackbarHostState()
        activity.setContent {
            navController = rememberNavController()
            MagiskUiKitTheme(themeMode = 0) {
                CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
                    Box {
                        MainScreen(mutableStateOf(null), navController)
                        AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        openDetailRoute(navController, route)
        return activity.window.decorView
    }

    @Test
    fun rulesAreAddedTestedEditedDeletedWithUndoAndTheCatalogueRefreshes() {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        server.enqueue(MockResponse().setBody("""{"files":["acme.json"]}"""))
        server.enqueue(MockResponse().setBody("""{"rules":[{"id":"acme","company":"ACME","keywords":["ACME"],"regexes":["pin ([0-9]{6})"]}]}"""))
        runBlocking { SmsCodeUtils.saveOfficialRuleSourceUrl(app, server.url("/rules").toString()) }
        val view = open(SmsCodeRulesRoute())
        waitFor(view, "No custom rules yet")

        click(view, "Add rule")
        waitFor(view, "Code regex")
        type(view, "Company", "Bank")
        type(view, "Keyword", "Bank")
        type(view, "Code regex", "ref ([A-Z]{2}[0-9]{4})")
        type(view, "Test", "Bank ref AB1234 for your transfer")
        click(view, "Test")
        waitFor(view, "Code found: AB1234")
        click(view, "Save")
        waitFor(view, "1. Bank")

        click(view, "Edit rule")
        waitFor(view, "Code regex")
        waitFor(view, "Bank")
        type(view, "Company", "My Bank")
        click(view, "Save")
        waitFor(view, "1. My Bank")
        assertEquals("AB1234", runBlocking { SmsCodeUtils.parseSmsCodeResultIfExists(app, "Bank ref AB1234") }?.code)

        click(view, "Delete")
        waitFor(view, "1. My Bank", present = false)
        waitFor(view, "Undo")
        click(view, "Undo")
        waitFor(view, "1. My Bank")

        click(view, "Refresh")
        waitFor(view, "1. ACME [acme]")
        println("Rules screen shows: ${nodes(view).flatMap { it.labels() }}")
    }
}
