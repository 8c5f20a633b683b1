/*
 * Marker interface with no members, used as BasePresenter's view bound.
 */
package io.github.dalbetor.uikit.foundation

interface BaseView
