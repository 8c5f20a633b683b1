/*
 * Groups settings into plans. UiPlan and NotificationPlan sit inside ParsedSmsPlan, while
 * ObservedSmsPlan stands alone for codes that are only observed. Both top-level plans carry
 * deduplication and recording switches, and the parsed plan adds operateSmsDelays.
 */
package io.github.dalbetor.smscode.runtime.verification

/**
 * The plans that say which actions follow a parsed or observed code.
 */
object SmsCodePostParseCoordinator {
    /**
     * Says whether the code goes to the clipboard and whether a toast is shown.
     */
    data class UiPlan(
        val copyToClipboardEnabled: Boolean,
        val showToast: Boolean,
    )

    /** [autoCancelDelayMs] is null when the notification stays until dismissed. */
    data class NotificationPlan(
        val autoCancelDelayMs: Long?,
    )

    /** [autoInputDelayMs] null or not positive means auto-input runs at once. */
    data class ObservedSmsPlan(
        val autoInputEnabled: Boolean,
        val autoInputDelayMs: Long?,
        val deduplicateSmsEnabled: Boolean,
        val shouldRecord: Boolean,
    )

    /** [autoInputDelayMs] null skips auto-input; [notificationPlan] null posts no notification. */
    data class ParsedSmsPlan(
        val uiPlan: UiPlan,
        val autoInputDelayMs: Long?,
        val notificationPlan: NotificationPlan?,
        val deduplicateSmsEnabled: Boolean,
        val shouldRecord: Boolean,
        val operateSmsDelays: List<Long>,
    )
}
