package io.github.dalbetor.relay.entitlement

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The licence page opens from the Overview status card, and an activation attempt reports its failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class MobileEntitlementActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun statusCardOpensTheLicencePageWhichReportsTheFailedActivation() {
        runBlocking { GlobalContext.get().get<SettingsPreferencesRepository>().setPrivacyPolicyAccepted(true) }
        Robolectric.buildActivity(MainActivity::class.java).setup().get().let { activity ->
            idle()
            click(activity.window.decorView, "Licence not verified")
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MobileEntitlementActivity::class.java.name, started.component?.className)

            val page = Robolectric.buildActivity(MobileEntitlementActivity::class.java, started).setup().get()
            idle()
            val view = page.window.decorView
            nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("A".repeat(32)))
            idle()
            click(view, "Activate")
            val shown = texts(view)
            println("Licence page shows: $shown")
            assertTrue(shown.contains("Status: Not active"))
            assertTrue(shown.toString(), shown.any { it.startsWith("Activation failed: ") })
        }
    }
}
