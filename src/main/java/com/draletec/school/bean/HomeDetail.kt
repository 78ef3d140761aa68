/*
 * Holds a detail record's fields and flattens them into an Android Parcel. writeToParcel writes
 * every field in constructor order, and Creator.createFromParcel reads them back in exactly that
 * order. The companion CREATOR hands that Creator to the Parcelable framework. Booleans travel as
 * ints, and the nullable is_vip travels as a presence marker followed by its value.
 */
package com.draletec.school.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * is_attention, is_collect, is_vip and is_like are var, so these flags can change on an existing
 * instance; every other field is fixed at construction.
 */
data class HomeDetail(
    val add_time: Long,
    val banner: String,
    val category_id: Int,
    val collect: Int,
    val content: String,
    val create_avatar: String,
    val create_name: String,
    val create_uid: Int,
    val dianzan: Int,
    val image: String,
    val image_type: Int,
    val introduce_id: Int,
    var is_attention: Boolean,
    val is_del: Int,
    val is_show: Int,
    val link: String,
    val liulan_count: Int,
    val platform_type: Int,
    val sort: Int,
    val source_id: Int,
    val title: String,
    val type: Int,
    val city:String,
    val update_time: Int,
    var is_collect:Boolean,
    var is_vip:Boolean? = false,
    var is_like:Boolean
):Parcelable{

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the writes here is the wire format, because createFromParcel reads by position;
     * adding, dropping or reordering a write without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(add_time)
        parcel.writeString(banner)
        parcel.writeInt(category_id)
        parcel.writeInt(collect)
        parcel.writeString(content)
        parcel.writeString(create_avatar)
        parcel.writeString(create_name)
        parcel.writeInt(create_uid)
        parcel.writeInt(dianzan)
        parcel.writeString(image)
        parcel.writeInt(image_type)
        parcel.writeInt(introduce_id)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (is_attention) 1 else 0)
        parcel.writeInt(is_del)
        parcel.writeInt(is_show)
        parcel.writeString(link)
        parcel.writeInt(liulan_count)
        parcel.writeInt(platform_type)
        parcel.writeInt(sort)
        parcel.writeInt(source_id)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(city)
        parcel.writeInt(update_time)
        parcel.writeInt(if(is_collect) 1 else 0)
        // nullable flag: a presence marker, followed by the value when present
        val vip = is_vip
        // For example, is_vip = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0, so the reader consumes one or two ints.
        if (vip != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (vip) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (is_like) 1 else 0)
    }

    class Creator : Parcelable.Creator<HomeDetail> {
        /**
         * Each readString()!! throws if null comes back; writeToParcel writes only non-null String
         * properties, so this holds while both sides stay in step.
         */
        override fun createFromParcel(parcel: Parcel): HomeDetail {
            return HomeDetail(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0
            )
        }

        /**
         * Allocates an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<HomeDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDetail> = Creator()
    }
}
