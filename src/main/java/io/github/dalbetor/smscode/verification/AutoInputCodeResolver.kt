/*
 * Shortens an extracted verification code when the message body asks the user to enter only its
 * first (前) or last (后) N digits. resolve uses the first matching instruction, parseCount turns an
 * Arabic or single Chinese numeral into N, and any miss returns the code unchanged.
 */
package io.github.dalbetor.smscode.verification

import kotlin.text.Regex

object AutoInputCodeResolver {
    private const val ONE = 1
    private const val TWO = 2
    private const val THREE = 3
    private const val FOUR = 4
    private const val FIVE = 5
    private const val SIX = 6
    private const val SEVEN = 7
    private const val EIGHT = 8
    private const val NINE = 9
    private const val TEN = 10

    private val instructionPattern = Regex("""(?:输入|填写)[^。！？\n]{0,20}?(前|后)([0-9一二两三四五六七八九十]+)位""")

    fun resolve(fullCode: String?, body: String?): String? {
        val code = fullCode?.takeIf { it.isNotBlank() } ?: return fullCode
        val match = instructionPattern.find(body.orEmpty()) ?: return code
        // N must lie in 1..code.length; with code 123456 and N=4, 前 gives 1234 and 后 gives 3456.
        val count = parseCount(match.groupValues[2])?.takeIf { it > 0 && it <= code.length } ?: return code
        return when (match.groupValues[1]) {
            "前" -> code.take(count)
            "后" -> code.takeLast(count)
            else -> code
        }
    }

    private fun parseCount(token: String): Int? {
        token.toIntOrNull()?.let { return it }
        return when (token) {
            "一" -> ONE
            "二", "两" -> TWO
            "三" -> THREE
            "四" -> FOUR
            "五" -> FIVE
            "六" -> SIX
            "七" -> SEVEN
            "八" -> EIGHT
            "九" -> NINE
            "十" -> TEN
            else -> null
        }
    }
}
