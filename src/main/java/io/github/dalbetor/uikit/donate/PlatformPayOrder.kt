/*
 * Holds a payment order's trade number plus optional payment link fields.
 */
package io.github.dalbetor.uikit.donate

data class PlatformPayOrder(
    val tradeNo: String,
    val payUrl: String?,
    val qrcodeUrl: String?,
    val alipayScheme: String?,
)
