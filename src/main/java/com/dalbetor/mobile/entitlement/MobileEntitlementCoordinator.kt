/*
 * Runs a device-bound entitlement lifecycle: a signing key in the Android keystore identifies the
 * install, and challenge or token activation gets a server-issued entitlement bound to that key's
 * thumbprint. Stored entitlements are renewed with DPoP proofs signed by the same key.
 * createChallenge, pollChallenge, activateByToken and the uncached part of refresh all hold one
 * mutex, so no two of them run their key, store and publish steps at once. Most results pass
 * through publish, which hands the bridge the automation flag, adds the stored token only when the
 * evaluation is allowed and cryptographically valid, and caches the evaluation for five minutes.
 * Lease-binding errors clear the stored lease and publish a fail-closed state.
 */
package com.dalbetor.mobile.entitlement

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.lang.reflect.Method
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * 核心运行链路：Keystore P-256 私钥 -> DPoP 挑战 -> 短期令牌 -> 状态发布。
 */
object MobileEntitlementCoordinator {
    private const val KEY_ALIAS = "mobile-entitlement-p256-v1"
    /**
     * Five minutes, 5 × 60,000 = 300,000 ms. Once a cached evaluation is older than this,
     * readCachedEvaluation ignores it and refresh goes back to the store and possibly the network.
     */
    private const val CACHE_TTL_MS = 5 * 60_000L
    /**
     * A kotlinx Mutex is not reentrant, so no locked operation may call another locked one while
     * holding it; refresh calls refreshUncached inside the lock, not itself.
     */
    private val operationMutex = Mutex()
    /**
     * Set once by initialize, so the startup refresh is launched at most once per process.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Volatile so that a publish on an IO thread is seen by readCachedEvaluation on any thread
     * without locking. publish writes it, and clearEntitlement and publishFailClosed reset it to
     * null.
     */
    @Volatile
    private var cachedEvaluation: CachedEvaluation? = null

    /**
     * Only the main process starts the background refresh. The launched refresh is not forced, so
     * it returns a cached evaluation if one is still fresh.
     */
    fun initialize(context: Context, scope: CoroutineScope) {
        // The process check runs first, so a non-main process returns without flipping the flag.
        // compareAndSet turns a second call in the main process into a no-op.
        if (!isMainProcess(context) || !initialized.compareAndSet(false, true)) return
        scope.launch(Dispatchers.IO) {
            refresh(context)
        }
    }

    /**
     * The age is measured in wall-clock milliseconds and the bound is inclusive. Example: stored
     * at 1,000,000 and read at 1,300,000 gives 300,000, which is still returned; at 1,300,001 it
     * returns null. An expired entry stays in the field until a later publish or clear replaces
     * it.
     */
    fun readCachedEvaluation(): MobileEntitlementEvaluation? {
        val cached = cachedEvaluation ?: return null
        return if (System.currentTimeMillis() - cached.storedAtMs <= CACHE_TTL_MS) {
            cached.evaluation
        } else {
            null
        }
    }

    fun readPendingChallenge(context: Context): String? =
        MobileEntitlementStore.readPendingChallenge(context)

    fun clearPendingChallenge(context: Context) {
        MobileEntitlementStore.clearPendingChallenge(context)
    }

    /**
     * The server records a pending challenge for this provider, tied to the current public key and
     * device facts. The challenge id is saved before the challenge is returned, so
     * readPendingChallenge can resume polling later. If saving fails, the call throws
     * entitlement_persist_failed and returns no challenge. Every failure is logged and rethrown to
     * the caller.
     */
    suspend fun createChallenge(context: Context, provider: String): MobileEntitlementChallenge =
        operationMutex.withLock {
            runCatching {
                val appContext = context.applicationContext ?: context
                // This may create a new key and record its thumbprint in the store. It throws
                // key_unavailable when the alias exists but its key cannot be read.
                val material = prepareKeyMaterial(appContext)
                val response = MobileEntitlementHttp.post(
                    url("/v1/challenges"),
                    buildJsonObject {
                        put("app_id", MobileEntitlementRuntime.config.appId)
                        put("channel", MobileEntitlementRuntime.config.channel)
                        put("provider", provider)
                        // The JWK goes out as a JSON object, not a string, so it must parse as
                        // JSON; otherwise this throws before any request is made.
                        put("public_jwk", Json.parseToJsonElement(material.publicJwk))
                        put("key_thumbprint", material.thumbprint)
                        // Optional facts such as hardware_id, app_version_code and
                        // app_signing_cert_sha256 are left out of the body when their lookup
                        // returns null; they are not sent as JSON null.
                        getHardwareDeviceId(appContext)?.let { put("hardware_id", it) }
                        put("device_name", getDeviceMarketName(appContext))
                        getAppVersionCode(appContext)?.let { put("app_version_code", it) }
                        put("os_api_level", Build.VERSION.SDK_INT)
                        put("os_version", Build.VERSION.RELEASE)
                        getAppSigningCertSha256(appContext)?.let { put("app_signing_cert_sha256", it) }
                    },
                )
                // For the qq provider this throws missing_activation_code when the server sends no
                // code, and in that case the id is never saved.
                val challenge = parseChallenge(provider, response)
                check(MobileEntitlementStore.savePendingChallenge(appContext, challenge.id)) {
                    "entitlement_persist_failed"
                }
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement challenge created provider=%s channel=%s id=%s",
                    provider,
                    MobileEntitlementRuntime.config.channel,
                    challenge.id.shortChallengeId(),
                )
                challenge
            }.onFailure { error ->
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement challenge failed provider=%s error=%s",
                    provider,
                    error.message ?: error::class.java.simpleName,
                )
            }.getOrThrow()
        }

    /**
     * The current key signs a DPoP proof for this request, and the server's status is mapped to an
     * activation state. Only "approved" has side effects: its token is checked against this key,
     * saved and published. An unknown status throws unknown_challenge_status. On a recognized
     * lease error, the lease is cleared and a fail-closed state is published before the error is
     * rethrown.
     */
    suspend fun pollChallenge(context: Context, challengeId: String): MobileEntitlementActivationState {
        // Resolved before the lock so the body and the failure handler use the same context.
        val appContext = context.applicationContext ?: context
        return operationMutex.withLock {
            runCatching {
                val material = prepareKeyMaterial(appContext)
                val statusUrl = url("/v1/challenges/$challengeId")
                // The single header holds a DPoP proof bound to GET and this exact URL, so each
                // poll builds a new proof.
                val response = MobileEntitlementHttp.get(
                    statusUrl,
                    mapOf(
                        "" to MobileEntitlementToken.createDpop(
                            keyPair = material.keyPair,
                            publicJwk = material.publicJwk,
                            method = "GET",
                            targetUrl = statusUrl,
                        ),
                    ),
                )
                val state = when (response.requiredString("status")) {
                    "pending" -> MobileEntitlementActivationState(
                        status = MobileEntitlementActivationStatus.PENDING,
                        challengeId = challengeId,
                        expiresAt = response.optionalLong("expires_at"),
                    )
                    "claimed" -> MobileEntitlementActivationState(
                        status = MobileEntitlementActivationStatus.CLAIMED,
                        challengeId = challengeId,
                    )
                    "approved" -> {
                        // Both fields must be present and non-blank. Otherwise missing_entitlement
                        // or missing_device_id is thrown and nothing is saved.
                        val token = response.requiredString("entitlement")
                        val deviceId = response.requiredString("device_id")
                        // acceptServerToken saves the token before publish runs, and publish needs
                        // that order because it reads the token back from the store.
                        MobileEntitlementActivationState(
                            status = MobileEntitlementActivationStatus.APPROVED,
                            challengeId = challengeId,
                            evaluation = publish(
                                appContext,
                                acceptServerToken(appContext, token, deviceId, material.publicJwk),
                            ),
                        )
                    }
                    "expired" -> MobileEntitlementActivationState(
                        status = MobileEntitlementActivationStatus.EXPIRED,
                        challengeId = challengeId,
                    )
                    else -> error("unknown_challenge_status")
                }
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement challenge poll status=%s id=%s",
                    state.status,
                    challengeId.shortChallengeId(),
                )
                state
            }.onFailure { error ->
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement challenge poll failed id=%s error=%s",
                    challengeId.shortChallengeId(),
                    error.message ?: error::class.java.simpleName,
                )
                // discardLease publishes fail-closed while the lock is still held; the original
                // error is still rethrown afterwards.
                if (isRecoverableLeaseError(error)) {
                    discardLease(appContext, error.message ?: "lease_mismatch")
                }
            }.getOrThrow()
        }
    }

    /**
     * The cache is checked twice. The first check skips waiting on the mutex when a fresh
     * evaluation exists, and the second picks up one published by another caller during the wait.
     * force skips both checks and counts as a renewal trigger in refreshUncached, though backoff
     * and the other renewal conditions still apply.
     */
    suspend fun refresh(
        context: Context,
        force: Boolean = false,
    ): MobileEntitlementEvaluation {
        // The return inside let leaves refresh itself, so the lock is never taken on a cache hit.
        if (!force) readCachedEvaluation()?.let { return it }
        return operationMutex.withLock {
            if (!force) readCachedEvaluation()?.let { return it }
            refreshUncached(context, force)
        }
    }

    /**
     * This call takes no lock, so it can run during another operation; if that operation publishes
     * later, its state replaces this one.
     */
    fun clearEntitlement(context: Context) {
        val appContext = context.applicationContext ?: context
        MobileEntitlementStore.clear(appContext)
        // publish puts the UNACTIVATED evaluation back into the cache, so readCachedEvaluation
        // returns it for the next five minutes.
        cachedEvaluation = null
        publish(
            appContext,
            MobileEntitlementEvaluation(
                status = MobileEntitlementStatus.UNACTIVATED,
                automationAllowed = false,
                cryptographicallyValid = false,
                renewDue = false,
                reason = "cleared",
            ),
        )
    }

    /**
     * Tells the bridge that automation is not allowed and sends no token, without reading the
     * store or the keystore. It returns the bridge's result, or false if the bridge throws.
     * Nothing is cached, so the next refresh evaluates again.
     */
    fun publishFailClosed(context: Context): Boolean {
        cachedEvaluation = null
        return runCatching {
            MobileEntitlementRuntime.bridge.publish(
                context.applicationContext ?: context,
                MobileEntitlementPublishedState(false, null),
            )
        }.getOrElse { error ->
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement fail-closed publication failed: %s",
                error.message ?: error::class.java.simpleName,
            )
            false
        }
    }

    suspend fun createQQChallenge(context: Context): MobileEntitlementChallenge =
        createChallenge(context, "qq")

    suspend fun createTelegramChallenge(context: Context): MobileEntitlementChallenge =
        createChallenge(context, "telegram")

    /**
     * Polling uses the same challenge endpoint whatever provider created the challenge.
     */
    suspend fun pollTelegramChallenge(context: Context, challengeId: String): MobileEntitlementActivationState =
        pollChallenge(context, challengeId)

    /**
     * The token is checked before the lock is taken, so malformed input fails at once with no
     * network call. Device facts are collected before key preparation, and the server's
     * entitlement then goes through acceptServerToken and publish, as for an approved challenge.
     */
    suspend fun activateByToken(context: Context, token: String): MobileEntitlementEvaluation {
        val appContext = context.applicationContext ?: context
        val normalized = token.trim().uppercase()
        // Checked after trimming and uppercasing; a 31- or 33-character result throws
        // IllegalArgumentException with invalid_token.
        require(normalized.length == 32) { "invalid_token" }
        return operationMutex.withLock {
            runCatching {
                val hardwareId = getHardwareDeviceId(appContext)
                val deviceName = getDeviceMarketName(appContext)
                val appVersionCode = getAppVersionCode(appContext)
                val signing = getAppSigningCertSha256(appContext)
                val material = prepareKeyMaterial(appContext)
                val response = MobileEntitlementHttp.post(
                    url("/v1/activate-by-token"),
                    buildJsonObject {
                        put("token", normalized)
                        put("app_id", MobileEntitlementRuntime.config.appId)
                        put("channel", MobileEntitlementRuntime.config.channel)
                        hardwareId?.let { put("hardware_id", it) }
                        put("device_name", deviceName)
                        appVersionCode?.let { put("app_version_code", it) }
                        put("os_api_level", Build.VERSION.SDK_INT)
                        put("os_version", Build.VERSION.RELEASE)
                        signing?.let { put("app_signing_cert_sha256", it) }
                        put("public_jwk", Json.parseToJsonElement(material.publicJwk))
                        put("key_thumbprint", material.thumbprint)
                    },
                )
                val entitlement = response.requiredString("entitlement")
                val deviceId = response.requiredString("device_id")
                publish(
                    appContext,
                    acceptServerToken(appContext, entitlement, deviceId, material.publicJwk),
                )
            }.onFailure { error ->
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement token activation failed error=%s",
                    error.message ?: error::class.java.simpleName,
                )
                // Same lease handling as pollChallenge: a recognized binding error clears the
                // lease and publishes fail-closed, then the error is rethrown.
                if (isRecoverableLeaseError(error)) {
                    discardLease(appContext, error.message ?: "lease_mismatch")
                }
            }.getOrThrow()
        }
    }

    /**
     * Steps: load the key, then evaluate the stored token against the current thumbprint and
     * stored device id, then decide whether renewal may run. A successful renewal saves the new
     * token and records the confirmation time. A failed one raises the backoff and, for lease
     * errors, key mismatch or revocation, drops the lease. A key mismatch that cannot be renewed
     * publishes fail-closed. Every return path ends in publish.
     */
    private suspend fun refreshUncached(
        context: Context,
        forceConfirm: Boolean = false,
    ): MobileEntitlementEvaluation {
        val appContext = context.applicationContext ?: context
        // A keystore failure is published as fail-closed key_unavailable and not thrown, so
        // refresh callers still get an evaluation on this path.
        val material = try {
            prepareKeyMaterial(appContext)
        } catch (error: Throwable) {
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement key unavailable: %s",
                error.message ?: error::class.java.simpleName,
            )
            return publish(appContext, failClosedEvaluation("key_unavailable"))
        }
        val publicJwk = material.publicJwk
        val keyThumbprint = material.thumbprint
        val snapshot = MobileEntitlementStore.read(appContext)
        var evaluation = MobileEntitlementToken.evaluate(snapshot.token, expectation(keyThumbprint, snapshot.deviceId))
        // A key mismatch is seen only through this reason string. It means the token was bound to
        // a different thumbprint than the current keystore key.
        val keyThumbprintMismatch = evaluation.reason == "invalid_key_thumbprint"
        // Stored in epoch seconds. The value is kept when renewal is skipped or fails for ordinary
        // reasons, and set to zero when the lease is dropped.
        var lastConfirmedAt = MobileEntitlementStore.readLastConfirmedAt(appContext)

        // The device id from the evaluated token's claims wins; the stored device id is the
        // fallback.
        val deviceId = evaluation.claims?.deviceId ?: snapshot.deviceId
        // Renewal needs a device id, a stored non-blank token and an expired backoff, plus one
        // trigger: key mismatch (rebind), an open renew window, or force. Example: ACTIVE,
        // renewDue false, claims present, no mismatch and not forced means no network call, and
        // the stored evaluation is published.
        val canAttemptRenew = deviceId != null &&
            !snapshot.token.isNullOrBlank() &&
            renewalBackoffPermits(appContext) &&
            (keyThumbprintMismatch || renewWindowDue(evaluation) || forceConfirm)
        if (canAttemptRenew) {
            // The hardware id is collected only for a rebind, so renew sends hardware_id only in
            // that case.
            val hardwareDeviceId = if (keyThumbprintMismatch) getHardwareDeviceId(appContext) else null
            // A rebind without a hardware id is not tried. The lease is cleared and fail-closed is
            // published, and no backoff failure is recorded.
            if (keyThumbprintMismatch && hardwareDeviceId == null) {
                MobileEntitlementStore.clearLease(appContext)
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement lease discarded reason=key_thumbprint_mismatch current=%s hardware_id_unavailable",
                    keyThumbprint.shortThumbprint(),
                )
                return publish(appContext, failClosedEvaluation("key_thumbprint_mismatch"))
            }
            runCatching {
                // The DPoP proof is signed with the current key. During a rebind the same current
                // public JWK is also sent as new_public_jwk.
                val renewed = renew(
                    appContext = appContext,
                    keyPair = material.keyPair,
                    publicJwk = material.publicJwk,
                    snapshot = snapshot,
                    deviceId = deviceId,
                    newPublicJwk = if (keyThumbprintMismatch) publicJwk else null,
                    hardwareId = hardwareDeviceId,
                )
                // Saved with the current thumbprint, so the next stored-token evaluation no longer
                // reports a mismatch.
                check(MobileEntitlementStore.save(appContext, renewed, deviceId, keyThumbprint)) {
                    "entitlement_persist_failed"
                }
                renewed
            }.onSuccess { renewed ->
                evaluation = MobileEntitlementToken.evaluate(renewed, expectation(keyThumbprint, deviceId))
                lastConfirmedAt = System.currentTimeMillis() / 1000L
                MobileEntitlementStore.saveLastConfirmedAt(appContext, lastConfirmedAt)
                if (keyThumbprintMismatch) {
                    MobileEntitlementRuntime.bridge.log(
                        "Mobile entitlement key rebind succeeded device_id=%s new_thumbprint=%s",
                        deviceId,
                        keyThumbprint.shortThumbprint(),
                    )
                }
            }.onFailure { error ->
                MobileEntitlementRuntime.bridge.log(
                    "Mobile entitlement renewal failed: %s",
                    error.message ?: error::class.java.simpleName,
                )
                // Each failure adds one to the stored count, and the next allowed attempt is now
                // in seconds plus the delay that renewBackoffSeconds picks for the new count.
                val (_, currentFailures) = MobileEntitlementStore.readRenewBackoff(appContext)
                val nextFailures = currentFailures + 1
                MobileEntitlementStore.recordRenewFailure(
                    appContext,
                    System.currentTimeMillis() / 1000L + renewBackoffSeconds(nextFailures),
                    nextFailures,
                )
                // For a key mismatch or a lease-binding error, the lease is dropped and the
                // evaluation is redone with no token, carrying the error message as its reason.
                // device_revoked drops the lease as well but keeps evaluate's own reason. Any
                // other error, such as a network failure, leaves the stored evaluation as it was,
                // so a token that is still valid keeps working.
                if (keyThumbprintMismatch || isRecoverableLeaseError(error)) {
                    MobileEntitlementStore.clearLease(appContext)
                    lastConfirmedAt = 0L
                    evaluation = MobileEntitlementToken.evaluate(
                        token = null,
                        expectation = expectation(keyThumbprint, null),
                    ).copy(reason = error.message)
                } else if (error.message == "device_revoked") {
                    MobileEntitlementStore.clearLease(appContext)
                    lastConfirmedAt = 0L
                    evaluation = MobileEntitlementToken.evaluate(
                        token = null,
                        expectation = expectation(keyThumbprint, null),
                    )
                }
            }
        } else if (keyThumbprintMismatch) {
            // A mismatch where renewal is not possible, because there is no device id, no token,
            // or backoff is still active, discards the lease without contacting the server.
            MobileEntitlementStore.clearLease(appContext)
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement lease discarded reason=key_thumbprint_mismatch current=%s",
                keyThumbprint.shortThumbprint(),
            )
            return publish(appContext, failClosedEvaluation("key_thumbprint_mismatch"))
        }
        // The evaluator's result does not carry the confirmation time, so it is attached here; it
        // is zero when the lease was dropped.
        return publish(appContext, evaluation.copy(lastConfirmedAt = lastConfirmedAt))
    }

    /**
     * Posts the current entitlement with a DPoP proof for POST and the renew URL. The returned
     * token must validate against the thumbprint of publicJwk and the same device id, with
     * enforcement forced, and must be valid and allow automation; otherwise this throws with the
     * evaluation's reason. Nothing is stored here; the caller saves the token.
     */
    private suspend fun renew(
        appContext: Context,
        keyPair: KeyPair,
        publicJwk: String,
        snapshot: EntitlementSnapshot,
        deviceId: String,
        newPublicJwk: String? = null,
        hardwareId: String? = null,
    ): String {
        val renewUrl = url("/v1/leases/renew")
        val deviceName = getDeviceMarketName(appContext)
        val response = MobileEntitlementHttp.post(
            renewUrl,
            buildJsonObject {
                // refreshUncached has already made sure the token is non-blank, so this only fires
                // if renew is called another way.
                put("entitlement", snapshot.token ?: error("missing_entitlement"))
                put(
                    "dpop",
                    MobileEntitlementToken.createDpop(
                        keyPair = keyPair,
                        publicJwk = publicJwk,
                        method = "POST",
                        targetUrl = renewUrl,
                    ),
                )
                put("device_name", deviceName)
                newPublicJwk?.let { put("new_public_jwk", Json.parseToJsonElement(it)) }
                hardwareId?.let { put("hardware_id", it) }
            },
        )
        val renewed = response.requiredString("entitlement")
        val evaluation = MobileEntitlementToken.evaluate(
            token = renewed,
            expectation = expectation(
                keyThumbprint = MobileEntitlementToken.thumbprint(publicJwk),
                deviceId = deviceId,
                enforce = true,
            ),
        )
        if (!evaluation.cryptographicallyValid || !evaluation.automationAllowed) {
            error(evaluation.reason ?: "invalid_renewed_entitlement")
        }
        return renewed
    }

    /**
     * Validates with enforcement on and no expected device id, then requires the claims' device id
     * to equal the response's device_id. Unlike renew, it does not require automationAllowed, so a
     * valid but disallowed token is still stored and returned. The confirmation time is saved in
     * seconds.
     */
    private suspend fun acceptServerToken(
        appContext: Context,
        token: String,
        responseDeviceId: String,
        publicJwk: String,
    ): MobileEntitlementEvaluation {
        val evaluation = MobileEntitlementToken.evaluate(
            token = token,
            expectation = expectation(MobileEntitlementToken.thumbprint(publicJwk), null, enforce = true),
        )
        // A token without claims gives null here, and null never equals the non-null response
        // device id, so such a token is rejected.
        if (!evaluation.cryptographicallyValid || evaluation.claims?.deviceId != responseDeviceId) {
            error(evaluation.reason ?: "invalid_server_entitlement")
        }
        check(
            MobileEntitlementStore.save(
                context = appContext,
                token = token,
                deviceId = responseDeviceId,
                keyThumbprint = MobileEntitlementToken.thumbprint(publicJwk),
            ),
        ) { "entitlement_persist_failed" }
        val confirmedAtSeconds = System.currentTimeMillis() / 1000L
        MobileEntitlementStore.saveLastConfirmedAt(appContext, confirmedAtSeconds)
        return evaluation.copy(lastConfirmedAt = confirmedAtSeconds)
    }

    /**
     * The token comes from the store, not from the evaluation, so callers must save before
     * publishing. A bridge failure, whether it returns false or throws, is only logged; the
     * evaluation is still cached and returned.
     */
    private fun publish(
        context: Context,
        evaluation: MobileEntitlementEvaluation,
    ): MobileEntitlementEvaluation {
        val snapshot = MobileEntitlementStore.read(context)
        // Example: allowed true and valid false publishes automationAllowed true with a null
        // token; allowed false and valid true also withholds the token.
        val tokenToPublish = snapshot.token
            ?.takeIf { evaluation.automationAllowed && evaluation.cryptographicallyValid }
        val publication = MobileEntitlementPublishedState(
            automationAllowed = evaluation.automationAllowed,
            entitlementToken = tokenToPublish,
        )
        runCatching {
            MobileEntitlementRuntime.bridge.publish(context, publication)
        }.onSuccess { published ->
            if (!published) MobileEntitlementRuntime.bridge.log("Mobile entitlement state publication failed")
        }.onFailure { error ->
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement state publication threw: %s",
                error.message ?: error::class.java.simpleName,
            )
        }
        MobileEntitlementRuntime.bridge.log(
            "Mobile entitlement state=%s allowed=%s renewDue=%s reason=%s",
            evaluation.status,
            evaluation.automationAllowed,
            evaluation.renewDue,
            evaluation.reason ?: "none",
        )
        cachedEvaluation = CachedEvaluation(
            evaluation = evaluation,
            storedAtMs = System.currentTimeMillis(),
        )
        return evaluation
    }

    /**
     * ACTIVE renews when the evaluator sets renewDue or gives no claims. GRACE always renews.
     * Every other status returns false, so it never triggers renewal through this path.
     */
    private fun renewWindowDue(evaluation: MobileEntitlementEvaluation): Boolean =
        when (evaluation.status) {
            MobileEntitlementStatus.ACTIVE -> evaluation.renewDue || evaluation.claims == null
            MobileEntitlementStatus.GRACE -> true
            else -> false
        }

    private fun shouldRenewOnline(
        context: Context,
        evaluation: MobileEntitlementEvaluation,
    ): Boolean {
        if (!renewWindowDue(evaluation)) return false
        return renewalBackoffPermits(context)
    }

    /**
     * The next-attempt time is in epoch seconds, and the comparison is inclusive. Example: next
     * 1,000 with now 999 gives false, and with now 1,000 gives true.
     */
    private fun renewalBackoffPermits(context: Context): Boolean {
        val (nextAttemptAtSeconds, _) = MobileEntitlementStore.readRenewBackoff(context)
        return System.currentTimeMillis() / 1000L >= nextAttemptAtSeconds
    }

    /**
     * The store is cleared first, so publish finds no stored token to hand out.
     */
    private fun discardLease(context: Context, reason: String) {
        MobileEntitlementStore.clearLease(context)
        publish(context, failClosedEvaluation(reason))
    }

    /**
     * Builds the values a token must match: issuer, app, channel, key and device. enforce defaults
     * to the configured flag, and callers checking newly received server tokens pass true.
     */
    private fun expectation(
        keyThumbprint: String,
        deviceId: String?,
        enforce: Boolean = MobileEntitlementRuntime.config.enforced,
    ): EntitlementExpectation = EntitlementExpectation(
        issuer = MobileEntitlementRuntime.config.apiOrigin.trimEnd(*charArrayOf()),
        appId = MobileEntitlementRuntime.config.appId,
        channel = MobileEntitlementRuntime.config.channel,
        keyThumbprint = keyThumbprint,
        deviceId = deviceId,
        enforce = enforce,
    )

    /**
     * Evaluates a missing token with no device id under enforcement, so the outcome depends only
     * on how evaluate treats a missing token; the reason is then replaced with the caller's.
     */
    private fun failClosedEvaluation(reason: String) = MobileEntitlementToken.evaluate(
        token = null,
        expectation = expectation("", null, enforce = true),
    ).copy(reason = reason)

    /**
     * If the stored thumbprint differs from the current key's, the new thumbprint is written; a
     * failed write throws entitlement_persist_failed. The stored lease is left alone here, and
     * refreshUncached detects the mismatch later.
     */
    private fun prepareKeyMaterial(context: Context): EntitlementKeyMaterial {
        val material = loadOrCreateKeyMaterial()
        val snapshot = MobileEntitlementStore.read(context)
        if (material.created) {
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement key created alias=%s current=%s",
                KEY_ALIAS,
                material.thumbprint.shortThumbprint(),
            )
        }
        if (snapshot.keyThumbprint != material.thumbprint) {
            MobileEntitlementRuntime.bridge.log(
                "Mobile entitlement key thumbprint updated alias=%s stored=%s current=%s created=%s",
                KEY_ALIAS,
                snapshot.keyThumbprint?.shortThumbprint() ?: "none",
                material.thumbprint.shortThumbprint(),
                material.created,
            )
            check(MobileEntitlementStore.saveKeyThumbprint(context, material.thumbprint)) {
                "entitlement_persist_failed"
            }
        }
        return material
    }

    /**
     * A missing alias leads to a new key, and a readable certificate with a private key is reused.
     * If the failure's cause chain holds KeyPermanentlyInvalidatedException, the entry is deleted
     * and regenerated; anything else throws key_unavailable with the read failure as cause.
     */
    private fun loadOrCreateKeyMaterial(): EntitlementKeyMaterial {
        // AndroidKeyStore must be loaded with a null parameter before it can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val aliasPresent = runCatching { keyStore.containsAlias(KEY_ALIAS) }
            .getOrElse { error -> throw IllegalStateException("key_unavailable", error) }
        if (!aliasPresent) {
            return generateKeyMaterial(aliasPresent = false, reason = "alias_missing")
        }
        val restored = runCatching {
            // A missing certificate or a key that is not a PrivateKey ends the block with null and
            // no exception. That case falls through to the key_unavailable throw and is logged as
            // missing_key_material.
            val certificate = keyStore.getCertificate(KEY_ALIAS) ?: return@runCatching null
            val key = keyStore.getKey(KEY_ALIAS, null) as? PrivateKey ?: return@runCatching null
            KeyPair(certificate.publicKey, key)
        }
        val restoredKeyPair = restored.getOrNull()
        if (restoredKeyPair != null) {
            val publicJwk = MobileEntitlementToken.publicJwk(restoredKeyPair)
            return EntitlementKeyMaterial(
                keyPair = restoredKeyPair,
                publicJwk = publicJwk,
                thumbprint = MobileEntitlementToken.thumbprint(publicJwk),
                created = false,
            )
        }
        val readFailure = restored.exceptionOrNull()
        if (readFailure?.hasCause<KeyPermanentlyInvalidatedException>() == true) {
            keyStore.deleteEntry(KEY_ALIAS)
            return generateKeyMaterial(aliasPresent = true, reason = "permanently_invalidated")
        }
        MobileEntitlementRuntime.bridge.log(
            "Mobile entitlement key unavailable alias=%s alias_present=true private_key_readable=false reason=%s",
            KEY_ALIAS,
            readFailure?.let { it::class.java.simpleName } ?: "missing_key_material",
        )
        throw IllegalStateException("key_unavailable", readFailure)
    }

    /**
     * The key can sign and verify with SHA-256 and needs no user authentication, so background
     * renewal can use it without a prompt. The log's private_key_readable is always false on this
     * path.
     */
    private fun generateKeyMaterial(
        aliasPresent: Boolean,
        reason: String,
    ): EntitlementKeyMaterial {
        val generator = KeyPairGenerator.getInstance(
            "",
            "AndroidKeyStore",
        )
        generator.initialize(
            KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setAlgorithmParameterSpec(ECGenParameterSpec(""))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(false)
                .build(),
        )
        val keyPair = generator.generateKeyPair()
        val publicJwk = MobileEntitlementToken.publicJwk(keyPair)
        MobileEntitlementRuntime.bridge.log(
            "Mobile entitlement key replaced alias=%s alias_present=%s private_key_readable=%s current=%s reason=%s",
            KEY_ALIAS,
            aliasPresent,
            false,
            MobileEntitlementToken.thumbprint(publicJwk).shortThumbprint(),
            reason,
        )
        return EntitlementKeyMaterial(
            keyPair = keyPair,
            publicJwk = publicJwk,
            thumbprint = MobileEntitlementToken.thumbprint(publicJwk),
            created = true,
        )
    }

    /**
     * Walks from this throwable through each cause and returns true at the first instance of T.
     */
    private inline fun <reified T : Throwable> Throwable.hasCause(): Boolean {
        var current: Throwable? = this
        while (current != null) {
            if (current is T) return true
            current = current.cause
        }
        return false
    }

    /**
     * The constructor arguments are positional, so their order must match the challenge class.
     * challenge_id and expires_at are required; each other field becomes null when missing or
     * blank.
     */
    internal fun parseChallenge(provider: String, response: JsonObject): MobileEntitlementChallenge {
        val challenge = MobileEntitlementChallenge(
            response.requiredString("challenge_id"),
            response.requiredLong("expires_at"),
            response.optionalString(""),
            response.optionalString("activation_code"),
            response.optionalString(""),
            response.optionalString("qq_group_id"),
        )
        if (provider == "qq" && challenge.activationCode.isNullOrBlank()) {
            error("missing_activation_code")
        }
        return challenge
    }

    private fun url(path: String): String =
        MobileEntitlementRuntime.config.apiOrigin.trimEnd(*charArrayOf()) + path

    /**
     * Reads a fixed list of system properties through reflection on SystemProperties.get, and the
     * first non-blank value wins, in the order shown. A reflection failure, or no value at all,
     * falls back to Build.MODEL.
     */
    private fun getDeviceMarketName(context: Context): String {
        val oplusEnName = try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            getMethod.readSystemProperty("ro.vendor.oplus.market.enname")
                ?: getMethod.readSystemProperty("ro.vendor.oplus.market.name")
                ?: getMethod.readSystemProperty("ro.oplus.market.name")
                ?: getMethod.readSystemProperty("ro.product.marketname")
                ?: getMethod.readSystemProperty("ro.vivo.market.name")
                ?: getMethod.readSystemProperty("ro.config.marketing_name")
                ?: getMethod.readSystemProperty("ro.product.model")
        } catch (_: Throwable) {
            null
        }
        return oplusEnName?.takeIf { it.isNotBlank() } ?: Build.MODEL
    }

    /**
     * Calls the static method with a null receiver. A result that is not a String, or is blank,
     * becomes null so the elvis chain moves on to the next key.
     */
    private fun Method.readSystemProperty(key: String): String? =
        invoke(null, key)
            ?.let { it as? String }
            ?.trim()
            ?.takeIf(String::isNotBlank)

    /**
     * Tries three sources in order: the DRM device unique id, then the serial properties, then
     * ANDROID_ID. Each value is hashed with SHA-256 before it is returned, so the raw value is
     * never returned. It returns null when every source fails, and callers then leave hardware_id
     * out.
     */
    private fun getHardwareDeviceId(context: Context): String? {
        val widevineUuid = UUID(-1301668207276963122L, -6645017420684408105L)
        val widevineId = runCatching {
            // MediaDrm is opened for the scheme this UUID names; if the device does not support
            // it, the constructor throws and runCatching gives null. use closes the object after
            // the read.
            MediaDrm(widevineUuid).use { drm ->
                drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            }
        }.getOrNull()
        if (widevineId != null && widevineId.isNotEmpty()) {
            return hashedHardwareId("", widevineId)
        }

        val buildSerial = runCatching {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            val bootSerial = getMethod.invoke(null, "ro.boot.serialno") as? String
            val serial = getMethod.invoke(null, "ro.serialno") as? String
            // ro.boot.serialno is preferred, and a value of "unknown" counts as absent for both
            // properties.
            bootSerial?.takeIf { it.isNotBlank() && it != "unknown" }
                ?: serial?.takeIf { it.isNotBlank() && it != "unknown" }
        }.getOrNull()
        if (!buildSerial.isNullOrBlank()) {
            return hashedHardwareId("serial", buildSerial.toByteArray(Charsets.UTF_8))
        }

        val androidId = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()?.takeIf { it.isNotBlank() && it != "" }
        if (!androidId.isNullOrBlank()) {
            return hashedHardwareId("android_id", androidId.toByteArray(Charsets.UTF_8))
        }

        MobileEntitlementRuntime.bridge.log("Mobile entitlement hardware id unavailable")
        return null
    }

    /**
     * SHA-256 gives 32 bytes, which URL-safe Base64 without padding turns into 43 characters (256
     * bits / 6, rounded up). The source label is only logged and is not mixed into the hash.
     */
    private fun hashedHardwareId(source: String, material: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(material)
        MobileEntitlementRuntime.bridge.log("Mobile entitlement hardware id source=%s", source)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
    }

    /**
     * longVersionCode; any failure, such as the package lookup throwing, gives null.
     */
    private fun getAppVersionCode(context: Context): Long? =
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        }.getOrNull()

    /**
     * With several signers it uses apkContentsSigners; otherwise it uses the signing history. The
     * first certificate is hashed with SHA-256, and each of the 32 digest bytes is formatted and
     * joined with no separator. It is null if any step is missing or throws.
     */
    private fun getAppSigningCertSha256(context: Context): String? =
        runCatching {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES,
            )
            val signingInfo = packageInfo.signingInfo
            val signature = if (signingInfo?.hasMultipleSigners() == true) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo?.signingCertificateHistory
            }?.firstOrNull()?.toByteArray()
                ?: return@runCatching null
            MessageDigest.getInstance("SHA-256")
                .digest(signature)
                .joinToString("") { "".format(it) }
        }.getOrNull()

    /**
     * Logs carry only an 8-character prefix; shorter strings are returned whole.
     */
    private fun String.shortThumbprint(): String = take(8)

    private fun String.shortChallengeId(): String = take(8)

    /**
     * A missing key, JSON null or a blank value gives null. jsonPrimitive throws when the element
     * is an object or array.
     */
    private fun JsonObject.optionalString(name: String): String? =
        this[name]?.jsonPrimitive?.contentOrNull?.takeIf(String::isNotBlank)

    /**
     * The error message is missing_ plus the field name, for example missing_challenge_id.
     */
    private fun JsonObject.requiredString(name: String): String =
        optionalString(name) ?: error("missing_$name")

    /**
     * Null for a missing element or one whose content is not an integer.
     */
    private fun JsonObject.optionalLong(name: String): Long? =
        this[name]?.jsonPrimitive?.longOrNull

    private fun JsonObject.requiredLong(name: String): Long =
        optionalLong(name) ?: error("missing_$name")

    /**
     * Matched on the exact message text, so a reworded or wrapped message is not treated as a
     * lease error.
     */
    private fun isRecoverableLeaseError(error: Throwable): Boolean =
        error.message in setOf(
            "wrong_dpop_key",
            "lease_binding_mismatch",
            "challenge_key_mismatch",
            "hardware_mismatch",
        )

    /**
     * The main process's name equals the package name, so processes with a suffixed name return
     * false.
     */
    private fun isMainProcess(context: Context): Boolean {
        val applicationContext = context.applicationContext ?: context
        return Application.getProcessName() == applicationContext.packageName
    }

    private val RENEW_BACKOFF_SECONDS = longArrayOf()

    private fun renewBackoffSeconds(failures: Int): Long =
        RENEW_BACKOFF_SECONDS[(failures - 1).coerceIn(0, RENEW_BACKOFF_SECONDS.lastIndex)]

    /**
     * Pairs an evaluation with the wall-clock time in milliseconds when it was published, which
     * readCachedEvaluation compares against the TTL.
     */
    private data class CachedEvaluation(
        val evaluation: MobileEntitlementEvaluation,
        val storedAtMs: Long,
    )
}
