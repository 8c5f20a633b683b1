/*
 * Aliases the runtime presenter interface and its implementation under relay names, passing both
 * type parameters through unchanged.
 */
package io.github.dalbetor.relay.common.mvp

typealias RelayPresenter<M, V> = io.github.dalbetor.smscode.runtime.common.mvp.BasePresenter<M, V>

typealias RelayPresenterImpl<M, V> = io.github.dalbetor.smscode.runtime.common.mvp.BasePresenterImpl<M, V>
