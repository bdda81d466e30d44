/*
 * Holds one configurable notification slot: a display name, an icon resource, and a jump key.
 * NotificationViewNew binds the jump key as the slot's click type. The item is Parcelable, so it
 * can be written to and rebuilt from a Parcel.
 */
package com.lorvaria.cleaner.view.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * 功能单元 ： icon ，name，event 点击会进入对应页面
 */
@Keep
data class NotifyFuncItem(val name: String, val icon: Int, val jumpRootKey: Int) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: name, icon, jumpRootKey. A null name
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(jumpRootKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares all three fields, and hashCode combines the same fields with multiplier
     * 31, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifyFuncItem) return false


        if (name != other.name) return false
        if (icon != other.icon) return false
        if (jumpRootKey != other.jumpRootKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + icon
        result = 31 * result + jumpRootKey
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode("") + name +
                StringDecoder.decode("") + icon +
                StringDecoder.decode("") + jumpRootKey + ""
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Parcelable requires for
     * rebuilding items.
     */
    companion object CREATOR : Parcelable.Creator<NotifyFuncItem> {
        override fun createFromParcel(parcel: Parcel): NotifyFuncItem {
            return NotifyFuncItem(parcel)
        }

        override fun newArray(size: Int): Array<NotifyFuncItem?> {
            return arrayOfNulls(size)
        }
    }
}
