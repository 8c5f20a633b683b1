/*
 * Shared setup for tests that feed SMS into the app: a base class gives each test the started
 * application, its Koin database and a local HTTP server for senders, plus helpers to broadcast an
 * SMS and to poll until rows appear. loadIntoPhone runs the Xposed module entry as a framework
 * host would in the phone process, with InboundSmsHandler resolved to FakeInboundSmsHandler.
 */
package io.github.dalbetor.relay.testing

import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.xp.XposedEntryTest.FakeInboundSmsHandler
import io.github.libxposed.api.XposedInterface
import io.github.libxposed.api.XposedModule
import io.github.libxposed.api.XposedModuleInterface
import io.github.libxposed.host.LocalXposedFramework
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The started app with a local server for its senders; the database is cleared after each test. */
abstract class IngressTestBase {
    /**
     * JUnit makes one instance per test, so each test starts its own server, shut down in
     * tearDown.
     */
    protected val server = MockWebServer().apply { start() }
    protected val app: SmsCodeApplication get() = ApplicationProvider.getApplicationContext()
    protected val db: AppDatabase get() = GlobalContext.get().get()

    @After
    fun tearDown() {
        server.shutdown()
        // Room refuses clearAllTables on the main thread, so it runs on Dispatchers.IO; Koin stops
        // last because db is read through it.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        stopKoin()
    }

    /** Broadcasts a received SMS to the app as the system does. */
    protected fun deliver(sender: String, body: String) {
        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu(sender, body)))
                .putExtra("format", "3gpp"),
        )
        // idle(0) runs only what is already due, which hands the broadcast to the receiver; work
        // passed to other threads may still be running.
        idle(0)
    }

    protected suspend fun <T> waitFor(read: suspend () -> List<T>): List<T> {
        // Up to 100 reads 100 ms apart (about 10 s) return the first non-empty list; after that
        // one last read is returned, possibly empty.
        repeat(100) { read().takeIf { it.isNotEmpty() }?.let { return it }; Thread.sleep(100) }
        return read()
    }
}

/** A webhook sender's settings: POST to path on this server. */
fun MockWebServer.webhook(path: String) = """{"method":"POST","webServer":"${url(path)}"}"""

/** The host's part: the module entry named by java_init.list, loaded into the phone process. */
fun loadIntoPhone(framework: LocalXposedFramework) {
    // The entry class name is the first line of the module's java_init.list, trimmed.
    val entryName = FakeInboundSmsHandler::class.java.classLoader!!.getResourceAsStream("META-INF/xposed/java_init.list")!!
        .bufferedReader().readLine().trim()
    val entry = Class.forName(entryName).getConstructor(XposedInterface::class.java).newInstance(framework) as XposedModule
    // Classes load through the test's loader as usual, except InboundSmsHandler, which resolves to
    // FakeInboundSmsHandler so the module's hooks land on it.
    val phoneClassLoader = object : ClassLoader(FakeInboundSmsHandler::class.java.classLoader) {
        override fun loadClass(name: String): Class<*> =
            if (name == "com.android.internal.telephony.InboundSmsHandler") FakeInboundSmsHandler::class.java else super.loadClass(name)
    }
    entry.onPackageLoaded(object : XposedModuleInterface.PackageLoadedParam {
        override fun getPackageName() = "com.android.phone"
        override fun getClassLoader() = phoneClassLoader
    })
}
