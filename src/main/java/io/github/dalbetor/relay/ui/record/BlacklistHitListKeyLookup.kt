/*
 * Turns a per-hit key function into a lookup by list index, so each index must lie within items.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData

internal fun BlacklistHitListKeyLookup(
    key: (ReadSmsBlacklistHitData) -> Any,
    items: List<ReadSmsBlacklistHitData>
): (Int) -> Any = { i: Int -> key(items[i]) }
