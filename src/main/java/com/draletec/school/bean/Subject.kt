/*
 * Subject holds one question bank's prices, purchase and availability flags and updater list, and
 * implements Parcelable by hand so Android components can pass it around. writeToParcel and
 * Creator.createFromParcel must keep the same field order, with booleans stored as 0 or 1 and the
 * list stored as a count followed by each element.
 */
package com.draletec.school.bean

import android.os.Parcel
import android.os.Parcelable

data class Subject(
    val answer_price: String,//答案价格
    val icon: String,//图标
    val id: Int,//题库ID
    val isBuyAnswer: Boolean,//是否购买答案
    val isBuyQuestion: Boolean,//是否购买题库
    val hasQuestion: Boolean,//是否有题库
    val hasAnswer: Boolean,//是否有答案
    val question_price: String,//题库价格
    val subject_id: Int,//大类目ID
    val upUserData: List<SubjectUserBean>,//更新人数据
    val title: String,//题库名称
) : Parcelable {
    class Creator : Parcelable.Creator<Subject> {
        override fun createFromParcel(parcel: Parcel): Subject = parcel.run {
            // The !! calls throw if the parcel holds a null where a string is expected.
            Subject(
                readString()!!,
                readString()!!,
                readInt(),
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readInt(),
                arrayListOf<SubjectUserBean>().apply {
                    // The range bound is read once, so a stored count of 2 reads exactly two
                    // SubjectUserBean records before the title.
                    for (i in 0 until readInt())
                        add(SubjectUserBean.CREATOR.createFromParcel(parcel))
                },
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<Subject?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subject> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit =
        parcel.run {
            writeString(answer_price)
            writeString(icon)
            writeInt(id)
            writeInt(if (isBuyAnswer) 1 else 0)
            writeInt(if (isBuyQuestion) 1 else 0)
            writeInt(if (hasQuestion) 1 else 0)
            writeInt(if (hasAnswer) 1 else 0)
            writeString(question_price)
            writeInt(subject_id)
            // The size goes first so the reader knows how many elements follow.
            writeInt(upUserData.size)
            for (i in upUserData)
                i.writeToParcel(parcel, 0)
            writeString(title)
        }
}
