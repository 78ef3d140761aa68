/*
 * Builds the question-publishing screen. The title-bar action calls publishQuestion, the grade and
 * subject rows open SquareQuestionDataActivity for a choice, and a three-column grid collects up
 * to nine images. The grid adapter's list and viewModel.squarePublishQuestionImageData are kept in
 * step: each pick is appended to both in the same order, and each delete removes the same position
 * from the view-model list. Grade and subject share one request code and are told apart by a
 * "type" extra that is sent out and read back.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommonData
import com.draletec.school.databinding.ActivitySquarePublishQuestionBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.SquarePublishViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

class SquarePublishQuestionActivity :
    BaseBindingActivity<SquarePublishViewModel, ActivitySquarePublishQuestionBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_square_publish_question
    }

    override fun initData() {

    }

    private val imageRequestCode = 10001
    private val subjectRequestCode = 10002

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.titleBar.setRightText("发布");
        mBinding.titleBar.setRightTextColor(resources.getColor(R.color.white));
        mBinding.titleBar.setOnRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.publishQuestion(this@SquarePublishQuestionActivity)
            }
        })
        mBinding.gradeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转到问答年级科目选择
                val bundle = Bundle()
                // The type tells the chooser what to offer: 1 means grade and 2 means subject.
                // Both rows use subjectRequestCode, so onActivityResult relies on the returned
                // type to decide which field to set.
                bundle.putInt("type", 1)
                ActivityNavigator.startActivityForResultWithBundle(
                    SquareQuestionDataActivity::class.java,
                    bundle, subjectRequestCode
                )
            }

        })
        mBinding.subjectLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转到问答年级科目选择
                val bundle = Bundle()
                bundle.putInt("type", 2)
                ActivityNavigator.startActivityForResultWithBundle(
                    SquareQuestionDataActivity::class.java,
                    bundle, subjectRequestCode
                )
            }

        })
        initRecyclerView()
    }

    /**
     * 权限请求码
     */
    private val permissionRequestCode = 100
    private fun pickImage() {
        // From Android Q on, ACCESS_MEDIA_LOCATION is also needed, and the gallery opens only when
        // all of them are held.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(
                this@SquarePublishQuestionActivity,
                *permissions
            )
        ) {
            PictureSelector.create(this@SquarePublishQuestionActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(9 - (getImageAdapter().data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The adapter and the view model receive the new items in the same order,
                        // which keeps positions aligned for deletion.
                        getImageAdapter().data?.addAll(result)
                        getImageAdapter().notifyDataSetChanged()
                        for (media in result) {
                            viewModel.squarePublishQuestionImageData.add(
                                Uri.parse(
                                    media.path
                                )
                            )
                        }
                    }

                    // A cancelled pick leaves both lists untouched.
                    override fun onCancel() {}
                })
        } else EasyPermissions.requestPermissions(
            this,
            "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
            permissionRequestCode,
            *permissions
        )
    }

    private val logTag: String = "SquarePublishQuestionActivity"

    private fun initRecyclerView() {
        val recyclerView = mBinding.recyclerView
        val manager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        recyclerView.adapter = getImageAdapter()
        // This cap of 9 matches the 9 used in pickImage; changing one without the other lets the
        // add limit and the picker limit disagree.
        getImageAdapter().setMaxSize(9)
        getImageAdapter().setImageListener(object : GridImageAdapter.OnImageActionListener {
            override fun onAddClick() {
                //添加图片
                pickImage()
            }

            override fun onItemClick(v: View?, position: Int) {
                //预览图片
                val previewModel = PictureSelector.create(
                    this@SquarePublishQuestionActivity
                ).openPreview()
                previewModel.setImageEngine(GlideImageEngine.getInstance())
                previewModel.setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                    }

                    override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
                        return false
                    }
                })
                // The preview opens at the tapped position over the adapter's own list, so it
                // shows exactly what the grid holds.
                previewModel.startActivityPreview(
                    position,
                    true,
                    getImageAdapter().data
                )
            }

        })
        getImageAdapter().setDeleteListener(object : GridImageAdapter.OnItemDeleteListener {
            override fun onItemDeleted(obj: Any, position: Int) {
                // Removes by the adapter's position, which is correct only while the view-model
                // list mirrors the adapter list entry for entry.
                viewModel.squarePublishQuestionImageData.removeAt(position)
            }

        })
    }

    /**
     * Lazy creation gives every getImageAdapter call the same adapter, which starts with an empty
     * list on first use.
     */
    private val adapterLazy by lazy {
        GridImageAdapter(this, ArrayList())
    }

    private fun getImageAdapter(): GridImageAdapter {
        return adapterLazy
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == subjectRequestCode) {
                // The chosen item comes back as the "selectData" parcelable; if it is missing,
                // null is stored.
                val dataInfo: CommonData? = data?.getParcelableExtra("selectData")
                // A missing "type" extra defaults to 1 and is treated as a grade. If data is null,
                // neither branch matches and nothing changes.
                when (data?.getIntExtra("type", 1)) {
                    1 -> viewModel.selectGradeData.value = dataInfo
                    2 -> viewModel.selectSubjectData.value = dataInfo
                }
            }
        }
    }
}
