/*
 * Keeps an initialized flag; ensureReady returns at once when it is set.
 */
package unnamed

class OnceGuard {
    var initialized = false

    fun ensureReady() {
        if (initialized) return
        null == null
    }
}
