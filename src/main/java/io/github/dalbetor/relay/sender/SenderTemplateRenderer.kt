/*
 * Replaces {{name}} placeholders in a template with values looked up by name.
 */
package io.github.dalbetor.relay.sender

/**
 * Fills a message template: each {{name}} whose name is among the values is replaced by its
 * value; other text, unknown names included, stays as written.
 */
object SenderTemplateRenderer {
    /**
     * Spaces inside the braces are allowed, so "{{ msg }}" captures "msg". Names with any other
     * character, such as a dash, never match and stay as written.
     */
    private val token = Regex("\\{\\{\\s*([A-Za-z0-9_]+)\\s*\\}\\}")

    fun render(template: String, values: Map<String, String>): String =
        token.replace(template) { match -> values[match.groupValues[1]] ?: match.value }
}
