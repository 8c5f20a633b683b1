/*
 * Exposes matrixVisibleDraft as a function value mapping a draft to a draft.
 */
package io.github.dalbetor.relay.ui.sender.forms

import io.github.dalbetor.relay.sender.SenderSettingDraft

internal val MatrixVisibleDraftRef: (SenderSettingDraft) -> SenderSettingDraft = ::matrixVisibleDraft
