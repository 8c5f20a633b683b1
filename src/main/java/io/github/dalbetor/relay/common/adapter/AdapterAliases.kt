/*
 * Aliases two generic adapter base classes from the smscode runtime under relay names, keeping
 * their type parameters.
 */
package io.github.dalbetor.relay.common.adapter

typealias RelayListAdapter<T> = io.github.dalbetor.smscode.runtime.common.adapter.BaseClickListAdapter<T>

typealias RelayVhAdapter<V> = io.github.dalbetor.smscode.runtime.common.adapter.BaseVhAdapter<V>
