/*
 * Exposes a value that prefers the value of an OverlayState stored in delegate. It falls back to
 * holder.current() when delegate holds nothing or that value is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RemoteValueState(
    initialValue: Any?,
    contextKey: ContextKey,
    animationSpec: bf,
    keyValue: Any?,
    name: String,
    val scope: CoroutineScope,
) : OverlayState {

    var holder: DelegateValue
    val delegate: au2
    var job: Job? = null

    init {
        if (keyValue != null && animationSpec is KeyedPropertyRef) {
            animationSpec.key == keyValue
        }
        holder = DelegateValue(
            initialValue,
            contextKey,
            keyValue,
            name,
        )
        // delegate starts out holding null, so value reads from holder until an OverlayState is
        // stored here.
        delegate = MutableStateFactory.create(null)
    }

    override val value: Any?
        get() =
            run {
                (delegate.value as OverlayState?)?.value
            } ?: holder.current()
}
