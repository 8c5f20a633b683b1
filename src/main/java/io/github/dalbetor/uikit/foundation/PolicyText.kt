/*
 * Turns markdown into plain lines. It drops separator lines and link lines, strips heading and
 * bold marks, and turns star bullets into dashes.
 */
package io.github.dalbetor.uikit.foundation

fun stripMarkdown(raw: String): String {
    return raw.lineSequence()
        .mapNotNull { line ->
            val trimmed = line.trim()

            // 忽略链接行和分隔线
            if (trimmed == "---" || (trimmed.startsWith("[") && trimmed.contains("]("))) return@mapNotNull null

            val cleaned = trimmed
                .removePrefix("### ")
                .removePrefix("## ")
                .removePrefix("# ")
                .replace("**", "")

            // This is checked before the "* " form; otherwise "*   a" would become "-   a" instead
            // of "- a".
            if (cleaned.startsWith("*   ")) {
                return@mapNotNull "- " + cleaned.removePrefix("*   ")
            }

            if (cleaned.startsWith("* ")) {
                return@mapNotNull "- " + cleaned.removePrefix("* ")
            }

            cleaned
        }
        .joinToString("\n")
        .trim()
}
