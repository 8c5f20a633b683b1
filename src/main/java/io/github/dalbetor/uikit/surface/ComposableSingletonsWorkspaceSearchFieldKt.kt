/*
 * Caches two icon blocks for the search field. One draws SearchFieldIcon.vector() and the other
 * draws ComposeUtils.vector(), both through IconRenderer.render with the same remaining arguments.
 * Each getter builds its block on the first call, stores it and returns the stored instance
 * afterwards. Each block calls skipContent when shouldCompose returns false.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.ComposeUtils
import unnamed.IconRenderer
import unnamed.SearchFieldIcon

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$WorkspaceSearchFieldKt` {
    /**
     * Both fields start null and are set once by the getter with the same digits.
     */
    private var `_lambda$_144401858`: Function2<ComposeContext, Int, Unit>? = null
    private var `lambda$958913272`: Function2<ComposeContext, Int, Unit>? = null

    internal fun `getLambda$_144401858`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_144401858` ?: ComposableBlock(-144401858, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // changed = 2 gives (2 and 3) = 2, so the second argument is false and the icon is
            // skipped; changed = 3 draws it.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                IconRenderer.render(SearchFieldIcon.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_144401858` = it }

    /**
     * This block differs from the one above only in its key and the vector it draws.
     */
    internal fun `getLambda$958913272`(): Function2<ComposeContext, Int, Unit> =
        `lambda$958913272` ?: ComposableBlock(958913272, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // Same mask as above: only the low two bits of changed decide the second argument.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                IconRenderer.render(ComposeUtils.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `lambda$958913272` = it }
}
