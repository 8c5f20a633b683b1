/*
 * Builds a raw SMS-DELIVER PDU that tests can feed into the receive path.
 */
package io.github.dalbetor.relay

/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands an incoming SMS over. */
fun deliverPdu(sender: String, body: String): ByteArray {
    // The number is packed two digits per byte with the digits swapped. An odd length is padded
    // with F, so "123" gives bytes 0x21 and 0xF3. Only hex characters parse.
    val digits = (if (sender.length % 2 == 0) sender else sender + "F").chunked(2).map { (it[1].toString() + it[0]).toInt(16).toByte() }
    // Two bytes per character, so "Hi" takes 4 bytes, and that count goes in the length byte.
    val text = body.toByteArray(Charsets.UTF_16BE)
    val timestamp = byteArrayOf(0x62, 0x21, 0x41, 0x02, 0x00, 0x00, 0x00)
    return byteArrayOf(0x00, 0x04, sender.length.toByte(), 0x81.toByte()) + digits + byteArrayOf(0x00, 0x08) + timestamp +
        byteArrayOf(text.size.toByte()) + text
}
