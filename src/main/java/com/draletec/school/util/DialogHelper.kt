/*
 * Builds and shows the app's dialogs: a task-claim prompt, a pay confirmation, a comment box that
 * can attach images, a grid of management actions, a multi-select subject picker, a share sheet
 * and a payment-method picker. Most are built with LDialog from a layout and wire their buttons to
 * a caller callback. The comment dialog instead goes through createDialog, a full-width platform
 * Dialog tied to the current activity. It also keeps its image adapter in the shared adapter field
 * so that appendImages can add picked media later. That link lasts only while the dialog is open.
 */
package com.draletec.school.util

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.adapter.MoreManageAdapter
import com.draletec.school.adapter.TextTagAdapter
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.MORE_TYPE
import com.draletec.school.callback.CommentListener
import com.draletec.school.callback.UploadCallback
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.hhl.library.FlowTagLayout
import com.liys.dialoglib.LDialog
import com.luck.picture.lib.entity.LocalMedia

/**
 * 工具类
 */
object DialogHelper {
    /**
     * Returns the object itself, so callers that use DialogHelper.instance and DialogHelper
     * directly reach the same state.
     */
    val instance get() = this
    /**
     * 选择图片的adapter
     */
    var adapter: GridImageAdapter? = null
        /**
         * Only showCommentDialog assigns a new adapter, and its dismiss listener sets it back to
         * null; outside this object the field is read-only.
         */
        private set

    /**
     * 按指定位置显示的全宽弹框
     */
    private fun createDialog(layoutId: Int, gravity: Int): Dialog {
        // Both the dialog's context and the WindowManager come from ActivityNavigator's current
        // activity, so the dialog attaches to whichever activity is in front when this runs.
        val context = ActivityNavigator.instance.getCurrentActivity() as AppCompatActivity
        val dialog = Dialog(context, R.style.common_dialog_style)
        dialog.setContentView(layoutId)
        //获取当前Activity所在的窗体
        val wm = ActivityNavigator.instance.getCurrentActivity()
            ?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        //获取对话框当前的参数值
        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes
        // Setting the window width to the display width makes the dialog span the full screen;
        // gravity then pins it, for example to the bottom for the comment box.
        lp?.width = display.width
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(gravity)
        dialogWindow?.setWindowAnimations(R.style.common_animation_style)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener { it.dismiss() }
        // The dialog is already showing when it is returned, so callers only wire up views and
        // listeners.
        dialog.show()
        return dialog
    }

    /**
     * 领取任务dialog
     * @param content 描述
     * @param onClickListener 按钮回调
     */
    fun showGetTaskDialog(context: Context, content: String, onClickListener: View.OnClickListener) {
        val dialog = LDialog.newInstance(context, R.layout.dialog_get_task)
        dialog.getView<TextView>(R.id.tvContent).text = content
        //取消
        val dialog_cancel_tv = dialog.getView<TextView>(R.id.dialog_cancel_tv)
        // Cancel just closes the dialog and never reaches onClickListener.
        dialog_cancel_tv.setOnClickListener{dialog.dismiss()}
        val dialog_confirm_tv = dialog.getView<TextView>(R.id.dialog_confirm_tv)
        dialog_confirm_tv.setOnClickListener {
            // The dialog closes before the callback runs, and the confirm view is passed as the
            // callback's View argument.
            dialog.dismiss()
            onClickListener.onClick(it)
        }
        dialog.show()
    }

    /**
     * 添加选中的图片
     */
    fun appendImages(result: java.util.ArrayList<LocalMedia>) {
        // If no comment dialog is open, adapter is null and both calls do nothing, so the picked
        // media is dropped.
        adapter?.data?.addAll(result)
        adapter?.notifyDataSetChanged()
    }

    /**
     * 购买支付dialog
     */
    fun showPayDialog(context: Context,money:String, complete: () -> Unit) {
        val dialog = LDialog.newInstance(context, R.layout.dialog_buy_pay)
        //支付金额
        val textView = dialog.getView<TextView>(R.id.tvMoney)
        // money is put into the text exactly as given; nothing here formats or checks it.
        textView.text ="需要支付${money}元"
        //取消
        dialog.getView<View>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        //支付
        dialog.getView<View>(R.id.tvPay).setOnClickListener {
            dialog.dismiss()
            // complete runs only on the pay button, after the dialog has closed; tapping cancel
            // never calls it.
            complete()
        }
        dialog.show()
    }

    /**
     * 评论dialog
     */
    fun showCommentDialog(showRecycler: Boolean?, onCommentListener: CommentListener): Dialog {
        val dialog = createDialog(R.layout.dialog_comment, Gravity.BOTTOM)
        val commentEt = dialog.findViewById<EditText>(R.id.dialog_comment_et)
        val commitTv = dialog.findViewById<TextView>(R.id.dialog_commit_tv)
        val rvList = dialog.findViewById<RecyclerView>(R.id.rv_list)
        // A null showRecycler leaves the image grid with whatever visibility the layout gives it.
        if (showRecycler != null) {
            rvList?.isVisible = showRecycler
        }
        // Each comment dialog replaces the shared adapter, so appendImages always targets the most
        // recently opened one.
        adapter =  GridImageAdapter(dialog.context, ArrayList())
        val dialogAdapter = adapter
        // The adapter is cleared only if it is still the one this dialog created, so closing an
        // older dialog cannot clear the adapter of a newer one.
        dialog.setOnDismissListener { if (adapter === dialogAdapter) adapter = null }
        // Three columns, matching the span count given to GridSpacingItemDecoration below.
        val manager = FullyGridLayoutManager(dialog.context, 3, GridLayoutManager.VERTICAL, false)
        if (rvList != null) {
            rvList.layoutManager = manager
        };
        if (rvList != null) {
            rvList.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        };
        if (rvList != null) {
            rvList.adapter = adapter
        };
        adapter?.setImageListener(object : GridImageAdapter.OnImageActionListener{
            override fun onAddClick() {
                // Tapping the add tile only forwards to the listener. Picked images come back
                // through appendImages, which fills this same adapter.
                onCommentListener.onSelectorImage()
            }
            override fun onItemClick(v: View?, position: Int) {

            }
        })
        commentEt?.setFocusable(true)
        commentEt?.setFocusableInTouchMode(true)
        // Requesting focus on the text field when the dialog opens puts the cursor there straight
        // away.
        commentEt?.requestFocus()
        commitTv?.setOnClickListener {
            val comment = commentEt?.text.toString()
            // Blank input, including text that is only whitespace, shows a toast and keeps the
            // dialog open.
            if (comment.isBlank()){
                ToastUtils.showShort("请先输入您要评论的内容!")
            }else {
               val imgUriList = mutableListOf<Uri>()
                // Null entries are skipped, and each remaining media path is parsed into a Uri for
                // upload.
                adapter!!.data.forEach {
                    if (it != null){
                        val uri = Uri.parse(it.path)
                        imgUriList.add(uri)
                    }
                }
                // With no images, the listener gets an empty string as the image part and the
                // dialog closes at once. For example, "nice" with no pictures produces ("",
                // "nice").
                if (imgUriList.size==0){
                    onCommentListener.onCommentListener("", comment)
                    // cancel() also fires the dismiss listener, which releases the shared adapter.
                    dialog.cancel()
                }else QiniuUploader.getInstance().uploadFiles(ActivityNavigator.instance.getCurrentActivity()!!,imgUriList,object: UploadCallback{
                    override fun complete(resourceKeys: Array<String>) {
                        LogUtils.e(resourceKeys)
                        // The uploaded resource keys are joined into one string by PhoneUtil and
                        // passed along with the comment text; the dialog closes only after a
                        // successful upload.
                        onCommentListener.onCommentListener(PhoneUtil.instance.joinWithCommas(resourceKeys), comment)
                        dialog.cancel()
                    }
                    override fun onFail() {
                        // On failure the dialog stays open with its text and images, so the user
                        // can tap submit again and retry the whole upload.
                        ToastUtils.showShort("图片上传失败，请重试")
                    }
                })
            }
        }
        return dialog
    }

    /**
     * 更多管理 dialog
     */
    fun showMoreManageDialog(
        context: Context,
        items: List<MORE_TYPE>,
        itemClick: (MORE_TYPE?) -> Unit
    ) {
        val dialog = LDialog.newInstance(context, R.layout.dialog_more_manage)
        // 取消
        dialog.getView<View>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        val recyclerView = dialog.getView<RecyclerView>(R.id.recycler_view)
        val adapter = MoreManageAdapter()
        // Four columns of action items.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                // The safe cast hands null to itemClick if the clicked entry is not a MORE_TYPE,
                // so the callback must accept null.
                val item = baseAdapter.data[position] as? MORE_TYPE
                itemClick(item)
                dialog.dismiss()
            }
        })
        // 赋值
        adapter.data.addAll(items)
        adapter.notifyDataSetChanged()

        dialog.show()
    }

    /**
     * 选择学科 dialog
     */
    fun showSubjectDialog(
        context: Context,
        list: List<CommonData>,
        complete: (selected: List<Int>) -> Unit
    ) {
        val dialog = LDialog.newInstance(context, R.layout.dialog_select_subject)
        dialog.getView<View>(R.id.viewEmpty).setOnClickListener { dialog.dismiss() }
        dialog.getView<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }

        // The lazy delegate creates the adapter the first time it is used, at setAdapter below.
        val subjectAdapter by lazy { TextTagAdapter<CommonData>(context, R.layout.item_select_subject) }

        val flow_layout = dialog.getView<FlowTagLayout>(R.id.flow_layout)
        // Confirming without touching any tag passes an empty list. Otherwise the list is whatever
        // the tag listener reported last.
        var selected: List<Int> = ArrayList()
        // Multi-check mode lets several subjects be chosen at once.
        flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI)
        flow_layout.setOnTagSelectListener { _, element ->
            selected = element
        }
        flow_layout.setAdapter(subjectAdapter)
        subjectAdapter.addItems(list)
        flow_layout.clearAllOption()
        dialog.getView<View>(R.id.tvConfirm).setOnClickListener {
            complete(selected)
            dialog.dismiss()
        }
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }


    /**
     *  分享dialog
     */
    fun showShareDialog(context: Context, title:String?, content:String?, image:String?, url:String?, showRetransmission:Boolean=false, retransmission:()->Unit={}){
        var downloadUrl=url
        // A null or empty url falls back to a fixed download link, so every share target always
        // receives a non-empty url.
        if (TextUtils.isEmpty(url)) downloadUrl="https://app.sharelink.example/appDownload"
        val dialog = LDialog.newInstance(context, R.layout.dialog_share)
        val dialog_wechat_ll = dialog.getView<LinearLayout>(R.id.dialog_wechat_ll)
        val dialog_moments_ll = dialog.getView<LinearLayout>(R.id.dialog_moments_ll)
        val dialog_qq_ll = dialog.getView<LinearLayout>(R.id.dialog_qq_ll)
        val dialog_qzone_ll = dialog.getView<LinearLayout>(R.id.dialog_qzone_ll)
        val dialog_weibo_ll = dialog.getView<LinearLayout>(R.id.dialog_weibo_ll)
        val dialog_retransmission_ll = dialog.getView<LinearLayout>(R.id.dialog_retransmission_ll)
        // Tapping the empty area outside the content closes the sheet without sharing anything.
        dialog.getView<View>(R.id.viewEmpty).setOnClickListener { dialog.dismiss() }

        dialog_wechat_ll.setOnClickListener {
            // Each share target closes the sheet first and then passes the same title, content,
            // image and resolved url to ShareUtil.
            dialog.dismiss()
            ShareUtil.instance.shareToWechat(title,content,image,downloadUrl)
        }

        dialog_moments_ll.setOnClickListener{
            dialog.dismiss()
            ShareUtil.instance.shareToWechatMoments(title,content,image,downloadUrl)
        }

        dialog_qq_ll.setOnClickListener{
            dialog.dismiss()
            ShareUtil.instance.shareToQq(title,content,image,downloadUrl)
        }

        dialog_qzone_ll.setOnClickListener{
            dialog.dismiss()
            ShareUtil.instance.shareToQzone(title,content,image,downloadUrl)
        }
        dialog_weibo_ll.setOnClickListener{
            dialog.dismiss()
            ShareUtil.instance.shareToSinaWeibo(title,content,image,downloadUrl)
        }
        dialog_retransmission_ll.setOnClickListener {
            dialog.dismiss()
            retransmission.invoke()
        }
        // INVISIBLE, not GONE, keeps the retransmit slot's space, so the other targets stay in
        // their positions when it is hidden.
        if (showRetransmission)  dialog_retransmission_ll.visibility = View.VISIBLE else dialog_retransmission_ll.visibility = View.INVISIBLE
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    /**
     *  支付方式dialog
     */
    fun showPayMethodDialog(context: Context, title:String, complete: (payType: String) -> Unit) {
        val dialog = LDialog.newInstance(context, R.layout.dialog_pay_method)
        val tvTitle = dialog.getView<TextView>(R.id.tvTitle)
        val tvPay = dialog.getView<TextView>(R.id.tvPay)
        val recharge_balance_iv = dialog.getView<ImageView>(R.id.recharge_balance_iv)
        val recharge_wechat_iv = dialog.getView<ImageView>(R.id.recharge_wechat_iv)
        val recharge_alipay_iv = dialog.getView<ImageView>(R.id.recharge_alipay_iv)
        val recharge_xb_iv = dialog.getView<ImageView>(R.id.recharge_xb_iv)
        val viewMoney = dialog.getView<View>(R.id.viewMoney)
        val viewWx = dialog.getView<View>(R.id.viewWx)
        val viewZfb = dialog.getView<View>(R.id.viewZfb)
        val viewXB =  dialog.getView<View>(R.id.viewXB)

        val selected= R.mipmap.recharge_selected_icon
        val unselected = R.mipmap.recharge_unselected_icon
        dialog.getView<View>(R.id.viewEmpty).setOnClickListener { dialog.dismiss() }
        tvTitle.text = title
        // The payment type defaults to the balance option, so paying without choosing one sends
        // "money".
        var payType = "money"
        viewMoney.setOnClickListener {
            // Each option marks its own icon selected and the other three unselected, so exactly
            // one icon shows as chosen after any tap.
            recharge_balance_iv.loadNormal(selected)
            recharge_wechat_iv.loadNormal(unselected)
            recharge_xb_iv.loadNormal(unselected)
            recharge_alipay_iv.loadNormal(unselected)
            payType = "money"
        }

        viewWx.setOnClickListener {
            recharge_balance_iv.loadNormal(unselected)
            recharge_wechat_iv.loadNormal(selected)
            recharge_alipay_iv.loadNormal(unselected)
            recharge_xb_iv.loadNormal(unselected)
            payType = "weixin"
        }
        viewZfb.setOnClickListener {
            recharge_balance_iv.loadNormal(unselected)
            recharge_wechat_iv.loadNormal(unselected)
            recharge_xb_iv.loadNormal(unselected)
            recharge_alipay_iv.loadNormal(selected)
            payType = "alipay"
        }
        viewXB.setOnClickListener {
            recharge_balance_iv.loadNormal(unselected)
            recharge_wechat_iv.loadNormal(unselected)
            recharge_alipay_iv.loadNormal(unselected)
            recharge_xb_iv.loadNormal(selected)
            payType = "xuebi"
        }
        tvPay.setOnClickListener {
            // The callback gets one of the four type strings set in the option listeners, then the
            // dialog closes.
            complete(payType)
            dialog.dismiss()
        }
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }
}
