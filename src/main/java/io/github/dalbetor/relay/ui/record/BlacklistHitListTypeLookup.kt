/*
 * Turns a per-hit content-type function into a lookup by list index, reading items[i] on each
 * call.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData

internal fun BlacklistHitListTypeLookup(
    contentType: (ReadSmsBlacklistHitData) -> Any?,
    items: List<ReadSmsBlacklistHitData>
): (Int) -> Any? = { i: Int -> contentType(items[i]) }
