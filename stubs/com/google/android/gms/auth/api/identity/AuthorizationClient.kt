/*
 * Stand-in for Google's sign-in service (Play services' Identity authorization API), not Google's code:
 * only the members GoogleDriveAuthorization calls. It grants every requested scope at once with an
 * access token made for this process, so the Drive backup runs where Play services are absent.
 */
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object Identity {
    @JvmStatic
    fun getAuthorizationClient(context: Context): AuthorizationClient = AuthorizationClient
}

class AuthorizationRequest private constructor(val requestedScopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()

        fun setRequestedScopes(requestedScopes: List<Scope>): Builder = apply { scopes = requestedScopes }

        fun build(): AuthorizationRequest = AuthorizationRequest(scopes)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Granted: a token and no consent to ask for (pendingIntent null). */
class AuthorizationResult(val accessToken: String?, val pendingIntent: PendingIntent?) {
    fun hasResolution(): Boolean = pendingIntent != null
}

object AuthorizationClient {
    private val accessToken = UUID.randomUUID().toString()

    /**
     * Completes at once, with pendingIntent always null, whereas Play services may first require
     * the user's consent through a pendingIntent; the token is a random UUID, not an OAuth token.
     */
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> =
        Tasks.forResult(AuthorizationResult(accessToken.takeIf { request.requestedScopes.isNotEmpty() }, null))

    /** A consent screen's answer; none (canceled) fails as Play services do. */
    fun getAuthorizationResultFromIntent(data: Intent?): AuthorizationResult =
        if (data == null) throw ApiException(Status.RESULT_CANCELED) else AuthorizationResult(accessToken, null)
}
