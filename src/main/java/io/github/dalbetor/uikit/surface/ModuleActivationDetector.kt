/*
 * Declares one call, detectActivation, that returns an ActivationStatus and leaves detection to
 * implementations.
 */
package io.github.dalbetor.uikit.surface

interface ModuleActivationDetector {
    fun detectActivation(): ActivationStatus
}
