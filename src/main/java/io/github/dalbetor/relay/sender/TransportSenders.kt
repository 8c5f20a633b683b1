/*
 * Delivers a message over channels other than HTTP: SMTP mail, SMS from a chosen SIM, raw TCP or
 * UDP, an MQTT publish, or a URL-scheme intent. The suspending senders move blocking I/O onto
 * Dispatchers.IO, while sms and urlScheme run on the caller's thread. Subjects and URLs are filled
 * by SenderTemplateRenderer from templateValues, and address and number lists are split by
 * commaList. Each sender returns a short status string and signals failure by throwing, with an
 * IOException for missing recipients, missing numbers or a bad port.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.config.EmailSetting
import io.github.dalbetor.relay.sender.config.SmsSetting
import io.github.dalbetor.relay.sender.config.SocketSetting
import io.github.dalbetor.relay.sender.config.UrlSchemeSetting
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Date
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The sender transports that are not HTTP: email (SMTP), SMS from a SIM slot, socket (TCP, UDP,
 * MQTT) and URL scheme. Each returns a short answer and throws when the message can't go out.
 */
object TransportSenders {
    /**
     * One timeout serves the SMTP connect and read, the TCP connect, and, converted to seconds,
     * the MQTT connection.
     */
    private const val TIMEOUT_MS = 15_000

    /**
     * SMTP over SSL (SMTPS) or STARTTLS; logs in with the password, or with XOAUTH2 and the
     * token of the OAuth2 device-code flow. The title template fills the subject.
     */
    suspend fun email(context: Context, setting: EmailSetting, msg: MsgInfo): String = withContext(Dispatchers.IO) {
        val oauth2 = setting.authType == "oauth2"
        // With oauth2, the access token from OAuth2Service takes the password's place as the login
        // secret, and it is obtained before the SMTP connection opens.
        val secret = if (oauth2) OAuth2Service.accessToken(context, setting) else setting.password
        val props = Properties().apply {
            put("mail.smtp.host", setting.smtpHost.trim())
            // A blank port falls back to 465 whichever encryption is chosen, so a blank port with
            // starttls still gets 465.
            put("mail.smtp.port", setting.port.trim().ifBlank { "465" })
            put("mail.smtp.auth", "true")
            put("mail.smtp.connectiontimeout", TIMEOUT_MS.toString())
            put("mail.smtp.timeout", TIMEOUT_MS.toString())
            // Any encryption value other than "starttls", including blank or misspelled ones, gets
            // implicit SSL.
            if (setting.encryption == "starttls") {
                put("mail.smtp.starttls.enable", "true")
                put("mail.smtp.starttls.required", "true")
            } else {
                put("mail.smtp.ssl.enable", "true")
            }
            // Only XOAUTH2 is offered as the login mechanism, so the secret is presented as an
            // OAuth2 token.
            if (oauth2) put("mail.smtp.auth.mechanisms", "XOAUTH2")
        }
        val session = Session.getInstance(props)
        // InternetAddress throws on a malformed address, so one bad entry stops the whole send
        // before anything goes out.
        val recipients = commaList(setting.recipients).map { InternetAddress(it) }
        if (recipients.isEmpty()) throw IOException("Email: no recipients")
        val message = MimeMessage(session).apply {
            // A blank nickname becomes null, so the From header carries the bare address.
            setFrom(InternetAddress(setting.fromEmail.trim(), setting.nickname.ifBlank { null }, "UTF-8"))
            setRecipients(Message.RecipientType.TO, recipients.toTypedArray())
            // Example: title "{{from}}: code" with from "Bank" gives "Bank: code". A template that
            // renders blank falls back to the message title.
            setSubject(SenderTemplateRenderer.render(setting.title, templateValues(msg)).ifBlank { msg.title }, "UTF-8")
            setText(msg.text, "UTF-8")
            sentDate = Date()
        }
        // use closes the transport after sending, and also when connect or sendMessage throws.
        session.getTransport("smtp").use { transport ->
            transport.connect(OAuth2Service.loginUser(setting), secret)
            transport.sendMessage(message, message.allRecipients)
        }
        "sent to ${recipients.size}"
    }

    /** Sends the text to each number from the SIM in the chosen slot (counted from 1). */
    fun sms(context: Context, setting: SmsSetting, msg: MsgInfo): String {
        val numbers = commaList(setting.mobiles)
        if (numbers.isEmpty()) throw IOException("SMS: no target numbers")
        // A slot that is not a number defaults to 1.
        val manager = smsManager(context, setting.simSlot.trim().toIntOrNull() ?: 1)
        // divideMessage splits text too long for one SMS. More than one part goes out as a single
        // multipart message so the receiving phone joins it back together.
        val parts = manager.divideMessage(msg.text)
        // Each number is sent to separately. An exception on one number stops the rest, and the
        // numbers before it have already been sent.
        numbers.forEach { number ->
            if (parts.size > 1) manager.sendMultipartTextMessage(number, null, parts, null, null)
            else manager.sendTextMessage(number, null, msg.text, null, null)
        }
        return "sent to ${numbers.size}"
    }

    /** The slot's subscription when the SIM is there (and readable), else the default SIM. */
    @Suppress("DEPRECATION")
    private fun smsManager(context: Context, slot: Int): SmsManager {
        val subscriptions = context.getSystemService(SubscriptionManager::class.java)
        // The setting counts slots from 1 and SubscriptionManager counts from 0. An empty slot, or
        // a SecurityException when phone-state permission is lacking, gives null.
        val subId = runCatching { subscriptions?.getActiveSubscriptionInfoForSimSlotIndex(slot - 1)?.subscriptionId }.getOrNull()
        // Without a subscription for the slot, the default SMS subscription is used.
        return if (subId != null) SmsManager.getSmsManagerForSubscriptionId(subId) else SmsManager.getDefault()
    }

    /** The text as UTF-8 to address:port over TCP or UDP, or published to the MQTT topic there. */
    suspend fun socket(setting: SocketSetting, msg: MsgInfo): String = withContext(Dispatchers.IO) {
        val host = setting.address.trim()
        // The port must parse as an integer; a blank or non-numeric port fails before any
        // connection is made.
        val port = setting.port.trim().toIntOrNull() ?: throw IOException("Socket: bad port ${setting.port}")
        val bytes = msg.text.toByteArray(Charsets.UTF_8)
        // The method is matched case-insensitively. Anything other than UDP or MQTT, blank
        // included, goes over TCP.
        when (setting.method.trim().uppercase()) {
            "UDP" -> DatagramSocket().use { it.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(host), port)) }
            "MQTT" -> {
                // Each send builds a fresh client with a generated id and in-memory persistence,
                // so nothing carries over between messages.
                val client = MqttClient("tcp://$host:$port", MqttClient.generateClientId(), MemoryPersistence())
                try {
                    // connectionTimeout is given in seconds, so 15_000 ms becomes 15.
                    client.connect(MqttConnectOptions().apply { isCleanSession = true; connectionTimeout = TIMEOUT_MS / 1000 })
                    // The publish uses QoS 1 and is not retained; the synchronous client blocks
                    // until delivery completes.
                    client.publish(setting.outMessageTopic.trim(), bytes, 1, false)
                    client.disconnect()
                } finally {
                    // The finally block disconnects only if the normal disconnect did not run,
                    // then always closes the client.
                    if (client.isConnected) runCatching { client.disconnect() }
                    client.close()
                }
            }
            else -> Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), TIMEOUT_MS)
                // TCP sends the raw bytes with no length prefix or terminator, and closing the
                // socket marks the end.
                socket.getOutputStream().apply { write(bytes); flush() }
            }
        }
        "sent ${bytes.size} bytes"
    }

    /** Starts the view intent of the URL the template renders, each value URL-encoded. */
    fun urlScheme(context: Context, setting: UrlSchemeSetting, msg: MsgInfo): String {
        // Only the values are URL-encoded, so message text with spaces or & cannot break the URL;
        // the template's own characters stay as written.
        val url = SenderTemplateRenderer.render(setting.urlScheme.trim(), templateValues(msg).mapValues { Uri.encode(it.value) })
        // NEW_TASK is required because the context need not be an activity. If no app handles the
        // URL, startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return url
    }

    /** The names a template may use, as the webhook's parameters have them. */
    private fun templateValues(msg: MsgInfo): Map<String, String> = mapOf(
        "from" to msg.from,
        "title" to msg.title,
        "msg" to msg.text,
        "content" to msg.content,
        "sms_code" to msg.smsCode,
        "package_name" to msg.packageName,
        "received_at" to msg.date.toString(),
    )

    /**
     * Splits on the ASCII comma, the full-width comma and the semicolon, and drops empty entries.
     * For example, "a,b，c; ,d" gives a, b, c, d.
     */
    private fun commaList(text: String): List<String> =
        text.split(',', '，', ';').map { it.trim() }.filter { it.isNotEmpty() }
}
