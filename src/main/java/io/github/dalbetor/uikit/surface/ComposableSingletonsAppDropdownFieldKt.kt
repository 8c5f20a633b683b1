/*
 * Caches one icon block: the getter builds it under key 1801042964 on its first call and returns
 * the stored instance after that. The block renders DropdownFieldIcon.vector() when shouldCompose
 * is true and calls skipContent otherwise.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.DropdownFieldIcon
import unnamed.IconRenderer

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppDropdownFieldKt` {
    private var `lambda$1801042964`: Function2<ComposeContext, Int, Unit>? = null

    internal fun `getLambda$1801042964`(): Function2<ComposeContext, Int, Unit> =
        `lambda$1801042964` ?: ComposableBlock(1801042964, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // changed = 2 gives (2 and 3) = 2, so the second argument is false; changed = 3 or 0
            // makes it true.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                IconRenderer.render(DropdownFieldIcon.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `lambda$1801042964` = it }
}
