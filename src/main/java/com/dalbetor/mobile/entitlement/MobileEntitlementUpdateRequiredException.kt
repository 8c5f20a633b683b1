/*
 * Exception carrying a message plus optional current, minimum supported and allowed version codes.
 */
package com.dalbetor.mobile.entitlement

class MobileEntitlementUpdateRequiredException(
    override val message: String,
    val currentVersionCode: Long? = null,
    val minSupportedVersionCode: Long? = null,
    val allowedVersionCodes: List<Long>? = null
) : Exception(message)
