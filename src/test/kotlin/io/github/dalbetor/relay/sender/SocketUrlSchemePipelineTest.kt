package io.github.dalbetor.relay.sender

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.sender.plugin.E2eePluginLoader
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import java.io.DataInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A received SMS reaches a TCP and a UDP listener, an MQTT topic and a URL-scheme intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SocketUrlSchemePipelineTest {
    private val app get() = ApplicationProvider.getApplicationContext<SmsCodeApplication>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun smsReachesTcpUdpMqttAndTheUrlScheme() {
        val tcp = ServerSocket(0)
        val udp = DatagramSocket(0).apply { soTimeout = 10_000 }
        val mqtt = ServerSocket(0)
        val tcpText = CompletableFuture.supplyAsync { tcp.accept().use { it.getInputStream().readBytes().decodeToString() } }
        val published = CompletableFuture<Pair<String, String>>()
        thread { mqttBroker(mqtt, published) }

        forwardSms(
            app, "Your parcel is at the door",
            15 to """{"method":"TCP","address":"127.0.0.1","port":"${tcp.localPort}"}""",
            15 to """{"method":"UDP","address":"127.0.0.1","port":"${udp.localPort}"}""",
            15 to """{"method":"MQTT","address":"127.0.0.1","port":"${mqtt.localPort}","outMessageTopic":"relay/sms"}""",
            14 to """{"urlScheme":"relaytest://push?from={{from}}&text={{msg}}"}""",
        )

        assertTrue(tcpText.get(10, TimeUnit.SECONDS).contains("Your parcel is at the door"))
        val packet = DatagramPacket(ByteArray(2048), 2048).also { udp.receive(it) }
        assertTrue(String(packet.data, 0, packet.length).contains("Your parcel is at the door"))
        val (topic, payload) = published.get(10, TimeUnit.SECONDS)
        assertEquals("relay/sms", topic)
        assertTrue(payload.contains("Your parcel is at the door"))
        var started: Intent? = null
        for (i in 0 until 100) {
            started = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(100); null }
            if (started != null) break
        }
        assertEquals("relaytest", started!!.data!!.scheme)
        assertTrue(started.data!!.getQueryParameter("text")!!.contains("Your parcel is at the door"))
        listOf(tcp, mqtt).forEach { it.close() }
        udp.close()
    }

    @Test
    fun e2eePluginReportsUnavailableWhenNothingLoads() {
        val server = MockWebServer().apply { start() }
        server.enqueue(MockResponse().setBody("not a dex archive"))
        app.getSharedPreferences(E2eePluginLoader.PREFS, Context.MODE_PRIVATE).edit()
            .putString(E2eePluginLoader.KEY_URL, server.url("/e2ee-plugin.dex").toString()).commit()
        val failure = CompletableFuture<String>()

        GithubPluginFeatureLoader.init(app)
        GithubPluginFeatureLoader.requestInstall(onFailure = { failure.complete(it) }, onSuccess = { failure.complete(null) })

        assertTrue(failure.get(10, TimeUnit.SECONDS)!!.isNotBlank())
        assertEquals("/e2ee-plugin.dex", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        assertFalse(GithubPluginFeatureLoader.isAvailable)
        assertEquals(E2eeModuleStatus.FAILED, GithubPluginFeatureLoader.getStatus())

        // An archive is loaded only when its SHA-256 is the one in the plugin settings.
        val archive = "plugin archive".toByteArray()
        val sha256 = MessageDigest.getInstance("SHA-256").digest(archive).joinToString("") { "%02x".format(it) }
        app.getSharedPreferences(E2eePluginLoader.PREFS, Context.MODE_PRIVATE).edit()
            .putString(E2eePluginLoader.KEY_SHA256, sha256).commit()
        val outcomes = listOf("tampered archive", "plugin archive").map { body ->
            server.enqueue(MockResponse().setBody(body))
            val outcome = CompletableFuture<String>()
            GithubPluginFeatureLoader.requestInstall(onFailure = { outcome.complete(it) }, onSuccess = { outcome.complete("installed") })
            outcome.get(10, TimeUnit.SECONDS) to GithubPluginFeatureLoader.getStatus()
        }
        assertEquals(E2eeModuleStatus.FAILED, outcomes[0].second)
        assertEquals("installed" to E2eeModuleStatus.AVAILABLE, outcomes[1])
        server.shutdown()
    }

    /** Enough of an MQTT 3.1.1 broker for one client: CONNACK, the PUBLISH (PUBACK for QoS 1), DISCONNECT. */
    private fun mqttBroker(server: ServerSocket, published: CompletableFuture<Pair<String, String>>) {
        server.accept().use { socket ->
            val input = DataInputStream(socket.getInputStream())
            val out = socket.getOutputStream()
            while (true) {
                val header = input.read()
                if (header < 0) return
                var length = 0
                var factor = 1
                do {
                    val b = input.readUnsignedByte()
                    length += (b and 127) * factor
                    factor *= 128
                } while (b and 128 != 0)
                val body = ByteArray(length).also { input.readFully(it) }
                when (header shr 4) {
                    1 -> out.write(byteArrayOf(0x20, 2, 0, 0))
                    3 -> {
                        val topicLength = (body[0].toInt() and 255 shl 8) or (body[1].toInt() and 255)
                        var at = 2 + topicLength
                        if ((header shr 1) and 3 > 0) out.write(byteArrayOf(0x40, 2, body[at++], body[at++]))
                        published.complete(String(body, 2, topicLength) to String(body, at, body.size - at))
                    }
                    12 -> out.write(byteArrayOf(0xD0.toByte(), 0))
                    14 -> return
                }
            }
        }
    }
}
