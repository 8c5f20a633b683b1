/*
 * Tags which origin a rule catalog snapshot was loaded from.
 */
package io.github.dalbetor.smscode.runtime.common.rules

enum class SmsCodeRuleCatalogSourceKind {
    CACHE,
    BUNDLED,
    REMOTE,
    EMPTY,
}
