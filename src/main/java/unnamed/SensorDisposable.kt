/*
 * Removes the lifecycle observer, then unregisters the sensor listener only if it is registered,
 * clearing both shared flags so other holders of those refs see it as inactive.
 */
package unnamed

import android.hardware.SensorManager
import kotlin.jvm.internal.Ref

class SensorDisposable(
    val owner: LifecycleHost,
    val listenerHandle: SensorHandle,
    val registered: Ref.BooleanRef,
    val sensorManager: SensorManager,
    val listener: SensorCallback,
    val active: Ref.BooleanRef,
) : Disposable {
    override fun dispose() {
        owner.removeObserver(listenerHandle)
        if (registered.element) {
            sensorManager.unregisterListener(listener)
            registered.element = false
            active.element = false
        }
    }
}
