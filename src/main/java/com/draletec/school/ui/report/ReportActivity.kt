/*
 * Collects a report made of a text reason limited to 200 characters and up to three images, tied
 * to the id and type passed in by the caller. initData copies the "id" and "type" extras into
 * ReportViewModel, and the submit button hands the activity to viewModel.reportContent. Images are
 * picked through PictureSelector after a storage permission check. Every pick or delete is applied
 * both to the grid adapter's list and to viewModel.reportImageData, and the two must stay in the
 * same order because deletes remove by position.
 */
package com.draletec.school.ui.report

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityReportBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.ReportViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class ReportActivity : BaseBindingActivity<ReportViewModel, ActivityReportBinding>() {
    /**
     * Tags the permission request made in pickImages.
     */
    private val requestCode = 100
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, starting with an empty list
     * that picked images are appended to.
     */
    private val imageAdapter: GridImageAdapter by lazy {
        GridImageAdapter(this, ArrayList())
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        //编辑框只能输入200个字符
        mBinding.contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun afterTextChanged(p0: Editable?) {
                // The length is measured after trimming, so "  ab  " counts as 2 and shows
                // "2/200".
                p0?.toString()?.trim()?.let {
                    // More than 200 trimmed characters only shows a toast, and the early return
                    // keeps the counter at its last value.
                    if (it.length > 200) {
                        viewModel.defUI.toastEvent.value = "最多输入200个字符"
                        return
                    }
                    mBinding.tvNumber.text = "${it.length}/200"
                }
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        //提交
        mBinding.tvSubmit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The screen closes once the report has been accepted (see reportContent).
                viewModel.reportContent(this@ReportActivity)
            }
        })
        //图片
        setupRecyclerView()
    }

    override fun initData() {
        //值接收上个页面传递的值,哪一些信息
        val id = intent.getStringExtra("id")
        val type = intent.getStringExtra("type")
        viewModel.id.value = id
        viewModel.type.value = type
    }

    private fun pickImages() {
        // Android 10 (API 29) and later also asks for ACCESS_MEDIA_LOCATION alongside read access,
        // while older versions ask only for READ_EXTERNAL_STORAGE.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        //先动态获取权限
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            //调用图片选择库
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.instance)
                .setMaxSelectNum(3 - (imageAdapter.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())  //将uri转为file路径
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // The gallery was limited to 3 minus the images already in the adapter, so
                    // with one image present it allows two more, and appending here keeps the
                    // total at three or fewer.
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        imageAdapter.data?.addAll(result)
                        imageAdapter.notifyDataSetChanged()

                        // URIs are appended in the same order as the adapter items, so index i
                        // refers to the same image in both lists.
                        result.forEach {
                            //将选中的图片uri放到请求参数中
                            viewModel.reportImageData.add(Uri.parse(it.path))
                        }
                    }

                    override fun onCancel() {
                    }
                })
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n", requestCode, *permissions)
        }
    }

    private fun setupRecyclerView(){
        // 设置 RecyclerView
        mBinding.spqRecyclerView.apply {
            // Three columns, matching the three-image limit.
            layoutManager = FullyGridLayoutManager(this@ReportActivity, 3,1,false)

            addItemDecoration(GridSpacingItemDecoration(3, 30, false))

            adapter = imageAdapter

            // 设置适配器
            imageAdapter.apply {
                // Caps the adapter at three images, the same limit pickImages uses for the
                // gallery.
                setMaxSize(3)

                // 设置监听器
                setImageListener(object : GridImageAdapter.OnImageActionListener {
                    override fun onAddClick() {//点击添加按钮的回调
                        pickImages()
                    }

                    // Opens a full-screen preview of the adapter's current list, starting at the
                    // tapped position.
                    override fun onItemClick(v: View?, position: Int) {//点击图片的回调
                        // 图片预览
                        PictureSelector.create(this@ReportActivity)
                            .openPreview()
                            .setImageEngine(GlideImageEngine.instance)
                            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                                override fun onPreviewDelete(position: Int) {
                                    //删除图片的回调
                                }

                                override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
                                    return false
                                }
                            })
                            .startActivityPreview(position, true, data)
                    }
                })

                setDeleteListener(object : GridImageAdapter.OnItemDeleteListener {
                    override fun onItemDeleted(media: Any, position: Int) {
                        // Removes the same index from the URI list as the adapter removed, which
                        // relies on onResult keeping both lists in step.
                        viewModel.reportImageData.removeAt(position)
                    }
                })
            }
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_report
    }
}
