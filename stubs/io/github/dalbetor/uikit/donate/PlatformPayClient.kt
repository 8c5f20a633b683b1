// Stand-in for the payment platform's order service, which is not rebuilt here: every order is
// refused, so nothing is ever paid.
package io.github.dalbetor.uikit.donate

/** A payment order that could not be created; message, when present, is shown to the user. */
class PlatformPayException(message: String? = null) : Exception(message)

/**
 * Creates Alipay payment orders for donations. This build has no payment platform to order from,
 * so every order is refused and callers fall back to the donate page or the QR code.
 */
object PlatformPayClient {
    suspend fun createAlipayOrder(amount: String, productName: String): PlatformPayOrder {
        throw PlatformPayException()
    }
}
