/*
 * Holds the result of a code parse run, so that a duplicate can be told apart from a run that
 * yielded no message.
 */
package io.github.dalbetor.smscode.runtime.verification

object CodeWorker {
    /**
     * What a parse run yields: the parsed message, or none with [duplicated] set when the message
     * was already handled.
     */
    data class ParseOutcome<M>(
        val message: M?,
        val duplicated: Boolean,
    )
}
