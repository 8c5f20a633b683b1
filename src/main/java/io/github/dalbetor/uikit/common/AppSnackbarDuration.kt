/*
 * Sealed set of snackbar display lengths: three fixed choices plus Custom, whose init throws
 * IllegalArgumentException for zero or negative milliseconds.
 */
package io.github.dalbetor.uikit.common


sealed interface AppSnackbarDuration {
    data object Short : AppSnackbarDuration
    data object Long : AppSnackbarDuration
    data object Indefinite : AppSnackbarDuration
    data class Custom(val durationMillis: kotlin.Long) : AppSnackbarDuration {
        init {
            if (durationMillis <= 0) {
                throw IllegalArgumentException("durationMillis must be greater than 0")
            }
        }
    }
}
