/*
 * Requests the drive.file scope through the Play services AuthorizationClient and reduces the
 * result to three outcomes. A caller with an activity can launch the NeedsConsent intent, then
 * read the token from the returned intent with tokenFromConsent. A background caller such as the
 * worker can only use a Token. Missing Play services, a thrown request and an empty result all
 * become Unavailable or null, never an exception.
 */
package io.github.dalbetor.relay.backup.drive

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.tasks.await

/** Drive access through Google's sign-in service (Play services): a token, a consent to ask for, or none to be had. */
object GoogleDriveAuthorization {
    /**
     * drive.file limits access to the files this app creates or opens, not the user's whole Drive.
     */
    private const val DRIVE_FILE_SCOPE = "https://www.googleapis.com/auth/drive.file"

    sealed interface Outcome {
        data class Token(val value: String) : Outcome
        data class NeedsConsent(val pendingIntent: PendingIntent) : Outcome
        data object Unavailable : Outcome
    }

    /** Whether Play services are on the device; without them there is no sign-in. */
    fun isAvailable(context: Context): Boolean =
        runCatching { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }.getOrDefault(false)

    /** Asks for the Drive scope; context is the activity when consent may follow. */
    suspend fun authorize(context: Context): Outcome {
        if (!isAvailable(context)) return Outcome.Unavailable
        val request = AuthorizationRequest.builder().setRequestedScopes(listOf(Scope(DRIVE_FILE_SCOPE))).build()
        // A request that throws or whose task fails gives Unavailable, not an error.
        val result = runCatching { Identity.getAuthorizationClient(context).authorize(request).await() }.getOrNull() ?: return Outcome.Unavailable
        val pendingIntent = result.pendingIntent
        return when {
            // Consent is chosen only when a resolution exists and its intent is not null.
            // Otherwise the access token is used, and with neither the outcome is Unavailable.
            result.hasResolution() && pendingIntent != null -> Outcome.NeedsConsent(pendingIntent)
            else -> result.accessToken?.let { Outcome.Token(it) } ?: Outcome.Unavailable
        }
    }

    /** The token the consent screen's result carries; null when it was canceled or refused. */
    fun tokenFromConsent(context: Context, data: Intent?): String? =
        runCatching { Identity.getAuthorizationClient(context).getAuthorizationResultFromIntent(data).accessToken }.getOrNull()
}
