/*
 * Lets a student view one question and answer it with photos. initData reads the question id from
 * the intent, stores it in the view model and loads the question details. When the details arrive,
 * they fill the header and list the question's comma-separated images. The photo grid opens the
 * gallery only after storage permission is granted. Picked images go into both the grid adapter
 * and the view model's answerImageData, in the same order. The give-up and submit buttons hand the
 * work to the view model, and give-up uses the stored question id.
 */
package com.draletec.school.ui.answer

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.R
import com.draletec.school.adapter.CourseImageAdapter
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySubmitAnswerBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.AnswerViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class SubmitAnswerActivity : BaseBindingActivity<AnswerViewModel, ActivitySubmitAnswerBinding>() {
    /**
     * Request code for the storage permission request made in openGallery2.
     */
    private val requestCode = 100
    private val courseImageAdapter by lazy { CourseImageAdapter() }
    private val gridImageAdapter by lazy { GridImageAdapter(this, arrayListOf()) }

    override fun layoutId() = R.layout.activity_submit_answer

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 放弃答题
        mBinding.giveUpButton.setOnClickListener { viewModel.giveUpQuestion(viewModel.answerIdData.value!!) }
        // 提交题目
        mBinding.submitButton.setOnClickListener { viewModel.submitAnswer(this) }
        setupGridImages()
    }

    private fun setupGridImages() {
        mBinding.gridRecyclerView.apply {
            // Three columns, the same span count given to the spacing decoration below, so the two
            // must change together.
            layoutManager = FullyGridLayoutManager(this@SubmitAnswerActivity, 3, RecyclerView.VERTICAL, false)
            val itemSpacing = 30
            addItemDecoration(GridSpacingItemDecoration(3, itemSpacing, false))
            adapter = gridImageAdapter
            gridImageAdapter.run {
                // Kept equal to the nine-image total used by setMaxSelectNum in openGallery2.
                setMaxSize(9)
                setImageListener(object : GridImageAdapter.OnImageActionListener {
                    override fun onAddClick() {
                        openGallery2()
                    }

                    // Opens a full-screen preview of the grid's images, starting at the tapped
                    // position.
                    override fun onItemClick(v: View?, position: Int) {
                        PictureSelector.create(this@SubmitAnswerActivity)
                            .openPreview()
                            .setImageEngine(GlideImageEngine.getInstance())
                            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                                override fun onPreviewDelete(position: Int) {

                                }

                                override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
                                    return false
                                }
                            })
                            .startActivityPreview(position, true, gridImageAdapter.data)
                    }
                })
                setDeleteListener(
                    object : GridImageAdapter.OnItemDeleteListener {
                        // Deletes by index, so answerImageData must stay in the same order as the
                        // grid data; onResult appends to both in the same order.
                        override fun onItemDeleted(item: Any, position: Int) {
                            viewModel.answerImageData.removeAt(position)
                        }
                    })
            }
        }
    }

    private fun openGallery2() {
        // Android 10 and later also ask for ACCESS_MEDIA_LOCATION, which is needed to read photo
        // location metadata; older versions ask only for read access.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        // If any permission is missing, the method requests them all and returns without opening
        // the gallery.
        if (!EasyPermissions.hasPermissions(this, *permissions)) {
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                this.requestCode, *permissions
            )
            return
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMaxSelectNum(9 - (gridImageAdapter.data?.size ?: 0))
            .setSandboxFileEngine(UriToFileSandboxEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Appends to the adapter's own list in place, then redraws the whole grid.
                    gridImageAdapter?.data?.run { addAll(result) }
                    gridImageAdapter?.notifyDataSetChanged()
                    // Each picked path is stored as a Uri, appended in the order the grid received
                    // it so position-based deletion stays aligned.
                    result.forEach { media ->
                        viewModel.answerImageData.add(Uri.parse(media.path))
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun initData() {
        // 接收题目id
        viewModel.answerIdData.value = intent.getIntExtra("id", 0)
        // 获取题目详情
        viewModel.getQuestionDetail(viewModel.answerIdData.value!!)
        viewModel.questionDetailData.observe(this) { item ->
            mBinding.titleBar.setRightText(item.subject_name)
            mBinding.tvNumber.text = item.question_number
            mBinding.tvStartTime.text =
                DateFormatter.instance.formatTimestampWithPattern(
                    item.receive_time * 1000,
                    "yyyy-MM-dd HH:mm"
                )
            mBinding.tvTaskTime.text = "${item.task_time}分钟"
            // Splits the question field on commas, so "a.jpg,b.jpg" becomes two image entries.
            val imageList = item.question.split(",")
            showImages(imageList)
        }
    }

    private fun showImages(imageList: List<String>) {
        mBinding.courseRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubmitAnswerActivity.courseImageAdapter
            // addData appends, so each new detail value adds its images after those already shown.
            courseImageAdapter.addData(imageList)
            courseImageAdapter.animationEnable = false
            // Previews the full list from the tapped position; toList hands the navigator its own
            // copy of the list.
            courseImageAdapter.setOnItemClickListener { adapter, view, position ->
                ActivityNavigator.instance.previewPhotosWithCdn(position, imageList.toList(), true)
            }
        }
    }
}
