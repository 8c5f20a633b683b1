/*
 * Sends one message through SenderTestService for each HTTP sender type, against a single
 * MockWebServer. For each case, the answers that service expects are queued in order; two-step
 * services first receive a token answer. The test checks that the call reports success, that the
 * last request's path matches, and that the URL-decoded body contains the text. Cases share the
 * server, so each one must consume all of its requests before the next begins.
 */
package io.github.dalbetor.relay.sender

import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each HTTP sender type, tested the way its form's test button does, speaks its service's protocol. */
@RunWith(RobolectricTestRunner::class)
class HttpTransportsTest {
    private val server = MockWebServer().apply { start() }
    /**
     * No trailing slash, so "$base/path" in the settings has a single slash.
     */
    private val base = server.url("/").toString().trimEnd('/')

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachTransportSendsItsRequest() = runBlocking {
        // Called before the service is created or used.
        SenderRuntimeInstaller.install()
        val service = SenderTestService(ApplicationProvider.getApplicationContext())
        val msg = MsgInfo(msgType = 0, from = "10086", title = "SMS", text = "hello 42", content = "hello 42", date = 0L)
        // type, settings, answers (token first for two-step services), expected path of the last request
        val cases = listOf(
            Triple(0, """{"webhookUrl":"$base/robot/send?access_token=t","secret":"s"}""", listOf("""{"errcode":0}""")) to "/robot/send",
            Triple(2, """{"server":"$base/devkey"}""", listOf("""{"code":200}""")) to "/devkey",
            Triple(4, """{"webHook":"$base/cgi-bin/webhook/send?key=k"}""", listOf("""{"errcode":0}""")) to "/cgi-bin/webhook/send",
            Triple(5, """{"apiBase":"$base","corpId":"c","agentId":"1","secret":"s"}""", listOf("""{"errcode":0,"access_token":"tk"}""", """{"errcode":0}""")) to "/cgi-bin/message/send",
            Triple(6, """{"apiBase":"$base","sendKey":"SCT1"}""", listOf("{}")) to "/SCT1.send",
            Triple(7, """{"apiBase":"$base","apiToken":"123:abc","chatId":"9"}""", listOf("""{"ok":true}""")) to "/bot123:abc/sendMessage",
            Triple(9, """{"webhook":"$base/open-apis/bot/v2/hook/x","secret":"s"}""", listOf("""{"code":0}""")) to "/open-apis/bot/v2/hook/x",
            Triple(10, """{"apiBase":"$base","token":"t"}""", listOf("""{"code":200}""")) to "/send",
            Triple(11, """{"webServer":"$base","token":"t"}""", listOf("{}")) to "/message",
            Triple(12, """{"apiBase":"$base","appKey":"k","appSecret":"s","userIds":"u1"}""", listOf("""{"accessToken":"tk"}""", """{"processQueryKey":"q"}""")) to "/v1.0/robot/oToMessages/batchSend",
            Triple(13, """{"apiBase":"$base","appId":"a","appSecret":"s","receiveId":"u"}""", listOf("""{"code":0,"tenant_access_token":"tk"}""", """{"code":0}""")) to "/open-apis/im/v1/messages",
            Triple(17, """{"apiBase":"$base","token":"t","recvId":"r"}""", listOf("""{"code":1}""")) to "/open-apis/v1/bot/send",
            Triple(18, """{"server":"$base","pushKey":"PDU1"}""", listOf("{}")) to "/message/push",
            Triple(19, """{"homeServer":"$base","accessToken":"at","roomId":"!r:x"}""", listOf("{}")) to "/_matrix/client/v3/rooms/!r:x/send/m.room.message/",
        )
        // Answers are served first-in, first-out, so the requests of one case never see another
        // case's answers.
        for ((case, path) in cases) {
            val (type, json, answers) = case
            answers.forEach { server.enqueue(MockResponse().setBody(it)) }
            val result = service.send(Sender(id = type.toLong(), type = type, name = "t$type", jsonSetting = json), msg)
            assertTrue("type $type: ${result.message}", result.success)
            // Discards the token requests: with two answers, one is skipped; with one answer, none
            // are.
            repeat(answers.size - 1) { server.takeRequest(5, TimeUnit.SECONDS) }
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            // For type 19, everything after the last slash is dropped, so ".../m.room.message/abc"
            // becomes ".../m.room.message/". %21 and %3A are turned back into "!" and ":" so that
            // the room and bot paths compare as written.
            assertEquals("type $type", path, request.requestUrl!!.encodedPath.let { if (type == 19) it.substringBeforeLast('/') + "/" else it }.replace("%21", "!").replace("%3A", ":"))
            // Decoding makes form-encoded bodies comparable. It also turns "+" into a space, which
            // the text "hello 42" does not contain.
            assertTrue("type $type", java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8").contains("hello 42"))
        }
    }
}
