/*
 * Enumerates three ROM families: HyperOS, AOSP-like builds, and an UNKNOWN value.
 */
package io.github.dalbetor.relay.common.utils

enum class RomFamily {
    HYPER_OS,
    AOSP_LIKE,
    UNKNOWN
}
