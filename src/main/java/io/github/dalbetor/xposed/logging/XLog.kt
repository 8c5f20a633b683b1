/*
 * Each log call is filtered by level, formatted with its arguments and, when marked sensitive, run
 * through a sanitizer along with any trailing throwable's stack trace, then written to Logcat,
 * optionally to a second bridge tag, and to an installed sink. Settings live in volatile fields
 * set by configure, install or the test hooks, so calls on any thread read the latest writes. A
 * test sink, when present, receives the sanitized message and short-circuits every other output.
 * The route on sink events comes from the explicit argument or else from a thread-local value
 * scoped by withRoute.
 */
package io.github.dalbetor.xposed.logging

import android.util.Log
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Shared Android logging facade for Xposed modules.
 *
 * By default it writes to Logcat tag [logTag], and also to LSPosed's `LSPosed-Bridge` channel
 * when [logToXposed] is enabled.
 *
 * Call [configure] once during module startup to set the Logcat tag and log level.
 */
object XLog {

  /**
   * Minimum priority that log accepts; with INFO, a DEBUG call returns before any formatting or
   * sanitizing work.
   */
  @JvmStatic
  @Volatile
  var logLevel: Int = Log.INFO

  @Volatile
  private var sensitiveMessageSanitizer: LogSanitizer = DefaultLogSanitizer

  @Volatile
  private var logToXposed: Boolean = false

  @Volatile
  private var logTag: String = "magisk-xposed-kit"

  /**
   * Per-thread fallback route, read only when log receives a null route.
   */
  private val routeContext = ThreadLocal<String?>()

  @Volatile
  private var sink: LogSink? = null

  @Volatile
  private var logPrinterForTest: ((Int, String, String) -> Unit)? = null

  @Volatile
  private var testSink: ((Int, String) -> Unit)? = null

  @JvmStatic
  @JvmOverloads
  fun configure(
    tag: String,
    logLevel: Int = Log.INFO,
    logToXposed: Boolean = false,
    sink: LogSink? = null,
    sanitizer: LogSanitizer = DefaultLogSanitizer,
  ) {
    this.logTag = tag
    this.logLevel = logLevel
    this.logToXposed = logToXposed
    // Replaces the sink too, so calling configure without one drops a sink set earlier by install.
    this.sink = sink
    this.sensitiveMessageSanitizer = sanitizer
  }

  @JvmStatic
  fun v(message: String, vararg args: Any?) {
    log(priority = Log.VERBOSE, route = null, force = false, sensitive = true, message, *args)
  }

  @JvmStatic
  fun d(message: String, vararg args: Any?) {
    log(priority = Log.DEBUG, route = null, force = false, sensitive = true, message, *args)
  }

  @JvmStatic
  fun i(message: String, vararg args: Any?) {
    log(priority = Log.INFO, route = null, force = false, sensitive = true, message, *args)
  }

  @JvmStatic
  fun w(message: String, vararg args: Any?) {
    // Warnings and errors set force on the sink event, but the level check in log ignores force,
    // so they are still dropped below logLevel.
    log(priority = Log.WARN, route = null, force = true, sensitive = true, message, *args)
  }

  @JvmStatic
  fun e(message: String, vararg args: Any?) {
    log(priority = Log.ERROR, route = null, force = true, sensitive = true, message, *args)
  }

  @JvmStatic
  fun install(sink: LogSink?) {
    this.sink = sink
  }

  @JvmStatic
  fun <T> withRoute(route: String?, block: () -> T): T {
    // Saving the outer route lets nested withRoute calls restore it; when there was none, remove
    // clears the entry instead of storing null.
    val previous = routeContext.get()
    routeContext.set(route)
    try {
      return block()
    } finally {
      if (previous == null) {
        routeContext.remove()
      } else {
        routeContext.set(previous)
      }
    }
  }

  @JvmStatic
  fun setTestSink(sink: ((Int, String) -> Unit)?) {
    testSink = sink
  }

  @JvmStatic
  fun resetForTest() {
    // Clears only the calling thread's route; routes set on other threads stay in place.
    sink = null
    sensitiveMessageSanitizer = DefaultLogSanitizer
    testSink = null
    logPrinterForTest = null
    logTag = "magisk-xposed-kit"
    logLevel = Log.INFO
    logToXposed = false
    routeContext.remove()
  }

  internal fun setLogPrinterForTest(printer: ((Int, String, String) -> Unit)?) {
    logPrinterForTest = printer
  }

  @JvmStatic
  fun log(
    priority: Int,
    route: String?,
    force: Boolean,
    sensitive: Boolean,
    message: String,
    vararg args: Any?,
  ) {
    if (priority < logLevel) return
    val renderedMessage = LogFormatter.formatArgs(message, args)
    // A trailing Throwable becomes the event's throwable text and is still handed to formatArgs
    // with the other arguments.
    val throwable = args.lastOrNull() as? Throwable
    val safeMessage = renderedMessage.prepareForOutput(sensitive)
    val safeThrowable = throwable?.stackTraceToString()?.prepareForOutput(sensitive)
    // With a test sink set, Logcat, the bridge tag and the sink are all skipped.
    testSink?.let {
      it.invoke(priority, safeMessage)
      return
    }
    printLog(priority, logTag, safeMessage)
    if (logToXposed) {
      // The bridge copy prefixes the configured tag, so tag "mod" with message "hi" prints "mod:
      // hi".
      printLog(priority, "LSPosed-Bridge", "$logTag: $safeMessage")
    }
    // Route prefers the explicit argument and falls back to the current thread's withRoute value.
    sink?.append(
      io.github.dalbetor.xposed.logging.LogEvent(
        level = io.github.dalbetor.xposed.logging.LogLevel.fromPriority(priority),
        tag = logTag,
        message = safeMessage,
        route = route ?: routeContext.get(),
        force = force,
        sensitive = sensitive,
        throwableText = safeThrowable,
      )
    )
  }

  private fun String.prepareForOutput(sensitive: Boolean): String {
    // When sanitizing is disabled globally, the default sanitizer's own enabled check decides;
    // otherwise the configured sanitizer runs, and if it throws, the default sanitizer is used
    // instead.
    if (!sensitive) return this
    if (!LogSanitizerConfig.isEnabled) return DefaultLogSanitizer.sanitizeIfEnabled(this)
    return runCatching { sensitiveMessageSanitizer.sanitize(this) }
      .getOrElse { DefaultLogSanitizer.sanitize(this) }
  }

  private fun printLog(priority: Int, tag: String, message: String) {
    // Failures from Log.println or the test printer are swallowed, so a printing error does not
    // stop the bridge copy or the sink append.
    runCatching {
      val printer = logPrinterForTest
      if (printer != null) {
        printer(priority, tag, message)
      } else {
        Log.println(priority, tag, message)
      }
    }
  }
}
