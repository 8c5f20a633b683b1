package io.github.dalbetor.smscode.rule.repository

/**
 * The store of user rules ([SmsCodeRuleRecord]). The app binds its config repository under this
 * type.
 */
interface SmsCodeRuleRepository
