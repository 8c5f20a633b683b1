/*
 * Three states of a package: absent, installed but disabled, or enabled.
 */
package io.github.dalbetor.smscode.runtime.contract.packageenv

enum class PackageState {
    NOT_INSTALLED,
    DISABLED,
    ENABLED,
}
