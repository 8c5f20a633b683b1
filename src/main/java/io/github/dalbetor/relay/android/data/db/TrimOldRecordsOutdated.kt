/*
 * Resolves which code record channel a message belongs to by delegating to the provider.
 */
package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.common.record.CodeRecordChannel

internal fun outdatedChannelOf(
    provider: DBProvider,
    msg: SmsMsg,
): CodeRecordChannel {
    return provider.channelOf(msg)
}
