/*
 * Runs a chain of checks on a downloaded APK and returns the first failure reason, or success. The
 * expected digests are normalized and the file's SHA-256 is compared. PackageManager then parses
 * the archive so its package name and signers can be checked against the expected certificate and
 * against the installed app's signers. The cheap checks come first, so a wrong file is rejected
 * before the archive is parsed.
 */
package io.github.dalbetor.smscode.runtime.common.update

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.io.File
import java.security.MessageDigest

/**
 * Checks a downloaded APK before install is offered: its SHA-256 must be the asset's, it must be
 * this app's package, and its signing certificates must be the expected ones and the installed
 * app's.
 */
object ApkSecurityVerifier {
    data class VerificationResult(val success: Boolean, val reason: String? = null)

    fun verifyDownloadedApk(
        context: Context,
        apk: File,
        expectedSha256: String,
        expectedSigningCertSha256: String,
    ): VerificationResult {
        /**
         * normalize turns "sha256:AB:CD" into "abcd", matching the lower-case hex that hex()
         * produces.
         */
        val sha256 = normalize(expectedSha256)
        val signingSha256 = normalize(expectedSigningCertSha256)
        /**
         * An empty expectation fails instead of matching anything.
         */
        if (sha256.isEmpty()) return failed("missing sha256")
        if (signingSha256.isEmpty()) return failed("missing signing certificate sha256")
        if (fileSha256(apk) != sha256) return failed("sha256 mismatch")
        val pm = context.packageManager
        val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNING_CERTIFICATES)
            ?: return failed("unreadable package")
        if (archive.packageName != context.packageName) return failed("package name mismatch")
        val apkSigners = signerDigests(archive)
        if (apkSigners.isEmpty()) return failed("unsigned package")
        /**
         * The expected digest only has to be one of the APK's signers.
         */
        if (signingSha256 !in apkSigners) return failed("signing certificate mismatch")
        val installed = signerDigests(pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES))
        /**
         * The two signer sets must be equal, not just overlap, so an APK with an extra or a
         * missing signer fails.
         */
        if (installed != apkSigners) return failed("signing certificate differs from the installed app")
        return VerificationResult(true)
    }

    private fun failed(reason: String) = VerificationResult(false, reason)

    /** Lower-case hex without separators or an "sha256:" prefix. */
    private fun normalize(digest: String): String =
        digest.trim().removePrefix("sha256:").replace(":", "").lowercase()

    private fun signerDigests(info: PackageInfo): Set<String> {
        val signing = info.signingInfo ?: return emptySet()
        // With several signers, all current signers are compared. With one signer, its certificate
        // history is used, which includes earlier certificates of a rotated key.
        val signatures = if (signing.hasMultipleSigners()) signing.apkContentsSigners else signing.signingCertificateHistory
        // Each certificate's encoded bytes are hashed separately, giving one 64-character hex
        // digest per certificate.
        return signatures.orEmpty().map { hex(MessageDigest.getInstance("SHA-256").digest(it.toByteArray())) }.toSet()
    }

    private fun fileSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // The file is hashed in buffer-sized chunks, so a large APK is never held in memory at
        // once.
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return hex(digest.digest())
    }

    /**
     * Each byte becomes two lower-case hex digits, negative bytes included, so -1 gives "ff".
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
