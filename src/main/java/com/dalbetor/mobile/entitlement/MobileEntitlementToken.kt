/*
 * Builds and checks compact ES256 JSON Web Signatures on P-256 keys: createDpop signs a proof
 * bound to an HTTP method and URL, and evaluate verifies an entitlement token's signature, claims
 * and time windows and turns them into a status. signCompact converts the DER signature that the
 * Java security API produces into the fixed 64-byte r‖s form, and verifySignature converts it back
 * with joseToDer before verifying. publicJwk and thumbprint turn a key pair into a JWK string and
 * a SHA-256 hash of it. The only shared state is the immutable Json instance; evaluate reads the
 * signing key from MobileEntitlementRuntime.config() when the caller passes none.
 */
package com.dalbetor.mobile.entitlement

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPair
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import java.util.UUID

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

object MobileEntitlementToken {
    private const val EXPECTED_AUDIENCE = "mobile-entitlement"
    private const val EXPECTED_ALGORITHM = "ES256"
    private const val CURVE = "P-256"
    /**
     * Allowed lead of iat over the local clock: with nowSeconds 1000, iat 1060 passes and iat 1061
     * fails with token_from_future.
     */
    private const val CLOCK_SKEW_SECONDS = 60L
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * publicJwk must be JSON text; it is embedded as an object under "jwk" in the header, and
     * nothing checks that it matches keyPair. A fresh random jti makes every proof distinct even
     * for the same method, URL and second.
     */
    fun createDpop(
        keyPair: KeyPair,
        publicJwk: String,
        method: String,
        targetUrl: String,
        nowSeconds: Long = System.currentTimeMillis() / 1000,
    ): String {
        val header = buildJsonObject {
            put("typ", "dpop+jwt")
            put("alg", "ES256")
            put("jwk", json.parseToJsonElement(publicJwk))
        }.toString()
        val payload = buildJsonObject {
            put("htu", targetUrl)
            put("htm", method)
            put("iat", nowSeconds)
            put("jti", UUID.randomUUID().toString())
        }.toString()
        return signCompact(header, payload, keyPair.private)
    }

    /**
     * Failures in the token do not escape as exceptions: each one becomes an INVALID result whose
     * reason is the failed require message. A null or blank token gives UNACTIVATED with
     * automation blocked when enforcing, and MIGRATION with automation allowed otherwise.
     */
    fun evaluate(
        token: String?,
        expectation: EntitlementExpectation,
        signingPublicJwk: String? = null,
        nowSeconds: Long = System.currentTimeMillis() / 1000,
    ): MobileEntitlementEvaluation {
        if (token.isNullOrBlank()) {
            return MobileEntitlementEvaluation(
                status = if (expectation.enforce) MobileEntitlementStatus.UNACTIVATED else MobileEntitlementStatus.MIGRATION,
                automationAllowed = !expectation.enforce,
                renewDue = false,
                cryptographicallyValid = false,
                reason = "missing_token",
            )
        }

        // The config lookup on the signature line runs inside this block too, so an exception
        // there also ends as INVALID rather than propagating.
        return runCatching {
            val parts = token.split('.')
            require(parts.size == 3) { "invalid_jws_parts" }
            val header = parseObject(decode(parts[0]))
            // The algorithm is checked before the signature, and the key comes from the caller or
            // config, never from the token header.
            require(requiredString(header, "alg") == EXPECTED_ALGORITHM) { "invalid_jws_alg" }
            // The signature covers the original encoded segments, so the check never depends on
            // how the JSON would be re-serialized.
            require(verifySignature(parts[0], parts[1], parts[2], signingPublicJwk ?: MobileEntitlementRuntime.config().signingPublicJwk)) { "invalid_jws_signature" }

            val claims = parseClaims(parseObject(decode(parts[1])))
            require(claims.issuer == expectation.issuer) { "invalid_issuer" }
            require(claims.audience == EXPECTED_AUDIENCE) { "invalid_audience" }
            require(claims.appId == expectation.appId) { "invalid_app_id" }
            expectation.channel?.let { expectedChannel ->
                require(claims.channel == expectedChannel) { "invalid_channel" }
            }
            expectation.keyThumbprint?.let { expectedThumbprint ->
                require(claims.keyThumbprint == expectedThumbprint) { "invalid_key_thumbprint" }
            }
            expectation.deviceId?.let { expectedDeviceId ->
                require(claims.deviceId == expectedDeviceId) { "invalid_device_id" }
            }
            // iat is only checked against the future here; past expiry is reported through status
            // below rather than rejected.
            require(claims.issuedAt <= nowSeconds + CLOCK_SKEW_SECONDS) { "token_from_future" }
            // Together with the next line this enforces iat ≤ renew_after ≤ lease_until ≤ exp.
            require(claims.issuedAt <= claims.renewAfter && claims.renewAfter <= claims.leaseUntil) { "invalid_renew_window" }
            require(claims.leaseUntil <= claims.expiresAt) { "invalid_expiry_window" }
            require(claims.leaseVersion > 0) { "invalid_lease_version" }

            // With iat 0, renew_after 100, lease_until 200 and exp 300: at now 150 the status is
            // ACTIVE with renewDue; at 250 it is GRACE with renewDue; at 300 it is EXPIRED with
            // renewDue false. When enforcing, automation is blocked only once expired.
            val expired = claims.expiresAt <= nowSeconds
            val needsRenewal = nowSeconds >= claims.renewAfter && !expired
            val status = when {
                expired -> MobileEntitlementStatus.EXPIRED
                nowSeconds >= claims.leaseUntil -> MobileEntitlementStatus.GRACE
                else -> MobileEntitlementStatus.ACTIVE
            }
            MobileEntitlementEvaluation(
                status = status,
                automationAllowed = !expectation.enforce || !expired,
                renewDue = needsRenewal,
                cryptographicallyValid = true,
                claims = claims,
            )
        }.getOrElse { error ->
            MobileEntitlementEvaluation(
                status = MobileEntitlementStatus.INVALID,
                automationAllowed = !expectation.enforce,
                renewDue = false,
                cryptographicallyValid = false,
                reason = error.message ?: error::class.java.simpleName,
            )
        }
    }


    /**
     * The cast throws ClassCastException for a non-EC key; each coordinate is left-padded to
     * exactly 32 bytes before base64url encoding.
     */
    fun publicJwk(keyPair: KeyPair): String {
        val publicKey = keyPair.public as ECPublicKey
        return buildJsonObject {
            put("kty", "EC")
            put("crv", CURVE)
            put("x", encodeFixed(publicKey.w.affineX))
            put("y", encodeFixed(publicKey.w.affineY))
        }.toString()
    }

    /**
     * Members are written in sorted order with no whitespace, then hashed with SHA-256 and
     * base64url-encoded without padding. x and y are copied verbatim as strings, so two encodings
     * of the same point hash differently.
     */
    fun thumbprint(publicJwk: String): String {
        val jwk = json.parseToJsonElement(publicJwk).jsonObject
        require(jwk["kty"]?.jsonPrimitive?.content == "EC") { "invalid_jwk_kty" }
        require(jwk["crv"]?.jsonPrimitive?.content == CURVE) { "invalid_jwk_curve" }
        val canonical = buildString {
            append("{\"crv\":\"")
            append(requiredString(jwk, "crv"))
            append("\",\"kty\":\"")
            append(requiredString(jwk, "kty"))
            append("\",\"x\":\"")
            append(requiredString(jwk, "x"))
            append("\",\"y\":\"")
            append(requiredString(jwk, "y"))
            append("\"}")
        }
        return MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray(StandardCharsets.UTF_8))
            .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
    }

    private fun signCompact(header: String, payload: String, privateKey: PrivateKey): String {
        val encodedHeader = encode(header.toByteArray(StandardCharsets.UTF_8))
        val encodedPayload = encode(payload.toByteArray(StandardCharsets.UTF_8))
        val signer = Signature.getInstance("SHA256withECDSA")
        signer.initSign(privateKey)
        // The signing input is the ASCII bytes of "header.payload" in base64url, the same string
        // that verifySignature rebuilds.
        signer.update("$encodedHeader.$encodedPayload".toByteArray(StandardCharsets.US_ASCII))
        val derSignature = signer.sign()
        return "$encodedHeader.$encodedPayload.${encode(derToJose(derSignature))}"
    }

    private fun verifySignature(
        encodedHeader: String,
        encodedPayload: String,
        encodedSignature: String,
        publicJwk: String,
    ): Boolean {
        val publicKey = publicKeyFromJwk(publicJwk)
        val verifier = Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(publicKey)
        verifier.update("$encodedHeader.$encodedPayload".toByteArray(StandardCharsets.US_ASCII))
        // A decoded signature that is not 64 bytes makes joseToDer throw, which evaluate turns
        // into INVALID.
        return verifier.verify(joseToDer(decode(encodedSignature)))
    }

    private fun publicKeyFromJwk(publicJwk: String): PublicKey {
        val jwk = json.parseToJsonElement(publicJwk).jsonObject
        require(requiredString(jwk, "kty") == "EC") { "invalid_jwk_kty" }
        require(requiredString(jwk, "crv") == CURVE) { "invalid_jwk_curve" }
        val params = p256Parameters()
        // BigInteger(1, …) reads each coordinate as an unsigned big-endian number, so a high first
        // byte never makes it negative.
        val point = ECPoint(
            BigInteger(1, decode(requiredString(jwk, "x"))),
            BigInteger(1, decode(requiredString(jwk, "y"))),
        )
        val spec = ECPublicKeySpec(point, params)
        return KeyFactory.getInstance("EC").generatePublic(spec)
    }

    /**
     * Short-form DER lengths suffice here: each INTEGER is at most 33 bytes, so the body is at
     * most 2+33+2+33 = 70 bytes and the header is 0x30 0x46.
     */
    private fun joseToDer(jose: ByteArray): ByteArray {
        require(jose.size == 64) { "invalid_jose_signature" }
        val r = derComponent(jose.copyOfRange(0, 32))
        val s = derComponent(jose.copyOfRange(32, 64))
        val body = byteArrayOf(0x02, r.size.toByte()) + r + byteArrayOf(0x02, s.size.toByte()) + s
        return byteArrayOf(0x30, body.size.toByte()) + body
    }

    /**
     * Parses SEQUENCE { INTEGER r, INTEGER s }. The outer length must reach exactly the end of the
     * array, and s must end there too, so trailing bytes are rejected.
     */
    private fun derToJose(der: ByteArray): ByteArray {
        require(der.firstOrNull()?.toInt()?.and(0xff) == 0x30) { "invalid_der_sequence" }
        var cursor = 1
        val totalLength = readLength(der, cursor)
        cursor += totalLength.bytes
        require(cursor + totalLength.length == der.size) { "invalid_der_sequence_length" }
        val r = readInteger(der, cursor)
        cursor = r.second
        val s = readInteger(der, cursor)
        require(s.second == der.size) { "invalid_der_signature" }
        return normalizeComponent(r.first) + normalizeComponent(s.first)
    }

    /**
     * Strips leading zero bytes but keeps at least one, then prepends 0x00 when the high bit is
     * set so the DER INTEGER stays positive. For example 00 00 85 … (32 bytes) becomes 85 … (30
     * bytes), then 00 85 … (31 bytes).
     */
    private fun derComponent(value: ByteArray): ByteArray {
        var start = 0
        while (start < value.size - 1 && value[start].toInt() == 0) {
            start += 1
        }
        val trimmed = value.copyOfRange(start, value.size)
        return if ((trimmed[0].toInt() and 0x80) != 0) {
            byteArrayOf(0) + trimmed
        } else {
            trimmed
        }
    }

    /**
     * Returns the INTEGER's value bytes and the offset just past them, which is where the next
     * element starts.
     */
    private fun readInteger(bytes: ByteArray, offset: Int): Pair<ByteArray, Int> {
        require(bytes[offset].toInt() and 0xff == 0x02) { "invalid_der_integer" }
        val length = readLength(bytes, offset + 1)
        val valueStart = offset + 1 + length.bytes
        val valueEnd = valueStart + length.length
        require(valueEnd <= bytes.size) { "invalid_der_integer_length" }
        return bytes.copyOfRange(valueStart, valueEnd) to valueEnd
    }

    /**
     * Below 0x80 the byte is the length itself; otherwise its low 7 bits give 1 to 4 following
     * big-endian length bytes. For example 0x81 0x46 yields length 70 using 2 bytes.
     */
    private fun readLength(bytes: ByteArray, offset: Int): DerLength {
        val first = bytes[offset].toInt() and 0xff
        if (first < 0x80) {
            return DerLength(length = first, bytes = 1)
        }
        val byteCount = first and 0x7f
        // offset + byteCount < size guarantees that every length byte read by the loop exists.
        require(byteCount in 1..4 && offset + byteCount < bytes.size) { "invalid_der_length" }
        var length = 0
        for (index in 1..byteCount) {
            length = (length shl 8) or (bytes[offset + index].toInt() and 0xff)
        }
        return DerLength(length = length, bytes = byteCount + 1)
    }

    /**
     * Reverses derComponent: it drops the sign-padding zeros and left-pads to 32 bytes. A 33-byte
     * 00 85 … becomes 85 … (32 bytes); anything still longer than 32 throws.
     */
    private fun normalizeComponent(value: ByteArray): ByteArray {
        var start = 0
        while (start < value.size - 1 && value[start].toInt() == 0) {
            start += 1
        }
        val trimmed = value.copyOfRange(start, value.size)
        return when {
            trimmed.size == 32 -> trimmed
            trimmed.size < 32 -> ByteArray(32 - trimmed.size) + trimmed
            else -> throw IllegalArgumentException("ecdsa_component_too_large")
        }
    }

    private fun encodeFixed(value: BigInteger): String {
        // toByteArray is two's complement and can add a leading zero byte for a 32-byte value
        // whose top bit is set; dropping it leaves 32 bytes.
        val raw = value.toByteArray().let { bytes ->
            if (bytes.size > 32 && bytes[0].toInt() == 0) bytes.copyOfRange(1, bytes.size) else bytes
        }
        require(raw.size <= 32) { "ec_coordinate_too_large" }
        return encode(ByteArray(32).also { raw.copyInto(it, destinationOffset = 32 - raw.size) })
    }

    private fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun decode(value: String): ByteArray {
        // Restores the '=' padding that base64url tokens omit: a 43-character segment gets one
        // '=', and a 42-character segment gets two.
        val padding = (4 - value.length % 4) % 4
        return Base64.getUrlDecoder().decode(value + "=".repeat(padding))
    }

    private fun p256Parameters(): ECParameterSpec {
        val parameters = AlgorithmParameters.getInstance("EC")
        // secp256r1 is the standard name for the P-256 curve advertised in the JWK.
        parameters.init(ECGenParameterSpec("secp256r1"))
        return parameters.getParameterSpec(ECParameterSpec::class.java)
    }

    /**
     * Every claim is mandatory; a missing, null or blank string, or a number that is not an
     * integer, throws missing_<claim name>, which evaluate reports as the reason.
     */
    private fun parseClaims(payload: JsonObject): MobileEntitlementClaims = MobileEntitlementClaims(
        issuer = requiredString(payload, "iss"),
        audience = requiredString(payload, "aud"),
        tokenId = requiredString(payload, "jti"),
        appId = requiredString(payload, "app_id"),
        deviceId = requiredString(payload, "device_id"),
        keyThumbprint = requiredString(payload, "key_thumbprint"),
        channel = requiredString(payload, "channel"),
        issuedAt = requiredLong(payload, "iat"),
        renewAfter = requiredLong(payload, "renew_after"),
        leaseUntil = requiredLong(payload, "lease_until"),
        expiresAt = requiredLong(payload, "exp"),
        leaseVersion = requiredLong(payload, "lease_version"),
    )

    private fun parseObject(bytes: ByteArray): JsonObject = json.parseToJsonElement(bytes.toString(StandardCharsets.UTF_8)).jsonObject

    private fun requiredString(obj: JsonObject, name: String): String = optionalString(obj, name)
        ?: throw IllegalArgumentException("missing_$name")

    /**
     * contentOrNull turns JSON null into null, and blank strings are treated as absent as well.
     */
    private fun optionalString(obj: JsonObject, name: String): String? = obj[name]?.jsonPrimitive?.contentOrNull?.takeIf(String::isNotBlank)

    private fun requiredLong(obj: JsonObject, name: String): Long = obj[name]?.jsonPrimitive?.longOrNull
        ?: throw IllegalArgumentException("missing_$name")

    /**
     * length is the decoded value; bytes is how many bytes the length field itself used, including
     * its first byte.
     */
    private data class DerLength(val length: Int, val bytes: Int)
}
