/*
 * Caches one icon block that renders SuspendUtils.vector() through IconRenderer when shouldCompose
 * is true and calls skipContent otherwise. The getter builds the block on its first call and
 * reuses the stored instance after that.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.IconRenderer
import unnamed.SuspendUtils

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$InfoScreensKt` {
    private var `_lambda$_1325139209`: Function2<ComposeContext, Int, Unit>? = null

    internal fun `getLambda$_1325139209`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_1325139209` ?: ComposableBlock(-1325139209, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // The cast above throws ClassCastException unless the composer is a
            // ComposeContextImpl.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                IconRenderer.render(SuspendUtils.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_1325139209` = it }
}
