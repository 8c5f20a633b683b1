/*
 * Lets each log destination name itself with a route id.
 */
package io.github.dalbetor.smscode.runtime.contract.logging

/** A log route: its [id] is the route written with each log entry. */
interface LogRoute {
    val id: String
}
