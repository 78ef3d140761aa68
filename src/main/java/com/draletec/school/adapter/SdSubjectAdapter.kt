/*
 * Binds subject rows in which each of two flags, hasAnswer and hasQuestion, switches between a
 * label showing the content exists and an upload prompt. Each pair is set both ways on every bind,
 * so exactly one view of a pair is visible and recycled rows carry no visibility over.
 */
package com.draletec.school.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.Subject

class SdSubjectAdapter : BaseAdapter<Subject, BaseViewHolder>(R.layout.item_sd_subject) {
    override fun convert(holder: BaseViewHolder, item: Subject) {
        holder.getView<TextView>(R.id.item_title).text = item.title
        // e.g. hasAnswer true and hasQuestion false show the answer label and the upload-subject
        // prompt.
        if (item.hasAnswer) {
            holder.getView<TextView>(R.id.item_answer).visibility = View.VISIBLE
            holder.getView<View>(R.id.view_upload_answer).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.item_answer).visibility = View.GONE
            holder.getView<View>(R.id.view_upload_answer).visibility = View.VISIBLE
        }
        if (item.hasQuestion) {
            holder.getView<TextView>(R.id.item_questions).visibility = View.VISIBLE
            holder.getView<View>(R.id.view_upload_subject).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.item_questions).visibility = View.GONE
            holder.getView<View>(R.id.view_upload_subject).visibility = View.VISIBLE
        }
    }
}
