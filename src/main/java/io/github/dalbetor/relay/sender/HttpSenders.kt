/*
 * Sends one message through each of a set of push and chat services over HTTP, with one suspend
 * function per service taking that service's setting and the message. Each builds its URL from the
 * configured base with url(), builds a JSON or form body, and sends it through postJson or call.
 * Those run the blocking OkHttp request on the IO dispatcher and throw IOException on a non-2xx
 * status. Most functions then decode the answer into a result type and throw when its status field
 * reports failure. The app-style services first fetch an access token and then send with it.
 */
package io.github.dalbetor.relay.sender

import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.config.BarkSetting
import io.github.dalbetor.relay.sender.config.DingtalkInnerSetting
import io.github.dalbetor.relay.sender.config.DingtalkSetting
import io.github.dalbetor.relay.sender.config.FeishuAppSetting
import io.github.dalbetor.relay.sender.config.FeishuSetting
import io.github.dalbetor.relay.sender.config.GotifySetting
import io.github.dalbetor.relay.sender.config.MatrixSetting
import io.github.dalbetor.relay.sender.config.NtfySetting
import io.github.dalbetor.relay.sender.config.PushdeerSetting
import io.github.dalbetor.relay.sender.config.PushplusSetting
import io.github.dalbetor.relay.sender.config.ServerchanSetting
import io.github.dalbetor.relay.sender.config.TelegramSetting
import io.github.dalbetor.relay.sender.config.WeworkAgentSetting
import io.github.dalbetor.relay.sender.config.WeworkRobotSetting
import io.github.dalbetor.relay.sender.config.YunhuSetting
import io.github.dalbetor.relay.sender.result.BarkResult
import io.github.dalbetor.relay.sender.result.DingtalkInnerRobotResult
import io.github.dalbetor.relay.sender.result.DingtalkResult
import io.github.dalbetor.relay.sender.result.FeishuAppResult
import io.github.dalbetor.relay.sender.result.FeishuResult
import io.github.dalbetor.relay.sender.result.TelegramResult
import io.github.dalbetor.relay.sender.result.WeworkAgentResult
import io.github.dalbetor.relay.sender.result.WeworkRobotResult
import io.github.dalbetor.relay.sender.result.YunhuResult
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The HTTP sender transports other than the webhook (WebhookUtils), each speaking its service's
 * protocol. Each returns the service's answer and throws IOException when the service refuses.
 */
object HttpSenders {
    /**
     * Built on first use and shared by every sender: 15 s to connect and 30 s to read.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Lenient with answers: unknown fields are skipped and unquoted values are accepted. A null or
     * unknown enum value in a field with a default falls back to that default.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** ntfy: the text is the body of a POST to server/topic; title, priority and tags as headers. */
    suspend fun ntfy(setting: NtfySetting, msg: MsgInfo): String {
        // The topic is stripped of surrounding whitespace and slashes, so "/alerts/" becomes the
        // path segment alerts. The configured title wins over the message title.
        val request = Request.Builder()
            .url(url(setting.server).newBuilder().addPathSegments(setting.topic.trim().trim('/')).build())
            .post(msg.text.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .header("Title", encodeHeader(setting.title.ifBlank { msg.title }))
        // Optional headers are set only when configured.
        if (setting.priority.isNotBlank()) request.header("Priority", setting.priority.trim())
        if (setting.tags.isNotBlank()) request.header("Tags", setting.tags.trim())
        if (setting.token.isNotBlank()) request.header("Authorization", "Bearer ${setting.token.trim()}")
        return call(request.build())
    }

    /** Gotify: POST server/message with the application token and a JSON message. */
    suspend fun gotify(setting: GotifySetting, msg: MsgInfo): String {
        val url = url(setting.webServer).newBuilder().addPathSegment("message")
        // The token goes in the query string, not in a header.
        if (setting.token.isNotBlank()) url.addQueryParameter("token", setting.token.trim())
        val body = buildJsonObject {
            put("title", setting.title.ifBlank { msg.title })
            put("message", msg.text)
            // A priority that is not an integer, such as "high" or blank, is sent as 5.
            put("priority", setting.priority.trim().toIntOrNull() ?: 5)
        }
        return postJson(url.build(), body)
    }

    /**
     * Bark: POST the JSON message to the server URL, which ends in the device key; with
     * encryption the JSON goes AES-encrypted (CBC or GCM; the key's length picks AES-128/192/256)
     * as the form field ciphertext, with its iv.
     */
    suspend fun bark(setting: BarkSetting, msg: MsgInfo): String {
        // Optional fields appear only when they are non-blank.
        val payload = buildJsonObject {
            put("title", msg.title)
            put("body", msg.text)
            if (setting.group.isNotBlank()) put("group", setting.group)
            if (setting.level.isNotBlank()) put("level", setting.level)
            if (setting.sound.isNotBlank()) put("sound", setting.sound)
            if (setting.url.isNotBlank()) put("url", setting.url)
        }
        // Any encryption type other than cbc or gcm, in any letter case, sends the plain JSON
        // body.
        val encryption = setting.encryptionType.lowercase()
        val body = if (encryption == "cbc" || encryption == "gcm") {
            // The configured iv only sets the length. A 16-character iv gives a fresh random
            // 16-character iv for every message, which is sent alongside the ciphertext.
            val iv = randomIv(setting.encryptionIv.toByteArray(Charsets.UTF_8).size)
            FormBody.Builder()
                .add("ciphertext", barkEncrypt(payload.toString(), setting.encryptionKey, iv, encryption))
                .add("iv", iv)
                .build()
        } else {
            payload.toString().toRequestBody(JSON)
        }
        val answer = call(Request.Builder().url(url(setting.server)).post(body).build())
        val result = runCatching { json.decodeFromString<BarkResult>(answer) }.getOrNull()
        // An answer that does not decode as BarkResult is returned as is. A decoded code other
        // than 200 or -1 throws.
        if (result != null && result.code != -1L && result.code != 200L) throw IOException("Bark: ${result.message}")
        return answer
    }

    /** A fresh iv of the configured iv's length, drawn from letters and digits. */
    private fun randomIv(length: Int): String {
        // Uses only ASCII letters and digits, so the iv's character count equals its UTF-8 byte
        // count.
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        return String(CharArray(length) { chars[random.nextInt(chars.length)] })
    }

    /**
     * Encrypts text with AES under the key's UTF-8 bytes and returns Base64; a 16-, 24- or 32-byte
     * key gives AES-128, 192 or 256. GCM uses the iv bytes as nonce and appends a 128-bit tag to
     * the output. CBC pads with PKCS5 and needs a 16-byte iv.
     */
    internal fun barkEncrypt(text: String, key: String, iv: String, mode: String): String {
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = if (mode == "gcm") {
            Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, keySpec, GCMParameterSpec(128, iv.toByteArray(Charsets.UTF_8)))
            }
        } else {
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
            }
        }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    /** Telegram Bot API: POST apiBase/bot<token>/sendMessage. */
    suspend fun telegram(setting: TelegramSetting, msg: MsgInfo): String {
        // The bot token is joined onto "bot" in a single path segment, followed by sendMessage.
        val url = url(setting.apiBase).newBuilder().addPathSegment("bot${setting.apiToken.trim()}").addPathSegment("sendMessage").build()
        val body = buildJsonObject {
            put("chat_id", setting.chatId.trim())
            put("text", msg.text)
            // message_thread_id is sent only when the topic id parses as a Long. A blank or
            // non-numeric topic id leaves it out.
            setting.topicId.trim().toLongOrNull()?.let { put("message_thread_id", it) }
            if (setting.parseMode.isNotBlank()) put("parse_mode", setting.parseMode)
        }
        val answer = postJson(url, body)
        val result = runCatching { json.decodeFromString<TelegramResult>(answer) }.getOrNull()
        // Throws only when the answer decodes and ok is false. An answer that does not decode is
        // returned unchecked.
        if (result?.ok == false) throw IOException("Telegram: ${result.message}")
        return answer
    }

    /** ServerChan Turbo: POST apiBase/<sendKey>.send with title and desp. */
    suspend fun serverchan(setting: ServerchanSetting, msg: MsgInfo): String {
        // The send key and the .send suffix form one segment: key K gives apiBase/K.send.
        val url = url(setting.apiBase).newBuilder().addPathSegment("${setting.sendKey.trim()}.send").build()
        val form = FormBody.Builder().add("title", msg.title).add("desp", msg.text)
        if (setting.channel.isNotBlank()) form.add("channel", setting.channel)
        if (setting.openid.isNotBlank()) form.add("openid", setting.openid)
        return call(Request.Builder().url(url).post(form.build()).build())
    }

    /** PushPlus: POST apiBase/send with a JSON message; code 200 is success. */
    suspend fun pushplus(setting: PushplusSetting, msg: MsgInfo): String {
        val body = buildJsonObject {
            put("token", setting.token.trim())
            put("title", msg.title)
            put("content", msg.text)
            // A blank template falls back to txt and a blank channel to wechat.
            put("template", setting.template.ifBlank { "txt" })
            put("channel", setting.channel.ifBlank { "wechat" })
            if (setting.topic.isNotBlank()) put("topic", setting.topic)
        }
        val answer = postJson(url(setting.apiBase).newBuilder().addPathSegment("send").build(), body)
        // A top-level code other than 200 throws. A missing code, or an answer that is not a JSON
        // object, passes.
        checkCode(answer, "code", 200, "PushPlus")
        return answer
    }

    /** PushDeer: POST server/message/push with pushkey, text and desp. */
    suspend fun pushdeer(setting: PushdeerSetting, msg: MsgInfo): String {
        // The message title goes in text and the body in desp, always sent with type markdown.
        val form = FormBody.Builder().add("pushkey", setting.pushKey.trim()).add("text", msg.title).add("desp", msg.text).add("type", "markdown")
        return call(Request.Builder().url(url(setting.server).newBuilder().addPathSegments("message/push").build()).post(form.build()).build())
    }

    /** DingTalk group robot: signed with the secret (timestamp and sign query parameters). */
    suspend fun dingtalk(setting: DingtalkSetting, msg: MsgInfo): String {
        val url = url(setting.webhookUrl).newBuilder()
        if (setting.secret.isNotBlank()) {
            // Milliseconds since the epoch. The same timestamp string is both sent and signed, so
            // both come from one clock reading.
            val timestamp = System.currentTimeMillis().toString()
            // sign is computed from the secret and the string timestamp, newline, secret.
            url.addQueryParameter("timestamp", timestamp)
                .addQueryParameter("sign", SenderSigning.hmacSha256Base64(setting.secret, "$timestamp\n${setting.secret}"))
        }
        val body = buildJsonObject {
            put("msgtype", "text")
            putJsonObject("text") { put("content", msg.text) }
            putJsonObject("at") {
                // Only the text "true", in any letter case, mentions everyone. atMobiles is split
                // on ASCII or full-width commas.
                put("isAtAll", setting.atAll.toBoolean())
                putJsonArray("atMobiles") { commaList(setting.atMobiles).forEach { add(it) } }
            }
        }
        val answer = postJson(url.build(), body)
        val result = runCatching { json.decodeFromString<DingtalkResult>(answer) }.getOrNull()
        // errcode 0 is success. An answer that is not JSON is returned without a check.
        if (result != null && result.errcode != 0L) throw IOException("DingTalk: ${result.errmsg}")
        return answer
    }

    /** Feishu bot: a text message, signed with timestamp and the secret as key. */
    suspend fun feishu(setting: FeishuSetting, msg: MsgInfo): String {
        val body = buildJsonObject {
            if (setting.secret.isNotBlank()) {
                // This timestamp is in seconds, unlike DingTalk's milliseconds, and it goes in the
                // body rather than the URL.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)
                // Here the first argument is timestamp, newline, secret, and the second is empty.
                put("sign", SenderSigning.hmacSha256Base64("$timestamp\n${setting.secret}", ""))
            }
            put("msg_type", "text")
            putJsonObject("content") { put("text", msg.text) }
        }
        val answer = postJson(url(setting.webhook), body)
        val result = runCatching { json.decodeFromString<FeishuResult>(answer) }.getOrNull()
        // code 0 is success. An undecodable answer is returned unchecked.
        if (result != null && result.code != 0L) throw IOException("Feishu: ${result.msg}")
        return answer
    }

    /** WeCom group robot: a text message to the robot's webhook. */
    suspend fun weworkRobot(setting: WeworkRobotSetting, msg: MsgInfo): String {
        val body = buildJsonObject {
            put("msgtype", "text")
            putJsonObject("text") {
                put("content", msg.text)
                // The phone numbers from the comma list are mentioned in the message.
                putJsonArray("mentioned_mobile_list") { commaList(setting.atMobiles).forEach { add(it) } }
            }
        }
        val answer = postJson(url(setting.webHook), body)
        val result = runCatching { json.decodeFromString<WeworkRobotResult>(answer) }.getOrNull()
        if (result != null && result.errcode != 0L) throw IOException("WeCom: ${result.errmsg}")
        return answer
    }

    /** Yunhu bot: POST apiBase/open-apis/v1/bot/send?token=... with a text message. */
    suspend fun yunhu(setting: YunhuSetting, msg: MsgInfo): String {
        // The token goes in the query string.
        val url = url(setting.apiBase).newBuilder().addPathSegments("open-apis/v1/bot/send").addQueryParameter("token", setting.token.trim()).build()
        val body = buildJsonObject {
            put("recvId", setting.recvId.trim())
            // recvType defaults to user when blank.
            put("recvType", setting.recvType.ifBlank { "user" })
            put("contentType", "text")
            putJsonObject("content") { put("text", msg.text) }
        }
        val answer = postJson(url, body)
        val result = runCatching { json.decodeFromString<YunhuResult>(answer) }.getOrNull()
        // Unlike the other bots, success here is code 1.
        if (result != null && result.code != 1L) throw IOException("Yunhu: ${result.msg}")
        return answer
    }

    /** Matrix client-server API: PUT an m.text event into the room, with the access token. */
    suspend fun matrix(setting: MatrixSetting, msg: MsgInfo): String {
        // The room id is one path segment, and a new random UUID is the transaction id on every
        // call, so each call is a separate send.
        val url = url(setting.homeServer).newBuilder()
            .addPathSegments("_matrix/client/v3/rooms")
            .addPathSegment(setting.roomId.trim())
            .addPathSegments("send/m.room.message")
            .addPathSegment(UUID.randomUUID().toString())
            .build()
        val body = buildJsonObject {
            put("msgtype", "m.text")
            put("body", msg.text)
        }
        // PUT with a bearer token. The answer is returned without being inspected.
        return call(
            Request.Builder().url(url).header("Authorization", "Bearer ${setting.accessToken.trim()}")
                .put(body.toString().toRequestBody(JSON)).build(),
        )
    }

    /** WeCom app: gettoken with corp id and secret, then message/send to the users. */
    suspend fun weworkAgent(setting: WeworkAgentSetting, msg: MsgInfo): String {
        val base = url(setting.apiBase)
        // Step one exchanges the corp id and secret for an access token with a GET, with both in
        // the query string.
        val tokenAnswer = call(
            Request.Builder().url(
                base.newBuilder().addPathSegments("cgi-bin/gettoken")
                    .addQueryParameter("corpid", setting.corpId.trim()).addQueryParameter("corpsecret", setting.secret.trim()).build(),
            ).get().build(),
        )
        // This answer and the send answer are decoded without runCatching, so an answer that is
        // not JSON fails with a serialization exception rather than IOException.
        val token = json.decodeFromString<WeworkAgentResult>(tokenAnswer).access_token
            ?: throw IOException("WeCom app: no access token")
        val body = buildJsonObject {
            // toUser defaults to @all, and an agent id that is not a number is sent as 0.
            put("touser", setting.toUser.ifBlank { "@all" })
            put("msgtype", "text")
            put("agentid", setting.agentId.trim().toLongOrNull() ?: 0L)
            putJsonObject("text") { put("content", msg.text) }
        }
        val answer = postJson(base.newBuilder().addPathSegments("cgi-bin/message/send").addQueryParameter("access_token", token).build(), body)
        val result = json.decodeFromString<WeworkAgentResult>(answer)
        if (result.errcode != 0L) throw IOException("WeCom app: ${result.errmsg}")
        return answer
    }

    /** Feishu app: tenant_access_token, then a text message to the receive id. */
    suspend fun feishuApp(setting: FeishuAppSetting, msg: MsgInfo): String {
        val base = url(setting.apiBase)
        val tokenBody = buildJsonObject {
            put("app_id", setting.appId.trim())
            put("app_secret", setting.appSecret.trim())
        }
        val tokenAnswer = postJson(base.newBuilder().addPathSegments("open-apis/auth/v3/tenant_access_token/internal").build(), tokenBody)
        // The token answer must decode, and a missing tenant_access_token throws IOException.
        val token = json.decodeFromString<FeishuAppResult>(tokenAnswer).tenant_access_token
            ?: throw IOException("Feishu app: no tenant access token")
        val body = buildJsonObject {
            put("receive_id", setting.receiveId.trim())
            put("msg_type", "text")
            // content is a JSON object serialized into a string inside the body, not a nested
            // object.
            put("content", buildJsonObject { put("text", msg.text) }.toString())
        }
        val answer = postJson(
            base.newBuilder().addPathSegments("open-apis/im/v1/messages")
                .addQueryParameter("receive_id_type", setting.receiveIdType.ifBlank { "user_id" }).build(),
            body,
            "Authorization" to "Bearer $token",
        )
        val result = json.decodeFromString<FeishuAppResult>(answer)
        if (result.code != 0L) throw IOException("Feishu app: ${result.msg}")
        return answer
    }

    /** DingTalk app robot: accessToken, then a batch one-to-one message to the users. */
    suspend fun dingtalkInner(setting: DingtalkInnerSetting, msg: MsgInfo): String {
        val base = url(setting.apiBase)
        val tokenBody = buildJsonObject {
            put("appKey", setting.appKey.trim())
            put("appSecret", setting.appSecret.trim())
        }
        val tokenAnswer = postJson(base.newBuilder().addPathSegments("v1.0/oauth2/accessToken").build(), tokenBody)
        // The app key is also sent as robotCode in the send body.
        val token = json.decodeFromString<DingtalkInnerRobotResult>(tokenAnswer).accessToken
            ?: throw IOException("DingTalk app: no access token")
        val body = buildJsonObject {
            put("robotCode", setting.appKey.trim())
            putJsonArray("userIds") { commaList(setting.userIds).forEach { add(it) } }
            // msgParam is a JSON string holding content, sent for the sampleText message key.
            put("msgKey", "sampleText")
            put("msgParam", buildJsonObject { put("content", msg.text) }.toString())
        }
        val answer = postJson(base.newBuilder().addPathSegments("v1.0/robot/oToMessages/batchSend").build(), body, "x-acs-dingtalk-access-token" to token)
        // Success is judged only by processQueryKey being present. Otherwise the whole answer
        // becomes the exception message.
        if (json.decodeFromString<DingtalkInnerRobotResult>(answer).processQueryKey == null) throw IOException("DingTalk app: $answer")
        return answer
    }

    /**
     * Strips whitespace and trailing slashes before parsing. toHttpUrl throws
     * IllegalArgumentException, not IOException, for text that is not an http or https URL.
     */
    private fun url(text: String): HttpUrl = text.trim().trimEnd('/').toHttpUrl()

    /**
     * Splits on ASCII and full-width commas, trims each part and drops empty ones: "138, 139，,"
     * gives [138, 139].
     */
    private fun commaList(text: String): List<String> =
        text.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }

    /** Header values must be ASCII; other text goes RFC 2047 encoded, which ntfy reads. */
    private fun encodeHeader(value: String): String =
        if (value.all { it.code in 0x20..0x7e }) value
        else "=?UTF-8?B?" + Base64.getEncoder().encodeToString(value.toByteArray(Charsets.UTF_8)) + "?="

    /**
     * Reads field from the top-level JSON object and compares its JSON text with expected. For
     * example, {"code":200} passes against 200, while {"code":900} throws with the full answer.
     */
    private fun checkCode(answer: String, field: String, expected: Int, service: String) {
        val code = runCatching { json.parseToJsonElement(answer) as JsonObject }.getOrNull()?.get(field)?.toString()
        if (code != null && code != expected.toString()) throw IOException("$service: $answer")
    }

    /** POSTs body as JSON to url, with one header when given. */
    private suspend fun postJson(url: HttpUrl, body: JsonObject, tokenHeader: Pair<String, String>? = null): String =
        call(Request.Builder().url(url).apply { tokenHeader?.let { header(it.first, it.second) } }.post(body.toString().toRequestBody(JSON)).build())

    /**
     * Runs the blocking execute on the IO dispatcher so callers may be on any coroutine context,
     * and use closes the response. The body is read before the status check so a failure message
     * carries its first 200 characters.
     */
    private suspend fun call(request: Request): String = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${text.take(200)}")
            text
        }
    }
}
