/*
 * Binds one question card in the square answer list: the asker's avatar and VIP mark, the mask
 * text, nickname, class and subject names, the reward and the posting date. The action button
 * reads the logged-in user from AppConfig.userLiveData at bind time, so its label reflects whoever
 * is signed in when the row is drawn. Load-more support comes from LoadMoreModule.
 */
package com.draletec.school.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.QuestionItem
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.HeadVipView

class SquareAnswerAdapter :
    BaseAdapter<QuestionItem, BaseViewHolder>(R.layout.item_square_answer), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: QuestionItem) {
        val headView = holder.getView<HeadVipView>(R.id.item_avatar)
        val mTvGet = holder.getView<TextView>(R.id.item_get_tv)
        val contentTv = holder.getView<TextView>(R.id.item_content)
        val title = holder.getView<TextView>(R.id.item_title)
        val className = holder.getView<TextView>(R.id.tv_class_name)
        val subjectName = holder.getView<TextView>(R.id.tv_subject_name)
        val price = holder.getView<TextView>(R.id.tv_price)
        val timeTv = holder.getView<TextView>(R.id.item_date)
        headView.loadAvatar(item.avatar)
        headView.setVip(item.is_vip)
        contentTv.text = item.mask
        title.text = item.nickname
        className.text = item.class_name
        subjectName.text = item.subject_name
        // A reward of 5 reads "奖励+5金币".
        price.text = "奖励+" + item.jiangli + "金币"
        // add_time is in seconds, so 60 becomes 60000 ms before it is formatted as year-month-day.
        timeTv.text =
            DateFormatter.instance.formatTimestampWithPattern(
                item.add_time * 1000L,
                "yyyy-MM-dd"
            )
        val userInfo =
            AppConfig.userLiveData.value
        // With no user in the live data, the button keeps whatever text and background it already
        // had.
        if (userInfo != null) {
            // When the current user is the question's receive_uid, the button offers answering
            // with its own background; otherwise it offers claiming.
            if (userInfo.uid == item.receive_uid) {
                mTvGet.text = "答题"
                mTvGet.background =
                    ContextCompat.getDrawable(context, R.drawable.square_answer_answer_bg)
            } else {
                mTvGet.text = "领取"
                mTvGet.background =
                    ContextCompat.getDrawable(context, R.drawable.square_answer_get_bg)
            }
        }
    }
}
