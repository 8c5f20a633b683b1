package io.github.dalbetor.relay.sender.plugin

import android.content.Context
import dalvik.system.DexClassLoader
import io.github.dalbetor.relay.sender.E2eeModuleStatus
import io.github.dalbetor.relay.sender.MatrixE2eeSenderProvider
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the Matrix E2EE plugin: a DEX archive fetched from the URL in the plugin settings
 * (preferences [PREFS], key [KEY_URL]) into the app's files and, once its SHA-256 is the one set
 * beside the URL ([KEY_SHA256]), loaded with a DexClassLoader; the
 * static install(Context) of its entry class [ENTRY_CLASS] puts the E2EE sender in place, and its
 * static sdkVersion() names the plugin. With no URL set, or when nothing loads, E2EE stays
 * unavailable and the error says why.
 */
class E2eePluginLoader {
    @Volatile private var state = E2eeModuleStatus.NOT_INSTALLED
    @Volatile private var progress = 0
    @Volatile private var errorMessage: String? = null
    @Volatile private var resident: ResidentPlugin? = null
    @Volatile private var context: Context? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client by lazy { OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build() }

    fun getState(): E2eeModuleStatus = state

    fun getProgress(): Int = progress

    fun getErrorMessage(): String? = errorMessage

    /** Loads a plugin installed earlier. */
    fun init(context: Context) {
        this.context = context.applicationContext
        val file = pluginFile(context)
        if (file.exists()) scope.launch { runCatching { load(context, file) }.onFailure { fail(it) } }
    }

    fun install(onProgress: ((Int) -> Unit)?, onSuccess: (() -> Unit)?, onFailure: ((String) -> Unit)?) {
        val context = context ?: return onFailure?.invoke("E2EE plugin loader is not initialised") ?: Unit
        scope.launch {
            runCatching {
                val url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)
                if (url.isNullOrBlank()) throw IOException("no E2EE plugin URL is set")
                state = E2eeModuleStatus.DOWNLOADING
                errorMessage = null
                val file = pluginFile(context)
                download(url, file) { percent -> progress = percent; onProgress?.invoke(percent) }
                load(context, file)
            }.onSuccess { onSuccess?.invoke() }
                .onFailure { onFailure?.invoke(fail(it)) }
        }
    }

    fun uninstall(onSuccess: (() -> Unit)?, onFailure: ((String) -> Unit)?) {
        val context = context ?: return onFailure?.invoke("E2EE plugin loader is not initialised") ?: Unit
        MatrixE2eeSenderProvider.uninstall()
        resident = null
        val file = pluginFile(context)
        if (file.exists() && !file.delete()) {
            onFailure?.invoke("cannot delete ${file.name}")
            return
        }
        state = E2eeModuleStatus.NOT_INSTALLED
        progress = 0
        errorMessage = null
        onSuccess?.invoke()
    }

    private fun download(url: String, file: File, onProgress: (Int) -> Unit) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty answer")
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            val partial = File(file.path + ".part")
            partial.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        done += read
                        if (total > 0) onProgress((done * 100 / total).toInt())
                    }
                }
            }
            if (file.exists()) file.delete()
            if (!partial.renameTo(file)) throw IOException("cannot store ${file.name}")
        }
    }

    /** Dynamically loaded code must be read-only, and its SHA-256 the one in the plugin settings ([KEY_SHA256]). */
    private fun load(context: Context, file: File) {
        val expected = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SHA256, null)
        val actual = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        if (!actual.equals(expected?.trim(), ignoreCase = true)) throw IOException("${file.name} does not match the plugin's SHA-256")
        file.setReadOnly()
        val loader = DexClassLoader(file.path, context.codeCacheDir.path, null, javaClass.classLoader)
        val entry = loader.loadClass(ENTRY_CLASS)
        val sdkVersion = entry.getMethod("sdkVersion").invoke(null) as String
        val plugin = ResidentPlugin(sdkVersion, loader, entry.getMethod("install", Context::class.java))
        plugin.installEntry.invoke(null, context)
        resident = plugin
        progress = 100
        state = E2eeModuleStatus.AVAILABLE
    }

    private fun fail(error: Throwable): String {
        val message = error.message ?: error.javaClass.simpleName
        resident = null
        state = E2eeModuleStatus.FAILED
        errorMessage = message
        return message
    }

    private fun pluginFile(context: Context) = File(context.filesDir, "e2ee/plugin.dex")

    companion object {
        const val PREFS = "matrix_e2ee_plugin"
        const val KEY_URL = "plugin_url"
        const val KEY_SHA256 = "plugin_sha256"
        const val ENTRY_CLASS = "io.github.dalbetor.relay.sender.plugin.e2ee.E2eePluginEntry"
    }
}
