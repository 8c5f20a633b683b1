/*
 * Cancels the given job when the view detaches, removing itself first so it fires only once;
 * attaching is ignored.
 */
package unnamed

import android.view.View

import kotlinx.coroutines.Job

class AttachStateJobCanceller(val job: Job) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
