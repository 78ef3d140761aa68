/*
 * Carries one subject's detail record between Android components by flattening it into a Parcel
 * and rebuilding it from one. writeToParcel and createFromParcel must stay in lockstep: they write
 * and read every field in the same order and with the same type, and any change to one must be
 * mirrored in the other. The nested Subject list travels as a count followed by each element.
 * Booleans travel as ints, and only area_name, update_time and type_name may come back null.
 */
package com.draletec.school.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only is_like, is_collect and is_subscribe are var, so they are the only fields that can change
 * after construction.
 */
data class SubjectDetailBean(
    val add_time: Int,
    val area_id: Int,
    val class_id: Int,
    val content: String,
    val create_uid: Int,
    val dingyue_count: String,
    val download_count: String,
    val id: Int,
    val is_del: Int,
    val label_id: Int,
    val liulan_count: String,
    val status: Int,
    val subject: List<Subject>,
    val title: String,
    val area_name: String?,
    val type_id: Int,
    val dianzan: Int,
    val update_time: String?,

    var is_like: Boolean,
    var is_collect: Boolean,
    var is_subscribe: Boolean,
    val type_name: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(add_time)
        dest.writeInt(area_id)
        dest.writeInt(class_id)
        dest.writeString(content)
        dest.writeInt(create_uid)
        dest.writeString(dingyue_count)
        dest.writeString(download_count)
        dest.writeInt(id)
        dest.writeInt(is_del)
        dest.writeInt(label_id)
        dest.writeString(liulan_count)
        dest.writeInt(status)
        // The size goes first so the reader knows how many Subject records to consume before it
        // reads title.
        dest.writeInt(subject.size)
        subject.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeString(title)
        dest.writeString(area_name)
        dest.writeInt(type_id)
        dest.writeInt(dianzan)
        dest.writeString(update_time)

        // Each flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (is_like) 1 else 0)
        dest.writeInt(if (is_collect) 1 else 0)
        dest.writeInt(if (is_subscribe) 1 else 0)
        dest.writeString(type_name)
    }

    companion object CREATOR : Parcelable.Creator<SubjectDetailBean> {
        override fun createFromParcel(`in`: Parcel): SubjectDetailBean {
            val add_time = `in`.readInt()
            val area_id = `in`.readInt()
            val class_id = `in`.readInt()
            // readString returns null only if null was written; the non-null assertions here throw
            // NullPointerException in that case.
            val content = `in`.readString()!!
            val create_uid = `in`.readInt()
            val dingyue_count = `in`.readString()!!
            val download_count = `in`.readString()!!
            val id = `in`.readInt()
            val is_del = `in`.readInt()
            val label_id = `in`.readInt()
            val liulan_count = `in`.readString()!!
            val status = `in`.readInt()

            val size = `in`.readInt()
            // With a count of 3, three Subject records are read in order before title.
            val list = ArrayList<Subject>(size)
            for (i in 0 until size)
                list.add(Subject.CREATOR.createFromParcel(`in`))

            val title = `in`.readString()!!
            val area_name = `in`.readString()
            val type_id = `in`.readInt()
            val dianzan = `in`.readInt()
            val update_time = `in`.readString()

            val is_like = `in`.readInt() != 0
            val is_collect = `in`.readInt() != 0
            val is_subscribe = `in`.readInt() != 0
            val type_name = `in`.readString()

            return SubjectDetailBean(
                add_time, area_id, class_id, content, create_uid, dingyue_count,
                download_count, id, is_del, label_id, liulan_count, status,
                list, title, area_name, type_id, dianzan, update_time, is_like, is_collect, is_subscribe, type_name
            )
        }

        /**
         * Every slot starts as null, and the caller fills it later.
         */
        override fun newArray(size: Int): Array<SubjectDetailBean?> {
            return arrayOfNulls(size)
        }

    }

}
