/*
 * Writes two appearance settings and reads them back through both the suspend getters and the
 * flow.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppearancePreferencesTest {
    @Test
    fun writtenValuesAreReadBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()

        // Dynamic color defaults to true, so false can only come from the stored value.
        AppearancePreferences.setDynamicColorEnabled(context, false)
        // Read back as 2, which shows the stored scale is returned rather than any default.
        AppearancePreferences.setLayoutScale(context, 2)

        assertFalse(AppearancePreferences.dynamicColorEnabled(context))
        // The flow's first emission must already reflect the stored value.
        assertFalse(AppearancePreferences.dynamicColorFlow(context).first())
        assertEquals(2, AppearancePreferences.layoutScale(context))
    }
}
