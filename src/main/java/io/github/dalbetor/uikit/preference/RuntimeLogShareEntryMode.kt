/*
 * Three options for where the share log entry is placed among the diagnostics preferences.
 */
package io.github.dalbetor.uikit.preference

enum class RuntimeLogShareEntryMode {
    SEPARATE_ITEM,
    VERBOSE_TITLE,
    VERBOSE_ROW,
}
