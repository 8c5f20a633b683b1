package io.github.dalbetor.relay.contract.constant

/**
 * Plain Int constants; renumbering changes the meaning of any Int already holding one.
 */
object DispatchStrategy {
    const val PRIMARY_ONLY = 0
    const val BROADCAST_ALL = 1
    const val FAILOVER = 2
}
