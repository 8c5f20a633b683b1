/*
 * Serves a fake release from a MockWebServer and drives the app's update check against it, at
 * start, from the Settings tab, and through the download. The abstract fixture's serveRelease must
 * run before any activity starts. It installs a path-keyed Dispatcher, starts the server and
 * registers a GithubUpdateConfig in Koin that points at it. The dispatcher reads the mutable tag
 * on every request. A test can therefore switch between an offered release (v0.3.2) and one
 * reported as current (v0.3.1) without restarting anything. Each scenario is its own subclass, so
 * every test starts the application afresh.
 */
package io.github.dalbetor.relay.update

import android.view.View
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.runtime.contract.update.GithubUpdateConfig
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The update check against a release served on localhost: at start a newer release is offered, its
 * APK downloads and is checked before install; the same version is reported current. From the
 * Settings tab the row checks, and its switch makes the next start check by itself. Each test has
 * its class, so each starts the application in a JVM of its own (the preference store is a singleton).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
abstract class UpdateReleaseFixture {
    /**
     * Not started here: serveRelease sets the dispatcher first and then starts it.
     */
    protected val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** Waits (network and main looper) until the latest dialog shows [text], and returns its view. */
    protected fun dialogShowing(text: String): View {
        // Polls 50 times at 100 ms, about 5 seconds, idling the main looper each time so that
        // network callbacks can show the dialog.
        repeat(50) {
            Thread.sleep(100)
            idle()
            // Only a dialog that is still showing counts; the latest dialog may be one already
            // dismissed.
            val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            if (view != null && texts(view).any { text in it }) return view
        }
        // The failure message lists the texts of the last dialog, showing what appeared instead.
        error("no dialog with \"$text\"; last: ${ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts)}")
    }

    /**
     * Plain text, so its SHA-256 can match the manifest while it still carries no signature of
     * this app.
     */
    private val apk = "an APK that no signer signed".toByteArray()
    protected var tag = "v0.3.2"

    /** Serves the release named by tag (0.3.2's upgrade.json and APK) and points the update check at it. */
    protected fun serveRelease() {
        // Lowercase hex, two digits per byte, of the served bytes, so the download's hash check
        // passes and only the signature check fails.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        // The body of /releases/latest is built per request from tag, so a later change to tag
        // affects the next check.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/releases/latest" -> MockResponse().setBody(
                    """{"tag_name":"$tag","html_url":"${server.url("/page")}","assets":[
                      {"name":"upgrade.json","browser_download_url":"${server.url("/upgrade.json")}"}]}"""
                )
                "/upgrade.json" -> MockResponse().setBody(
                    """{"versionName":"0.3.2","versionCode":1096,"signingCertSha256":"00",
                      "apks":[{"abi":"","downloadUrl":"${server.url("/app.apk")}","fileSize":${apk.size},"sha256":"$sha256"}],
                      "logs":[{"name":"0.3.2","code":1096,"desc":"Faster forwarding"}]}"""
                )
                "/app.apk" -> MockResponse().setBody(Buffer().write(apk))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Registers a GithubUpdateConfig whose latest-release URL and page URL point at this
        // server.
        loadKoinModules(module {
            single { GithubUpdateConfig(server.url("/releases/latest").toString(), server.url("/page").toString(), "test") }
        })
    }
}

class UpdateCheckTest : UpdateReleaseFixture() {
    @Test
    fun newerReleaseIsOfferedAndItsApkCheckedAndTheSameVersionIsCurrent() {
        serveRelease()
        val koin = GlobalContext.get()
        runBlocking {
            // Turns on the check at start and turns off Wi-Fi only, so that the activity started
            // next runs the check by itself.
            koin.get<PreferenceDataSource>().setBoolean("pref_auto_update_on_start", true)
            koin.get<PreferenceDataSource>().setBoolean("pref_auto_update_wifi_only", false)
        }

        val activity = startMainActivity(idleMs = 0)
        val offer = dialogShowing("New version available")
        println("Update offer shows: ${texts(offer)}")
        assertTrue(texts(offer).toString(), texts(offer).any { "v0.3.2 is available" in it && "Faster forwarding" in it })

        click(offer, "Download")
        val failed = dialogShowing("Update download failed")
        println("After the download: ${texts(failed)}")
        // requestCount says how many requests to take. They arrive in order: release lookup, then
        // the manifest named in its assets, then the APK.
        assertEquals(listOf("/releases/latest", "/upgrade.json", "/app.apk"), (1..server.requestCount).map { server.takeRequest().path })
        // The APK's SHA-256 matched; it carries no signature of this app, so install is not offered.
        assertTrue(texts(failed).toString(), texts(failed).any { it.startsWith("Security check failed") })
        // The failed check leaves no file behind in the updates directory.
        assertTrue(activity.filesDir.resolve("updates").listFiles().orEmpty().isEmpty())
        click(failed, "Cancel")

        tag = "v0.3.1"
        // With tag lowered, this check must end in the latest-version message instead of an offer.
        activity.requestPlayUpdateInternal(false, false)
        // Polls up to 50 times at 100 ms; the result is null if the message never appears.
        val screen = (1..50).asSequence().map { Thread.sleep(100); idle(); texts(activity.window.decorView) }
            .firstOrNull { "This is already the latest version" in it }
        println("Same version: $screen")
        assertTrue(screen != null)
    }
}

class UpdateSettingsRowTest : UpdateReleaseFixture() {
    @Test
    fun settingsRowChecksForUpdateAndItsSwitchStartsTheCheckAtStart() {
        serveRelease()
        val view = openSettingsTab()
        click(view, "General")
        click(view, "Check for update")
        val offer = dialogShowing("New version available")
        println("Check for update offers: ${texts(offer)}")

        tag = "v0.3.1"
        // The same row, now that the served tag is no newer, must report the app current; the loop
        // waits up to about 5 seconds.
        click(view, "Check for update")
        assertTrue(texts(view).toString(), (1..50).any { Thread.sleep(100); idle(); "This is already the latest version" in texts(view) })

        // The two clicks must leave the check enabled at start and Wi-Fi only off. The loop waits
        // up to about 3 seconds for the stored settings to show both.
        click(view, "Check for updates on start")
        click(view, "Only on Wi-Fi")
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        assertTrue((1..30).any { Thread.sleep(100); idle(); runBlocking { repository.getAutoUpdateSettings() }.let { it.enabled && !it.wifiOnly } })
        tag = "v0.3.2"
        // A rise in requestCount after the restart shows that the start ran its own check, not the
        // earlier one.
        val before = server.requestCount
        startMainActivity(idleMs = 0)
        println("Started again: ${texts(dialogShowing("New version available"))}")
        assertTrue(server.requestCount > before)
    }
}
