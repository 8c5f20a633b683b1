/*
 * Hides the middle of an identifier and keeps a visible prefix and suffix, returning null for
 * input that cannot be shown meaningfully.
 */
package io.github.dalbetor.uikit.text

public fun maskSensitiveIdentifier(
    value: String?,
    visiblePrefix: Int = 4,
    visibleSuffix: Int = 4,
    expectedLength: Int? = null,
    maskChar: Char = '*',
    maskLength: Int? = null,
): String? {
    require(visiblePrefix >= 0 && visibleSuffix >= 0) { "visible lengths must not be negative" }
    require(visiblePrefix + visibleSuffix > 0) { "at least one visible character is required" }
    maskLength?.let { require(it >= 0) { "maskLength must not be negative" } }

    val text = value.orEmpty().trim()
    if (text.isEmpty()) return null
    expectedLength?.let { if (text.length != it) return null }
    if (text.length < visiblePrefix + visibleSuffix) return null

    val prefix = text.take(visiblePrefix)
    val suffix = text.takeLast(visibleSuffix)
    // An all-mask prefix and suffix means the input is already masked.
    if ((prefix + suffix).all { it == maskChar }) return null

    // With the defaults, "1234567890" gives 2 mask characters and "1234**7890"; a fixed maskLength
    // hides the real length.
    val masked = maskLength ?: (text.length - visiblePrefix - visibleSuffix)
    return prefix + maskChar.toString().repeat(masked) + suffix
}
