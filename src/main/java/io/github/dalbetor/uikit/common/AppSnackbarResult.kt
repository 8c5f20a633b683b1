package io.github.dalbetor.uikit.common

/** The outcome of showing a snackbar. */
enum class AppSnackbarResult {
    /**
     * The snackbar closed without its action being used.
     */
    Dismissed,

    /**
     * The action label was tapped.
     */
    ActionPerformed,
}
