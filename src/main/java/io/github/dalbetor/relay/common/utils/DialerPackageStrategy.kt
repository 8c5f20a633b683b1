/*
 * Pairs a RomFamily with a list of preferred package-name strings.
 */
package io.github.dalbetor.relay.common.utils

data class DialerPackageStrategy(
    val family: RomFamily,
    val preferredPackages: List<String>
)
