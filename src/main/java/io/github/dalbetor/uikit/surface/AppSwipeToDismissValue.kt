/*
 * Names the resting position and the two swipe directions of a dismiss.
 */
package io.github.dalbetor.uikit.surface

enum class AppSwipeToDismissValue {
    Settled,
    StartToEnd,
    EndToStart,
}
