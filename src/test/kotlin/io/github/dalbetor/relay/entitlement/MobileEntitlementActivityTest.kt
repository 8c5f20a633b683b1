/*
 * Drives the licence page under Robolectric against a RefusingLicenceServer and an in-memory
 * "AndroidKeyStore" provider. Both are installed before the application starts, and the server's
 * origin reaches the app through a system property. LicencePageFixture runs once per class to set
 * those up, publishes a fail-closed evaluation before each test, and stops Koin after each test.
 * The first test opens the page from the main activity, copies the device id, makes three requests
 * that are refused, and then checks that the stored published state still fails the gate. The
 * second test seeds a pending challenge and a UI-kit setting, opens the page directly, and waits
 * for the refused poll.
 */
package io.github.dalbetor.relay.entitlement

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator
import com.dalbetor.mobile.entitlement.MobileEntitlementGate
import com.dalbetor.mobile.entitlement.MobileEntitlementKeys
import com.dalbetor.mobile.entitlement.MobileEntitlementPublishedState
import com.dalbetor.mobile.entitlement.MobileEntitlementStore
import com.dalbetor.mobile.entitlement.MobileEntitlementVerificationPolicy
import com.dalbetor.mobile.entitlement.RefusingLicenceServer
import io.github.dalbetor.relay.BuildConfig
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The licence page, opened from the Overview status card with the licence origin pointed at the
 * refusing stand-in: the device id is shown and copied, every request is refused, and nothing opens the gate.
 * Each test has its class, so each runs in a JVM of its own: the keystore stand-in and the coordinator keep state per JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
abstract class LicencePageFixture {
    companion object {
        lateinit var server: RefusingLicenceServer

        // Before the application starts: its licence runtime reads the origin setting, and its first refresh the keystore.
        @BeforeClass @JvmStatic
        fun pointAtStandIns() {
            // Must happen before anything reads server.origin, which is copied into the property
            // on the next line.
            server = RefusingLicenceServer()
            System.setProperty(SmsCodeApplication.ENTITLEMENT_ORIGIN_PROPERTY, server.origin)
            // addProvider appends the provider last in preference order, so it serves KeyStore
            // lookups for the "AndroidKeyStore" type only because no earlier provider offers that
            // type.
            Security.addProvider(SoftwareAndroidKeyStore())
        }

        /**
         * Closes the server once, after every test of the class has run.
         */
        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    // Robolectric clears the stores between tests but not the coordinator's cached evaluation, so the page refreshes anew.
    @Before
    fun dropCachedEvaluation() {
        MobileEntitlementCoordinator.publishFailClosed(RuntimeEnvironment.getApplication())
    }

    /**
     * Koin's global context is JVM-wide and can only be started once, so it is stopped here so
     * that the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Returns the licence page's decor view so that callers can query its Compose semantics nodes.
     * Robolectric records started activities without launching them, so the page is built here
     * from the very intent the status card fired.
     */
    protected fun openLicencePage(): android.view.View {
        val activity = startMainActivity()
        click(activity.window.decorView, "Licence not verified")
        val started = shadowOf(activity).nextStartedActivity
        // Fails if the "Licence not verified" click opened anything other than the licence page.
        assertEquals(MobileEntitlementActivity::class.java.name, started.component?.className)
        // setup() takes the activity through create, start and resume, so its first composition
        // has run before the view is returned.
        return Robolectric.buildActivity(MobileEntitlementActivity::class.java, started).setup().get().window.decorView
    }

}

class MobileEntitlementActivityTest : LicencePageFixture() {
    /** Clicks the enabled button showing text and waits for the error the page shows for a refusal. */
    private fun clickRefused(view: android.view.View, text: String) {
        // The node is looked up again on every call because recomposition can replace it. It takes
        // the last node, in the order nodes() lists them, that has a click action and contains the
        // text.
        fun button() = nodes(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.allTexts() }
        // Waits while the button is disabled, up to 50 × 100 ms = 5 s. Once it is enabled, the
        // remaining iterations do nothing.
        repeat(50) { if (SemanticsProperties.Disabled in button().config) idle(100) }
        // Fails with the button text as the message if it never became enabled.
        assertFalse(text, SemanticsProperties.Disabled in button().config)
        button().click(idleMs = 200)
        // Waiting for the error before the next click serialises the requests, which keeps
        // server.requests in the order asserted later.
        waitFor(view, "Activation failed: refused")
    }

    @Test
    fun deviceIdIsCopiedAndChallengesAndAMadeUpCodeAreRefused() {
        // Only the requests made after this point are compared, because the shared server's log
        // may already hold earlier entries.
        val before = server.requests.size
        val view = openLicencePage()
        waitFor(view, "Device ID: ")
        // The id is read from the rendered text, so the clipboard check compares against what the
        // user actually sees.
        val deviceId = texts(view).first { it.startsWith("Device ID: ") }.removePrefix("Device ID: ")
        clickLabel(view, "Copy")
        val app = RuntimeEnvironment.getApplication()
        assertEquals(deviceId, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Device ID copied", ShadowToast.getTextOfLatestToast())

        clickRefused(view, "Through QQ")
        clickRefused(view, "Through Telegram")
        // "MADEUPCODE" has 10 characters and is padded with 22 sevens to reach 32 characters, a
        // code of full length that the server has never issued.
        type(view, null, "MADEUPCODE".padEnd(32, '7'), 200)
        clickRefused(view, "Activate")
        println("Licence page shows: ${texts(view)}")
        // Each "Through …" button sends one challenge request, and Activate sends one token
        // activation, all in click order.
        assertEquals(listOf("POST /v1/challenges", "POST /v1/challenges", "POST /v1/activate-by-token"), server.requests.drop(before))
        assertTrue(texts(view).contains("Status: Not active"))

        // Reads the published evaluation straight from the preferences store. A blank token
        // becomes null, so the gate sees "no token" rather than an empty one.
        val published = runBlocking {
            MobileEntitlementPublishedState(
                AppPreferencesDataStore.getBoolean(app, MobileEntitlementKeys.PUBLISHED_ALLOWED, false),
                AppPreferencesDataStore.getString(app, MobileEntitlementKeys.PUBLISHED_TOKEN, "").ifBlank { null },
            )
        }
        // The policy is built from the build's signing key, the origin the test pointed the app
        // at, and the application id.
        val policy = MobileEntitlementVerificationPolicy(BuildConfig.MOBILE_ENTITLEMENT_SIGNING_PUBLIC_JWK, server.origin, BuildConfig.APPLICATION_ID)
        // After only refused requests, the stored state must not pass the gate.
        assertFalse(MobileEntitlementGate.isAllowed(published, policy))
    }

}

class MobileEntitlementPendingChallengeTest : LicencePageFixture() {
    @Test
    fun miuixPageResumesAPendingChallengeAndReportsTheRefusedPoll() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so the page composes with UI-kit style 1 from the
        // start; the printout below calls it the Miuix page.
        runBlocking { AppPreferencesDataStore.setInt(app, "pref_ui_kit_style", 1) }
        // Saving a pending challenge before launch makes the page poll on its own, with no button
        // click.
        MobileEntitlementStore.savePendingChallenge(app, "challenge-1")
        // The activity is built without an intent, skipping the main activity's status card.
        val view = Robolectric.buildActivity(MobileEntitlementActivity::class.java).setup().get().window.decorView
        // The stand-in's HTTP layer refuses the poll (its DPoP header has no name) before its handler sees it.
        waitFor(view, "Checking failed: http_400")
        println("Miuix licence page shows: ${texts(view)}")
        // A failed poll leaves the status unchanged.
        assertTrue(texts(view).contains("Status: Not active"))
    }
}

/**
 * The device's Android keystore, in software, for the test: it already holds one P-256 key under
 * the app's entitlement alias, as a device on which the app has run before. It issues no licence.
 */
private class SoftwareAndroidKeyStore : Provider("AndroidKeyStore", "1", "software stand-in for the device keystore") {
    /**
     * One Spi instance is shared by every KeyStore.getInstance call, so its key map lives for the
     * whole JVM.
     */
    init {
        val spi = Spi()
        // newInstance is overridden to return the shared spi, so the class name given here is
        // never instantiated by reflection.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Spi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?) = spi
        })
    }

    private class Spi : KeyStoreSpi() {
        /**
         * Seeded with one EC key pair on the secp256r1 curve (P-256), generated when the provider
         * is constructed, so every JVM gets a different key.
         */
        private val keys = mutableMapOf(
            "mobile-entitlement-p256-v1" to KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair(),
        )

        /**
         * Wraps a key pair's public key as a certificate object. getEncoded returns the public
         * key's encoding, not an X.509 structure.
         */
        private fun certificate(keyPair: KeyPair): Certificate = object : Certificate("X.509") {
            override fun getPublicKey(): PublicKey = keyPair.public
            override fun getEncoded() = keyPair.public.encoded
            override fun verify(key: PublicKey) = Unit
            override fun verify(key: PublicKey, sigProvider: String) = Unit
            override fun toString() = "software key certificate"
        }

        /**
         * Loading is a no-op: entries exist only in memory, whatever stream or password is passed.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineContainsAlias(alias: String) = alias in keys
        /**
         * The password is ignored. An unknown alias yields null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = keys[alias]?.let(::certificate)
        /**
         * A chain of exactly one certificate, built anew on each call.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = keys[alias]?.let { arrayOf(certificate(it)) }
        /**
         * After deletion, containsAlias returns false and the key is gone for the rest of the JVM.
         */
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Reports the current time on every call.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * All writes throw UnsupportedOperationException, so the pre-seeded alias is the only
         * entry this keystore ever holds.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { throw UnsupportedOperationException() }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) { throw UnsupportedOperationException() }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { throw UnsupportedOperationException() }
        override fun engineStore(stream: OutputStream?, password: CharArray?) { throw UnsupportedOperationException() }
    }
}
