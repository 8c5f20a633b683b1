package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.runtime.Composable
import unnamed.BodyScope
import unnamed.BodyState
import unnamed.Texts
import unnamed.nd3

/**
 * Draws nothing; the function only returns Unit.
 */
@Composable
internal fun nd3.renderPlaceholder() = Unit

@Composable
internal fun BodyScope.renderBody(
    state: BodyState,
) = Texts.text("Overview body")
