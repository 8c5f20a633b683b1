/*
 * Checks the relay package actions against packages installed in Robolectric's package manager. An
 * installed package reports its version name and long version code, and an absent one is not
 * installed. The second test calls FrameworkCompatibilityMonitor directly. With these inputs, a
 * framework at 100 is an issue and one at 101 is not. An empty name and version at 100 also yields
 * no issue.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.common.utils.relayPackageActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageActionsTest {
    @Test
    fun installedPackageReportsItsVersionAndMissingOneIsNotInstalled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The shadow's installPackage makes the package visible to the package manager calls made
        // below.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.installed"
            versionName = "2.4.1"
            longVersionCode = 241L
        })

        assertTrue(relayPackageActions.isPackageInstalled(context, "org.example.installed"))
        // The pair is the version name and the long version code, here "2.4.1" and 241.
        assertEquals("2.4.1" to 241L, relayPackageActions.getPackageVersion(context, "org.example.installed"))
        assertFalse(relayPackageActions.isPackageInstalled(context, "org.example.missing"))
        // Nothing reports an active framework under the test, so there is no issue.
        assertNull(relayPackageActions.inspectFrameworkIssue(context))
    }

    @Test
    fun onlyAnActiveFrameworkBelowTheInterceptorApiIsAnIssue() {
        // Same check, three inputs: 100 gives a result, 101 gives null, and an empty name and
        // version give null even at 100.
        assertNotNull(FrameworkCompatibilityMonitor.inspect(FrameworkInfo("OldFramework", "1.0", 100)))
        assertNull(FrameworkCompatibilityMonitor.inspect(FrameworkInfo("NewFramework", "2.0", 101)))
        assertNull(FrameworkCompatibilityMonitor.inspect(FrameworkInfo("", "", 100)))
    }
}
