/*
 * Wraps a DensityScope and forwards every unit conversion to delegate unchanged. It adds a mutex
 * gate: reset() takes the mutex, clears both flags and keeps the lock, so process() suspends until
 * the mutex is released and then reports busy.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class LockedDensity(val delegate: DensityScope) : ObserverSource, DensityScope {
    var busy = false
    var pending = false
    val mutex = Mutex()

    // Unless already finished, waits until the mutex taken in reset() is released.
    override suspend fun process(): Boolean {
        if (!busy && !pending) {
            mutex.lock()
            mutex.unlock()
        }
        return busy
    }

    /**
     * Returns with the mutex still held. Mutex is not reentrant, so a second reset before an
     * unlock suspends its caller.
     */
    suspend fun reset() {
        mutex.lock()
        busy = false
        pending = false
    }

    override fun density(): Float = delegate.density()
    override fun fontScale(): Float = delegate.fontScale()
    override fun toPx(f: Float): Float = delegate.toPx(f)
    override fun dpToSp(f: Float): Long = delegate.dpToSp(f)
    override fun pxToDp(f: Float): Float = delegate.pxToDp(f)
    override fun roundToPx(f: Float): Int = delegate.roundToPx(f)
    override fun spToPx(j: Long): Float = delegate.spToPx(j)
    override fun dpSizeToSize(j: Long): Long = delegate.dpSizeToSize(j)
    override fun intPxToDp(i: Int): Float = delegate.intPxToDp(i)
    override fun spToDp(j: Long): Float = delegate.spToDp(j)
    override fun pxToSp(f: Float): Long = delegate.pxToSp(f)
    override fun sizeToDpSize(j: Long): Long = delegate.sizeToDpSize(j)
    override fun roundSpToPx(j: Long): Int = delegate.roundSpToPx(j)
}
