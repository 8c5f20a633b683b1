/*
 * Presenter contract: attach gets a context and a view, and detach releases them.
 */
package io.github.dalbetor.uikit.foundation

import android.content.Context

interface BasePresenter<V : BaseView>{
    fun onAttach(context: Context, view: V)
    fun onDetach()
}
