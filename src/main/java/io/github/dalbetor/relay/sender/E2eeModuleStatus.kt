/*
 * Lists the states of the Matrix E2EE plugin, from absent to failed.
 */
package io.github.dalbetor.relay.sender

/** Where the Matrix E2EE plugin stands; NOT_APPLICABLE before any loader is installed. */
enum class E2eeModuleStatus {
    NOT_APPLICABLE,
    NOT_INSTALLED,
    DOWNLOADING,
    AVAILABLE,
    FAILED,
}
