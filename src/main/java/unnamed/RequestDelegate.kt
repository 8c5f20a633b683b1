/*
 * Wraps a Job, so two delegates are equal and hash alike exactly when their jobs are equal.
 */
package unnamed

import kotlinx.coroutines.Job

/** The base implementation of [Delegate]. */
class RequestDelegate(
    @JvmField val job: Job
) : Delegate {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is RequestDelegate && job == other.job)
    }

    override fun hashCode(): Int {
        return job.hashCode()
    }

    override fun toString(): String {
        return "BaseRequestDelegate(job=$job)"
    }
}
