/*
 * Smoke tests that the build wires resources and the code helper. The app name resolves through
 * the core module's R class, and AutoInputCodeResolver cuts a code to the trailing digits the SMS
 * asks for.
 */
package io.github.dalbetor.relay

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import io.github.dalbetor.smscode.verification.AutoInputCodeResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSetupTest {
    @Test
    fun resourceIdsOfTheTreeResolveInTheBuiltTable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("SMS Relay", context.getString(io.github.dalbetor.relay.core.R.string.app_name))
    }

    @Test
    fun autoInputTakesTheDigitsTheSmsAsksFor() {
        assertEquals("3456", AutoInputCodeResolver.resolve("123456", "验证码123456，请输入后4位"))
        // When the SMS asks for more digits than the code has (8 against 6), the whole code is
        // returned.
        assertEquals("123456", AutoInputCodeResolver.resolve("123456", "请输入后8位"))
    }
}
