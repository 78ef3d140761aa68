/*
 * Lets the user pick up to nine images and shows them in a three-column grid. Tapping the add cell
 * checks storage permissions, then opens the picture selector. Each pick is appended both to the
 * grid adapter and, as a Uri, to the view model's squarePublishImageData. Tapping a cell previews
 * the adapter's list, and deleting a cell removes the same index from the view model list, so the
 * two lists must stay in the same order.
 */
package com.draletec.school.ui.mine.examine

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityEditSubjectBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.mine.ExamineViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class EditSubjectActivity : BaseBindingActivity<ExamineViewModel, ActivityEditSubjectBinding>() {
    private val adapter by lazy { GridImageAdapter(this, ArrayList()) }
    /**
     * Tag passed to EasyPermissions to mark the storage permission request.
     */
    private val requestCode: Int = 100
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_subject
    }



    /**
     * 检查权限后打开相册选择图片
     */
    @Suppress("all")
    private fun openGallery3() {
        // From Android Q on, ACCESS_MEDIA_LOCATION is requested alongside read storage. Older
        // versions ask only for read storage.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)

        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // The selection limit is the free slots left. For example, with 4 images already
            // shown, at most 9 - 4 = 5 more can be chosen, and null adapter data counts as 0.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(9 - (imageAdapter.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The adapter list and the view model list get the results in the same
                        // order, which keeps their indices aligned for deletion.
                        imageAdapter.data?.addAll(result)
                        imageAdapter.notifyDataSetChanged()
                        result.forEach {
                            viewModel.squarePublishImageData.add(Uri.parse(it.path))
                        }
                    }
                    override fun onCancel() {}
                })
        } else {
            // When any permission is missing, only the rationale prompt is shown and the picker
            // does not open in this call.
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                requestCode,
                *perms
            )
        }
    }

    /**
     * Returns the lazy adapter, so the first access creates it with an empty list.
     */
    private val imageAdapter get() = adapter
    private fun initRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = FullyGridLayoutManager(this@EditSubjectActivity, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(3, 30, false))
            // Qualified because inside apply the bare name adapter means the RecyclerView's own
            // property.
            adapter = this@EditSubjectActivity.imageAdapter
            imageAdapter.setMaxSize(9)
            imageAdapter.setImageListener(object : GridImageAdapter.OnImageActionListener {
                override fun onAddClick() {
                    openGallery3()
                }

                override fun onItemClick(v: View?, position: Int) {
                    // Preview opens at the tapped position over the adapter's current list. Delete
                    // does nothing here, and returning false declines the long-press download.
                    PictureSelector.create(this@EditSubjectActivity).openPreview()
                        .setImageEngine(GlideImageEngine.getInstance())
                        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {}

                            override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
                                return false
                            }

                        })
                        .startActivityPreview(position, true, imageAdapter.data)
                }
            })

            imageAdapter.setDeleteListener(object : GridImageAdapter.OnItemDeleteListener {
                // Removes by the adapter's position, so the view model list must hold the same
                // items in the same order or the wrong Uri is dropped.
                override fun onItemDeleted(item: Any, position: Int) {
                    // 同步更新ViewModel中的数据
                    viewModel.squarePublishImageData.removeAt(position)
                }
            })
        }
    }
}
