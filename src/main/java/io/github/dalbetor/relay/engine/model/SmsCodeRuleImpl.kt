/*
 * Rule type usable both as kotlinx-serialized data and as an Android Parcelable; the defaults let
 * a decoded object omit any field.
 */
package io.github.dalbetor.relay.engine.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
internal data class SmsCodeRuleImpl(
    override val id: Long = 0,
    override val company: String? = null,
    override val codeKeyword: String = "",
    override val codeRegex: String = "",
) : Parcelable, SmsCodeRuleData {
    /**
     * Returns 0 because no file descriptors are stored in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel layout, and createFromParcel must read in exactly the same
     * order.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
        dest.writeString(company)
        dest.writeString(codeKeyword)
        dest.writeString(codeRegex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsCodeRuleImpl> =
            object : Parcelable.Creator<SmsCodeRuleImpl> {
                override fun createFromParcel(parcel: Parcel): SmsCodeRuleImpl =
                    SmsCodeRuleImpl(
                        id = parcel.readLong(),
                        company = parcel.readString(),
                        codeKeyword = parcel.readString()!!,
                        codeRegex = parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<SmsCodeRuleImpl?> = arrayOfNulls(size)
            }
    }
}
