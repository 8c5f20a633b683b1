/*
 * Reads catalog text asynchronously: the index document, and each rule document by its path.
 */
package io.github.dalbetor.smscode.runtime.common.rules

interface SmsCodeRuleCatalogSource {
    suspend fun readIndex(): String
    suspend fun readRule(path: String): String
}
