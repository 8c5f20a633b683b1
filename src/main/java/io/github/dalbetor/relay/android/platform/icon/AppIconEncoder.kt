package io.github.dalbetor.relay.android.platform.icon

import android.content.Context
import android.provider.Telephony

/** Which app's icon stands for a kind of record. */
object AppIconEncoder {
    /** The package of the default SMS app, or null when none is set. */
    fun resolveDefaultSmsPackage(context: Context): String? = Telephony.Sms.getDefaultSmsPackage(context)
}
