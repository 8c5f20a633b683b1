/*
 * Models three mutually exclusive states: loading, activated with framework name and version
 * details, or not activated.
 */
package io.github.dalbetor.uikit.surface

sealed class ActivationStatus {
    data object Loading : ActivationStatus()
    data class Activated(
        val frameworkName: String,
        val frameworkVersion: String = "",
        val apiVersion: Int = -1
    ) : ActivationStatus()
    data object NotActivated : ActivationStatus()
}
