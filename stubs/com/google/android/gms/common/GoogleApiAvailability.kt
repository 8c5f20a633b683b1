/*
 * Stand-in for Play services' availability check, not Google's code: Play services are taken as present,
 * because the sign-in stand-in (auth/api/identity/AuthorizationClient.kt) answers in their place.
 */
package com.google.android.gms.common

import android.content.Context

class GoogleApiAvailability private constructor() {
    /**
     * Always SUCCESS, whereas the real check can report Play services as missing or out of date.
     */
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
