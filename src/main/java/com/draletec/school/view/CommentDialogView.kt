/*
 * Shows one comment with its replies in a panel: bindComment fills the header views, clears the
 * reply list and asks the delegate for the first page, and the host then pushes replies back
 * through setNewList, setList, setTotal and setMoreEnd. Clicks on the avatar, the name, reply
 * items and the two comment entries become delegate calls, so they do nothing until setDelegate
 * has been called. The bound comment is shared state, and submits and page loads read its id at
 * click time.
 */
package com.draletec.school.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.CommentMoodAdapter
import com.draletec.school.bean.CommentItem
import com.draletec.school.callback.CommentListener
import com.draletec.school.util.AnimationFactory
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.DialogHelper

class CommentDialogView(context: Context, val attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Callbacks the host implements; onLoadComments gets isRefresh true when a comment is first
     * bound and false when the reply list scrolls to its end.
     */
    interface CommentActionDelegate {
        fun onAvatarClick(uid: Int?)
        fun onMoreClick(item: Any)
        fun onCommentSubmit(commentId: Int, img: String, content: String)
        fun onLoadComments(commentId: String, isRefresh: Boolean)
    }

    private var currentComment: CommentItem? = null
    private var delegate: CommentActionDelegate? = null
    private var commentList: MutableList<CommentItem> = mutableListOf()
    private val commentMoodAdapter by lazy { CommentMoodAdapter() }

    private var commentRecycler: RecyclerView? = null
    private var contentView: TextView? = null
    private var dateCityView: TextView? = null
    private var nameView: TextView? = null
    private var avatarView: HeadVipView? = null
    private var countView: TextView? = null
    /**
     * Read by the load-more listener: true lets another page be requested, false closes paging at
     * once.
     */
    private var moreEnd = false

    init {
        initViews()
    }

    private fun initViews() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_comment_dialog, this)
        inflate.findViewById<View>(R.id.ivClose).setOnClickListener {
            visibility = GONE
            setAnimation(AnimationFactory.hideAnimation())
        }
        // 拦截点击，避免穿透到下层
        inflate.findViewById<View>(R.id.rootView).setOnClickListener { }
        commentRecycler = inflate.findViewById(R.id.recycler_view)
        avatarView = inflate.findViewById(R.id.ivAvatar)
        countView = inflate.findViewById(R.id.tvCount)
        nameView = inflate.findViewById(R.id.tvName)
        contentView = inflate.findViewById(R.id.tvContent)
        dateCityView = inflate.findViewById(R.id.tvDateAndCity)
        avatarView?.setOnClickListener {
            delegate?.onAvatarClick(currentComment?.uid)
        }
        nameView?.setOnClickListener {
            delegate?.onAvatarClick(currentComment?.uid)
        }
        // Both comment entries open the same input dialog; the reply goes to the comment bound at
        // submit time, or to id 0 if none is bound.
        findViewById<View>(R.id.viewCommentLeft).setOnClickListener {
            DialogHelper.instance.showCommentDialog(false, object : CommentListener {
                override fun onCommentListener(img: String, content: String) {
                    delegate?.onCommentSubmit(currentComment?.comment_id ?: 0, img, content)
                }

                override fun onSelectorImage() {

                }

            })
        }
        findViewById<View>(R.id.viewCommentRight).setOnClickListener {
            DialogHelper.instance.showCommentDialog(false, object : CommentListener {
                override fun onCommentListener(img: String, content: String) {
                    delegate?.onCommentSubmit(currentComment?.comment_id ?: 0, img, content)
                }

                override fun onSelectorImage() {

                }

            })
        }
        setupRecyclerView()
    }

    /**
     * A null item only clears currentComment; the header keeps showing the previous comment's
     * text.
     */
    fun bindComment(commentItem: CommentItem?) {
        this.currentComment = commentItem
        commentItem?.let { itemData ->
            avatarView?.setAvatar(itemData.avatar)
            avatarView?.setVip(itemData.is_vip)
            nameView?.text = itemData.nickname
            contentView?.text = itemData.comment
            // add_time is multiplied by 1000, so it is taken as seconds and passed on as
            // milliseconds, e.g. 60 becomes 60000.
            dateCityView?.text = DateFormatter.instance.formatTimestampWithPattern(itemData.add_time * 1000, "yyyy-MM-dd")
            // The old replies are dropped before the refresh request, so the previous comment's
            // replies never show under the new one while the page loads.
            commentList = mutableListOf()
            commentMoodAdapter.setList(commentList)
            countView?.text = "${itemData.son_count}条回复"
            delegate?.onLoadComments(itemData.comment_id.toString(), true)
        }
    }

    // 绑定代理
    fun setDelegate(delegate: CommentActionDelegate) {
        this.delegate = delegate
    }

    fun setList(list: MutableList<CommentItem>) {
        // Appends a further page: both the view's own list and the adapter's data are extended
        // before the adapter is told to redraw.
        commentList.addAll(list)
        commentMoodAdapter.data.addAll(list)
        commentMoodAdapter.notifyDataSetChanged()
    }

    fun setMoreEnd(isEnd: Boolean) {
        moreEnd = isEnd
        // true marks this page complete so that scrolling may fetch more; false shows the end
        // footer.
        if (isEnd) {
            commentMoodAdapter.loadMoreModule.loadMoreComplete()
        } else {
            commentMoodAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun setNewList(list: MutableList<CommentItem>) {
        commentList = list
        commentMoodAdapter.setList(commentList)
    }

    fun setTotal(total: Int) {
        countView?.text = "${total}条回复"
    }

    private fun setupRecyclerView() {
        // commentRecycler is set by initViews just before this runs, so the assertion holds only
        // if the layout has a recycler_view id.
        val recyclerView = commentRecycler!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = commentMoodAdapter
        // Adds a copy of the list, which is still empty when this is called from initViews.
        commentMoodAdapter.addData(commentList.toMutableList())
        commentMoodAdapter.animationEnable = true
        commentMoodAdapter.isAnimationFirstOnly = false
        commentMoodAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        commentMoodAdapter.addChildClickViewIds(R.id.item_avatar, R.id.item_username, R.id.ivMore)
        commentMoodAdapter.setOnItemChildClickListener { _, view, position ->
            val item = commentMoodAdapter.data[position]
            when (view.id) {
                R.id.item_avatar, R.id.item_username -> {
                    delegate?.onAvatarClick(item?.uid)
                }
                R.id.ivMore -> {
                    delegate?.onMoreClick(item)
                }
            }
        }
        commentMoodAdapter.loadMoreModule.setOnLoadMoreListener {
            // Without a bound comment the id passed is the string "null", since toString is called
            // on a null Int?.
            if (moreEnd) {
                delegate?.onLoadComments(currentComment?.comment_id.toString(), false)
            } else {
                commentMoodAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        commentMoodAdapter.showCount = false
    }
}
