/*
 * Runs two forwarding scenarios against a local GreenMail SMTPS server. Its self-signed localhost
 * certificate is generated once with keytool, and JavaMail sockets use DummySSLSocketFactory so
 * the certificate is accepted. The first test forwards through an email sender with a password and
 * an SMS sender set to SIM slot 2, which is mapped onto subscription 7. The second test runs an
 * OAuth2 device-code sign-in against a MockWebServer, then mails using the issued token. Each test
 * stops GreenMail and Koin afterwards.
 */
package io.github.dalbetor.relay.sender

import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.test.core.app.ApplicationProvider
import com.icegreen.greenmail.util.DummySSLSocketFactory
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import io.github.dalbetor.relay.sender.config.EmailSetting
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import java.io.File
import java.security.Security
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/** A received SMS goes out by email (SMTPS to a local GreenMail) and from the second SIM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // GreenMail's SMTPS server needs the JDK's TLS
class EmailSmsPipelineTest {
    /**
     * dynamicPort lets the OS choose the SMTPS port. emailJson reads it after the server starts.
     */
    private val mail = GreenMail(ServerSetupTest.SMTPS.dynamicPort())
    /**
     * A getter, so each access returns the application of the test currently running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SmsCodeApplication>()

    @Before
    fun setUp() {
        // SMTPS with a self-signed certificate for localhost, which the test trusts, as a user would install it.
        val keystore = File("target/greenmail-localhost.p12")
        if (!keystore.exists()) {
            // waitFor blocks until keytool exits, so the file is in place before GreenMail reads
            // it.
            ProcessBuilder(
                File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "greenmail", "-keyalg", "RSA",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keystore.path, "-storepass", "changeit", "-keypass", "changeit",
            ).inheritIO().start().waitFor()
        }
        // GreenMail takes its TLS keystore and password from these system properties, so they must
        // be set before start().
        System.setProperty("greenmail.tls.keystore.file", keystore.path)
        System.setProperty("greenmail.tls.keystore.password", "changeit")
        // This security property makes SSLSocketFactory.getDefault() return DummySSLSocketFactory,
        // which mail clients using the default factory then pick up.
        Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory::class.java.name)
        mail.start()
    }

    @After
    fun tearDown() {
        mail.stop()
        stopKoin()
    }

    /**
     * Email sender settings for the running server. extra is placed after a comma, so it must hold
     * at least one field; an empty string would produce invalid JSON.
     */
    private fun emailJson(extra: String) =
        """{"smtpHost":"localhost","port":"${mail.smtps.port}","encryption":"ssl","fromEmail":"relay@example.com","recipients":"me@example.com",$extra}"""

    @Test
    fun smsIsMailedWithPasswordAndSentFromTheChosenSim() {
        // The mailbox password matches the "password" field of the sender below.
        mail.setUser("relay@example.com", "relay@example.com", "app-password")
        // One active subscription, id 7, in slot index 1. The SMS sender's simSlot "2" is expected
        // to select it, so the sent SMS is read from subscription 7's SmsManager.
        shadowOf(app.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1).buildSubscriptionInfo())

        forwardSms(
            app, "Your parcel is at the door",
            1 to emailJson(""""password":"app-password","title":"SMS from {{from}}""""),
            8 to """{"simSlot":"2","mobiles":"+15550001"}""",
        )

        assertTrue(mail.waitForIncomingEmail(10_000, 1))
        val message = mail.receivedMessages.single()
        // {{from}} is replaced by the sender, so only the "SMS from " prefix is fixed.
        assertTrue(message.subject, message.subject.startsWith("SMS from "))
        assertTrue((message.content as String).contains("Your parcel is at the door"))
        // Holds the parameters of the last SMS sent on subscription 7.
        val sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(7)).lastSentTextMessageParams
        assertEquals("+15550001", sms.destinationAddress)
        assertTrue(sms.text.contains("Your parcel is at the door"))
    }

    @Test
    fun oauth2DeviceCodeSignInThenMailWithXoauth2() {
        val identity = MockWebServer().apply { start() }
        // Answers are served in order: the device code, a 400 with "authorization_pending", then
        // the token. awaitAuthorization must get past the pending answer to succeed.
        identity.enqueue(MockResponse().setBody("""{"device_code":"dc","user_code":"ABCD","verification_uri":"https://example.com/devicelogin","interval":1}"""))
        identity.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"authorization_pending"}"""))
        identity.enqueue(MockResponse().setBody("""{"access_token":"tok-1","refresh_token":"r1","expires_in":3600}"""))
        // The mailbox password is the access token that will be issued, so mail only succeeds when
        // the token from the sign-in is used.
        mail.setUser("relay@example.com", "relay@example.com", "tok-1")
        // The authority is the identity server's root. Tenant "t1" makes the first request path
        // "/t1/oauth2/v2.0/devicecode".
        val json = emailJson(""""authType":"oauth2","oauth2TenantId":"t1","oauth2ClientId":"c1","oauth2Authority":"${identity.url("/")}"""")
        val setting = kotlinx.serialization.json.Json.decodeFromString<EmailSetting>(json)

        // Requests the device code, then waits until authorization succeeds; the token must be
        // stored before the SMS is forwarded.
        runBlocking { assertTrue(OAuth2Service.awaitAuthorization(app, setting, OAuth2Service.requestDeviceCode(setting))) }
        forwardSms(app, "Code 4711 for login", 1 to json)

        assertEquals("/t1/oauth2/v2.0/devicecode", identity.takeRequest(1, TimeUnit.SECONDS)!!.path)
        // The second request is the first poll, and it must carry the issued device code.
        assertTrue(identity.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8().contains("device_code=dc"))
        assertTrue(mail.waitForIncomingEmail(10_000, 1))
        assertTrue((mail.receivedMessages.single().content as String).contains("Code 4711 for login"))
        identity.shutdown()
    }
}
