/*
 * Robolectric test that switches on automatic backup on the WebDAV cloud page, then checks that
 * the periodic work uploads a backup to the local WebDAV server and that the page shows the last
 * backup.
 */
package io.github.dalbetor.relay.ui.backup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Auto backup switched on in the cloud page: the scheduled work uploads a backup to the WebDAV stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class CloudAutoBackupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ShadowLog.stream = System.out }
    /**
     * Concurrent, since the server thread writes uploads while the test thread reads them.
     */
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val server = webDavServer(files)

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun scheduledWorkUploadsABackupWhileAutoBackupIsOn() {
        // The synchronous executor makes WorkManager run work on the thread that triggers it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val view = openCloudBackupPage("WebDAV")
        type(view, "Server URL", server.url("/dav").toString())
        type(view, "Folder on the server", "relay-backups")
        click(view, "Save")
        waitFor(view, "Connected to the WebDAV server")
        click(view, "Automatic backup")
        // Switching it on only schedules the unique work; nothing is uploaded until the test
        // driver releases it.
        assertTrue(files.isEmpty())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cloud_auto_backup").get().single()
        // Marking the constraints and the period delay as met lets the periodic work run now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        assertTrue((1..100).any { Thread.sleep(50); idle(100); files.isNotEmpty() })
        waitFor(view, "Last backup:")
        println("Auto backup uploaded ${files.keys}; the page shows ${texts(view)}")
    }
}
