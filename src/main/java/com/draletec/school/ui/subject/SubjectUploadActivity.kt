/*
 * Lets the user attach either a set of images or one document to a question or answer for a
 * subject, with the chosen mode and data held in SubjectViewModel. initView wires the mode tabs,
 * the file buttons and the image grid. initData reads the intent extras, sets the title, and
 * observes the mode and selected-file LiveData to swap the visible panel. Picked images go through
 * a PictureSelector callback into both the grid adapter and viewModel.subjectUploadImageData, so
 * both lists share positions. A picked document comes back through onActivityResult and lands in
 * viewModel.selectFileData.
 */
package com.draletec.school.ui.subject

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySubjectuploadBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.SubjectViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zlylib.fileselectorlib.FileSelector
import com.zlylib.fileselectorlib.bean.EssFile
import pub.devrel.easypermissions.EasyPermissions

class SubjectUploadActivity : BaseBindingActivity<SubjectViewModel, ActivitySubjectuploadBinding>() {

    private val imageRequestCode = 10001

    /**
     * Shared by both pickers as the EasyPermissions request code when storage access is missing.
     */
    private val permissionRequestCode = 100

    /**
     * Tags the FileSelector launch so onActivityResult can tell its result apart from other
     * results.
     */
    private val fileRequestCode = 110

    /**
     * Opens the document picker only when every needed permission is already held; otherwise it
     * just requests them and returns without opening anything. On Q and later,
     * ACCESS_MEDIA_LOCATION is required too.
     */
    private fun pickFiles(selectMax: Int) {
        // 存储权限
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            // The result is not returned here; it arrives in onActivityResult under
            // fileRequestCode.
            FileSelector.from(this)
                .setMaxCount(selectMax)
                .setFileTypes("pdf", "doc", "PDF", "docx")
                .setSortType(0)
                .requestCode(fileRequestCode)
                .start()
        } else {
            EasyPermissions.requestPermissions(
                this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n", permissionRequestCode, *permissions
            )
        }
    }


    // 图片选择
    private fun pickImages() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(50 - (adapter.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Results are appended to the adapter and the view model in the same
                        // order, so index i in one names the same image in the other; the delete
                        // listener depends on this.
                        adapter.data?.addAll(result)
                        adapter.notifyDataSetChanged()
                        for (media in result) {
                            viewModel.subjectUploadImageData.add(Uri.parse(media.path))
                        }
                    }

                    // Cancelling leaves both lists unchanged.
                    override fun onCancel() {}
                })
        } else {
            EasyPermissions.requestPermissions(
                this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n", permissionRequestCode, *permissions
            )
        }
    }

    /**
     * Built on first access with an empty list; the grid, the picker callback and the preview all
     * share this one instance.
     */
    private val adapter: GridImageAdapter by lazy {
        GridImageAdapter(
            this, ArrayList()
        )
    }

    private fun setupRecyclerView() {
        mBinding.suRv.apply {
            layoutManager = FullyGridLayoutManager(
                this@SubjectUploadActivity, 3, RecyclerView.VERTICAL, false
            )
            addItemDecoration(GridSpacingItemDecoration(3, 30, false))
            // The qualified reference is needed because, inside apply, a bare adapter would mean
            // the RecyclerView's own property.
            adapter = this@SubjectUploadActivity.adapter
        }

        // 获得引用并配置一次
        adapter.apply {
            // This matches the 50-image total allowed by `setMaxSelectNum` in `pickImages`.
            setMaxSize(50)
            setImageListener(object : GridImageAdapter.OnImageActionListener {
                // The grid's add cell reopens the gallery, which recomputes the remaining slot
                // count each time.
                override fun onAddClick() = pickImages()
                override fun onItemClick(view: View?, position: Int) {
                    // Preview starts at the tapped position over the adapter's full list.
                    PictureSelector.create(this@SubjectUploadActivity)
                        .openPreview().setImageEngine(GlideImageEngine.getInstance())
                        .setExternalPreviewEventListener(PreviewEventListener())
                        .startActivityPreview(position, true, adapter.data)
                }
            })
            setDeleteListener(object : GridImageAdapter.OnItemDeleteListener {
                override fun onItemDeleted(
                    item: Any,
                    position: Int
                ) {
                    // Removes the same index from the URI list so it keeps matching the grid
                    // order.
                    viewModel.subjectUploadImageData.removeAt(position)
                }
            })
        }
    }

    override fun initData() {
        // Missing extras fall back to type 1 and subjectId 1, and typeName falls back to an empty
        // string.
        viewModel.subjectUploadTypeData.value = intent.getIntExtra("type", 1)
        viewModel.subjectUploadIdData.value = intent.getIntExtra("subjectId", 1)
        viewModel.subjectUploadTypeNameData = intent.getStringExtra("typeName") ?: ""
        viewModel.subjectUploadDetailData.value = intent.getParcelableExtra("data")
        // Only type 1 is treated as questions; any other value, including a missing one resolved
        // to 1 above, is checked here, so 2 or 5 both show the answer title.
        when (viewModel.subjectUploadTypeData.value) {
            1 -> {
                mBinding.titleBar.setTitle("上传试题")
                mBinding.suTypeTv.text = "试题"
            }

            else -> {
                mBinding.titleBar.setTitle("上传答案")
                mBinding.suTypeTv.text = "答案"
            }
        }

        // Mode 1 shows the document panel and hides the grid; any other value, such as the 0 set
        // by the image tab, does the reverse. Nothing changes until a value is first set.
        viewModel.uploadSubjectTypeData.observe(this) {
            when (it) {
                1 -> {
                    mBinding.viewSelectFile.isSelected = true
                    mBinding.viewSelectImage.isSelected = false
                    mBinding.ivSelectFile.visibility = View.VISIBLE
                    mBinding.ivSelectImage.visibility = View.GONE
                    mBinding.suRv.visibility = View.GONE
                    mBinding.viewFile.visibility = View.VISIBLE
                }

                else -> {
                    mBinding.viewSelectFile.isSelected = false
                    mBinding.viewSelectImage.isSelected = true
                    mBinding.ivSelectFile.visibility = View.GONE
                    mBinding.ivSelectImage.visibility = View.VISIBLE
                    mBinding.suRv.visibility = View.VISIBLE
                    mBinding.viewFile.visibility = View.GONE
                }
            }
        }

        viewModel.selectFileData.observe(this) {
            // An empty name, as set by the delete button, restores the add button and hides the
            // file details.
            if (TextUtils.isEmpty(it.name)) {
                mBinding?.ivAddFile?.visibility = View.VISIBLE
                mBinding?.viewFileInfo?.visibility = View.GONE
            } else {
                mBinding?.ivAddFile?.visibility = View.GONE
                mBinding?.viewFileInfo?.visibility = View.VISIBLE
                mBinding?.tvFileName?.text = it.name
            }
            val mimeType = it.mimeType
            // The icon only changes for MIME types containing pdf or doc; any other type keeps
            // whatever icon was shown before.
            if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
                if (mimeType.contains("pdf")) {
                    mBinding?.ivFileType?.setImageResource(R.mipmap.icon_pdf)
                } else if (mimeType.contains("docx") || mimeType.contains("doc")) {
                    mBinding?.ivFileType?.setImageResource(R.mipmap.icon_docx)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.setViewModel(viewModel)
        mBinding.viewSelectImage.setOnClickListener {
            viewModel.uploadSubjectTypeData.value = 0
        }
        mBinding.viewSelectFile.setOnClickListener {
            viewModel.uploadSubjectTypeData.value = 1
        }
        mBinding?.ivAddFile?.setOnClickListener {
            pickFiles(1)
        }
        mBinding?.ivDeleteFile?.setOnClickListener {
            // Clearing works by posting an EssFile with an empty name, which the observer in
            // initData treats as no file.
            viewModel.selectFileData.value = (EssFile(""))
        }
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == fileRequestCode) {
                @Suppress("UNCHECKED_CAST")
                val fileName = (data!!.getStringArrayListExtra("extra_result_selection") as? ArrayList<EssFile>)
                    ?.takeIf { it.isNotEmpty() }
                // Only the first entry is kept, which matches the maximum of 1 passed to
                // pickFiles; an empty or missing list leaves the current file untouched.
                fileName?.let {
                    viewModel.selectFileData.value = (it[0])
                }
            }
        }
    }

    /**
     * Declared as a plain nested class, so it holds no reference to the activity; deleting inside
     * the preview has no effect on the grid or the view model.
     */
    private class PreviewEventListener : OnExternalPreviewEventListener {
        override fun onPreviewDelete(position: Int) {
        }

        override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
            return false
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_subjectupload
    }
}
