package io.github.dalbetor.relay.android.service

import android.content.Context
import android.os.Build
import android.provider.Settings
import io.github.dalbetor.relay.engine.service.SystemInfoProvider

/** SystemInfoProvider over the device settings. */
class SystemInfoProviderImpl(
    private val context: Context,
) : SystemInfoProvider {
    /** The name the user gave the device, or the maker and model when none is set. */
    override fun deviceName(): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            ?.takeIf { it.isNotBlank() }
            ?: "${Build.MANUFACTURER} ${Build.MODEL}".trim()
}
