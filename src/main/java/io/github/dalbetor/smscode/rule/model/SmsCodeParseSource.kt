/*
 * Tags the kind of text being parsed; SmsParseAction always passes SMS.
 */
package io.github.dalbetor.smscode.rule.model

/**
 * The kind of text handed to the parser; it is carried into the result unchanged.
 */
enum class SmsCodeParseSource {
    SMS,
    APP_NOTIFICATION,
    TEST,
}
