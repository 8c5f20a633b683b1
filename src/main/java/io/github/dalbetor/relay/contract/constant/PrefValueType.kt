package io.github.dalbetor.relay.contract.constant

/**
 * Every type typeOf can return; STRING is the fallback for unlisted keys.
 */
enum class PrefValueType {
    BOOLEAN,
    INT,
    FLOAT,
    STRING,
}
