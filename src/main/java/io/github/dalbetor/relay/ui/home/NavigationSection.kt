package io.github.dalbetor.relay.ui.home

/**
 * Declaration order fixes each section's ordinal, so reordering changes any ordinal-based lookup.
 */
internal enum class NavigationSection {
    OVERVIEW,
    APPS,
    RECORDS,
    ADVANCED,
    SETTINGS
}
