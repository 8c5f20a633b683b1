package io.github.dalbetor.relay.entitlement

import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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

    @Test
    fun statusCardOpensTheLicencePageWhichReportsTheFailedActivation() {
        startMainActivity().let { activity ->
            click(activity.window.decorView, "Licence not verified")
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MobileEntitlementActivity::class.java.name, started.component?.className)

            val page = Robolectric.buildActivity(MobileEntitlementActivity::class.java, started).setup().get()
            idle()
            val view = page.window.decorView
            type(view, null, "A".repeat(32), 1000)
            click(view, "Activate")
            val shown = texts(view)
            println("Licence page shows: $shown")
            assertTrue(shown.contains("Status: Not active"))
            assertTrue(shown.toString(), shown.any { it.startsWith("Activation failed: ") })
        }
    }
}
