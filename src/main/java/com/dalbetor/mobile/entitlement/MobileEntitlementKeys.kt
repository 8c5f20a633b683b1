/*
 * Names the SharedPreferences file and the key strings used by entitlement code. PUBLISHED_TOKEN
 * and PUBLISHED_ALLOWED are the two keys that MobileEntitlementGate.read looks up.
 */
package com.dalbetor.mobile.entitlement

object MobileEntitlementKeys {
    const val PREFS_NAME = "mobile_entitlement"
    const val DEVICE_ID = "device_id"
    const val KEY_THUMBPRINT = "key_thumbprint"
    const val TOKEN = "entitlement"
    const val LAST_CONFIRMED_AT = "last_confirmed_at"
    const val PENDING_CHALLENGE = "pending_challenge"
    const val RENEW_RETRY_AT = "renew_retry_at"
    const val RENEW_FAILURES = "renew_failures"
    const val PUBLISHED_TOKEN = "entitlement_token"
    const val PUBLISHED_ALLOWED = "mobile_entitlement_automation_allowed"
}
