/*
 * Runs one service action for a ServiceController, chosen by the action byte. Codes 0, 6 and 10
 * launch a ServiceControllerTask in the owner's scope and return true without waiting. Code 1
 * syncs the connection state and starts or cancels the keep-alive job. The other codes refresh,
 * update or read text, clear focus, or switch the state holder to selection.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ServiceActionFunction(
    val owner: ServiceController,
    val action: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (action.toInt()) {
            0 -> {
                // Task variant 1 here, 2 for code 6 and 0 for code 10; the launched Job is not
                // kept.
                owner.coroutineScope.launch(block = ServiceControllerTask(owner, null, 1) as suspend CoroutineScope.() -> Unit)
                true
            }
            1 -> {
                // Sync the connection state and start or stop the keep-alive job
                owner.connectionState = StateLookup.read(owner, ThemeLocals.localState) as ConnectionState
                owner.stateHolder.active = owner.isRunning()
                if (owner.isRunning()) {
                    val shouldForeground = owner.wantsForeground && !owner.paused
                    val job = owner.activeJob
                    // setEnabled(false) runs only when foreground is wanted, the owner is not
                    // paused and no job is active; a finished job counts as none.
                    if (shouldForeground && !(job != null && job.isActive)) {
                        owner.setEnabled(false)
                    }
                    // The null check keeps a single keep-alive job; it is nulled on stop, so the
                    // next running sync launches a new one.
                    if (owner.keepAliveJob == null) {
                        owner.keepAliveJob = owner.coroutineScope.launch(block = ServiceControllerTask(owner, null, 4) as suspend CoroutineScope.() -> Unit)
                    }
                } else {
                    owner.keepAliveJob?.cancel(null)
                    owner.keepAliveJob = null
                }
                Unit
            }
            2 -> {
                DelegatableNodeHelper.refresh(owner)
                Unit
            }
            3 -> {
                DelegatableNodeHelper.refresh(owner)
                Unit
            }
            4 -> {
                TextFieldComposable.updateText(owner)
                null
            }
            5 -> {
                TextFieldComposable.updateText(owner)
                // Same update as code 4, but returns the image MIME type set instead of null.
                ContentTypeSets.imageMimeTypes
            }
            6 -> {
                owner.coroutineScope.launch(block = ServiceControllerTask(owner, null, 2) as suspend CoroutineScope.() -> Unit)
                true
            }
            7 -> {
                owner.textState.source.snapshot().text.toString()
            }
            8 -> {
                // When stopped, focus is cleared only if the view is attached; when running and
                // not paused, the action handler performs instead.
                if (!owner.isRunning()) {
                    val attachedView = owner.attachedView
                    if (attachedView.isAttached) {
                        ViewUtils.clearFocus(attachedView.view)
                    }
                } else if (!owner.paused) {
                    (owner.actionHandler() as ActionHandler).perform()
                }
                true
            }
            9 -> {
                if (!owner.isRunning()) {
                    val attachedView = owner.attachedView
                    if (attachedView.isAttached) {
                        ViewUtils.clearFocus(attachedView.view)
                    }
                }
                owner.stateHolder.switchTo(ReleaseToken.Selection)
                true
            }
            10 -> {
                owner.coroutineScope.launch(block = ServiceControllerTask(owner, null, 0) as suspend CoroutineScope.() -> Unit)
                true
            }
            11 -> {
                if (owner.activeJob != null) {
                    (owner.actionHandler() as ActionHandler).perform()
                } else {
                    owner.setEnabled(true)
                }
                Unit
            }
            else -> {
                // Codes above 11 and negative bytes land here.
                owner.stateHolder.switchTo(ReleaseToken.Selection)
                Unit
            }
        }
    }
}
