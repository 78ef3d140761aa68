/*
 * Plain record that can cross Android Parcels by writing its seven fields in a fixed order and
 * rebuilding them in that same order.
 */
package com.draletec.school.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonData(
        val id: Int,
        val title: String,
        val icon: String,
        val name: String,
        val add_time: Int,
        val sort: Int,
        val is_del: Int
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonData> = Creator()
    }

    class Creator : Parcelable.Creator<CommonData> {
        override fun createFromParcel(parcel: Parcel): CommonData {
            // Reads must follow writeToParcel exactly (int, three strings, three ints); the !!
            // holds because every written string comes from a non-null property.
            return CommonData(parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommonData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeInt(add_time)
        parcel.writeInt(sort)
        parcel.writeInt(is_del)
    }
}
