/*
 * Pairs a nullable avatar with a uid and makes it Parcelable; Creator rebuilds the pair by reading
 * fields in the order writeToParcel writes them.
 */
package com.draletec.school.bean

import android.os.Parcel
import android.os.Parcelable

data class SubjectUserBean(val avatar: String?, val uid: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectUserBean> = Creator()
    }

    class Creator : Parcelable.Creator<SubjectUserBean> {

        override fun createFromParcel(`in`: Parcel): SubjectUserBean {
            // Must read string then int, matching writeToParcel, or values misalign.
            return SubjectUserBean(`in`.readString(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<SubjectUserBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(uid)
    }
}
