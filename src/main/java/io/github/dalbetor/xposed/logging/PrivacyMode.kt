/*
 * Two privacy levels; StructuredLogSanitizer applies its custom sanitizer to SANITIZED records.
 */
package io.github.dalbetor.xposed.logging

enum class PrivacyMode {
    SANITIZED,
    SENSITIVE_DEBUG,
}
