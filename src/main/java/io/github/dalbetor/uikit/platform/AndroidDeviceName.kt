/*
 * Resolves a readable device name by reading each system property in the priority list through
 * reflection and taking the first value that is non-blank after trimming, so market names beat
 * model names. Build.MODEL is the fallback, then the literal "Android".
 */
package io.github.dalbetor.uikit.platform

import android.os.Build

private val DEVICE_DISPLAY_NAME_PROPERTIES = listOf(
    MARKETNAME,
    ODM_MARKETNAME,
    VENDOR_MARKETNAME,
    "ro.product.model",
    "ro.product.system.model"
)

private fun readAndroidSystemProperty(key: String): String? {
    // Any reflection or invocation failure, or a result that is not a String, becomes null, so
    // that property is simply skipped.
    return runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as? String
    }.getOrNull()
}

fun resolveAndroidDeviceDisplayName(): String = selectAndroidDeviceDisplayName(
    propertyValues = DEVICE_DISPLAY_NAME_PROPERTIES.map(::readAndroidSystemProperty),
    fallback = Build.MODEL?.trim().orEmpty()
)

fun selectAndroidDeviceDisplayName(
    propertyValues: List<String?>,
    fallback: String?,
): String {
    return propertyValues.asSequence()
        .mapNotNull { it?.trim() }
        .firstOrNull { it.isNotEmpty() }
        ?: fallback?.trim()?.takeIf { it.isNotEmpty() }
        ?: "Android"
}

private const val MARKETNAME = "ro.product.marketname"
private const val ODM_MARKETNAME = "ro.product.odm.marketname"
private const val VENDOR_MARKETNAME = "ro.product.vendor.marketname"
