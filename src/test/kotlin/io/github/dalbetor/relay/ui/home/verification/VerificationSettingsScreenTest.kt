package io.github.dalbetor.relay.ui.home.verification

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
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainScreen
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.ui.nav.VerificationSettingsRoute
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The verification settings route: options persist; a sample SMS shows its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class VerificationSettingsScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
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
    fun verificationOptionsPersistAndASampleSmsShowsItsCode() {
        val view = open(VerificationSettingsRoute)
        waitFor(view, "Copy code to clipboard")
        click(view, "Copy code to clipboard")
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        assertTrue((1..50).any { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); runBlocking { repository.getVerificationSettings() }.copyToClipboard })

        type(view, "Test", "Your verification code is 135790")
        click(view, "Test")
        waitFor(view, "Code found: 135790")
        println("Verification settings show: ${nodes(view).flatMap { it.labels() }}")
    }
}
