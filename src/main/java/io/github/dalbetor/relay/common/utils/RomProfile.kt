/*
 * Holds five device build strings; as a data class it gets value equality and copy.
 */
package io.github.dalbetor.relay.common.utils

data class RomProfile(
    val manufacturer: String,
    val brand: String,
    val display: String,
    val miuiVersionName: String,
    val miOsVersionName: String
)
