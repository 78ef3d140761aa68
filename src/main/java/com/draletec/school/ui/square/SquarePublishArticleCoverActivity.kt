/*
 * Lets the user choose a cover layout for an article (none, one image or three images) and keeps
 * that choice and the chosen images in the shared SquarePublishViewModel, together with the title,
 * content and address read from the launching intent. The radio group decides which layout is
 * visible and records the cover type. Each image slot opens the photo picker under its own request
 * code. onActivityResult uses that code to route the first returned photo to the matching
 * view-model field and image view. The picker opens only when the storage permissions are already
 * held; otherwise EasyPermissions is asked to request them.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySquarepublisharticlecoverBinding
import com.draletec.school.util.UriPathResolver
import com.draletec.school.util.loadNormal
import com.draletec.school.viewmodel.SquarePublishViewModel

import pub.devrel.easypermissions.EasyPermissions

import top.limuyang2.photolibrary.LPhotoHelper
import top.limuyang2.photolibrary.util.LPPImageType

class SquarePublishArticleCoverActivity :
    BaseBindingActivity<SquarePublishViewModel, ActivitySquarepublisharticlecoverBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_squarepublisharticlecover
    }

    override fun initData() {
        // Copies the article text from the intent into the view model; an absent extra stores
        // null.
        viewModel.squareArticleTitle.value = intent.getStringExtra("title")
        viewModel.squareArticleContent.value = intent.getStringExtra("content")
        viewModel.squareArticleAddress.value = intent.getStringExtra("address")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.apply {
            // Inside this apply block a bare viewModel means the binding's property, so the
            // activity's view model must be reached through the qualified this reference, here and
            // in the listener below.
            viewModel = this@SquarePublishArticleCoverActivity.viewModel
            // Maps the checked button to one visible layout and a cover type code: none gives 0,
            // one image gives 1, three images gives 2. Any other id changes nothing.
            spacRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.spac_none_rb -> {//无封面
                        firstTitleTextView.visibility = View.VISIBLE
                        spacOneLl.visibility = View.GONE
                        spacThreeLl.visibility = View.GONE
                        this@SquarePublishArticleCoverActivity.viewModel.squarePublishArticleCoverTypeData.value=0
                    }
                    R.id.spac_one_rb -> {//一张封面
                        firstTitleTextView.visibility = View.GONE
                        spacOneLl.visibility = View.VISIBLE
                        spacThreeLl.visibility = View.GONE
                        this@SquarePublishArticleCoverActivity.viewModel.squarePublishArticleCoverTypeData.value=1
                    }
                    R.id.spac_three_rb -> {//三张封面
                        firstTitleTextView.visibility = View.GONE
                        spacOneLl.visibility = View.GONE
                        spacThreeLl.visibility = View.VISIBLE
                        this@SquarePublishArticleCoverActivity.viewModel.squarePublishArticleCoverTypeData.value=2

                    }
                }
            }
        }
        //一张封面图片选择
        mBinding.spacOneIv.setOnClickListener { pickImage(oneImageRequestCode) }
        // Each of the three slots has its own request code so that onActivityResult can tell which
        // image view the result belongs to.
        mBinding.spacThreeIv1.setOnClickListener { pickImage(threeImage1RequestCode) }
        mBinding.spacThreeIv2.setOnClickListener { pickImage(threeImage2RequestCode) }
        mBinding.spacThreeIv3.setOnClickListener { pickImage(threeImage3RequestCode) }
    }

    /**
     * These codes must differ from each other and from permissionRequestCode, because results are
     * told apart by code alone.
     */
    private val oneImageRequestCode=10002
    private val threeImage1RequestCode=10003
    private val threeImage2RequestCode=10004
    private val threeImage3RequestCode=10005
    private fun pickImage(requestCode: Int) {
        // From Android Q on, ACCESS_MEDIA_LOCATION is added, and hasPermissions passes only if
        // every listed permission is granted.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(
                this@SquarePublishArticleCoverActivity,
                *permissions
            )
        ) {
            // maxChooseCount(1) caps each pick at one photo even though isSingleChoose is false,
            // so every slot receives a single image.
            LPhotoHelper.Builder()
                .maxChooseCount(1)
                .columnsNumber(3)
                .imageType(LPPImageType.ofAll())
                .pauseOnScroll(false)
                .isSingleChoose(false)
                .isOpenLastAlbum(false)
                .theme(R.style.LPhotoTheme)
                .build()
                .start(
                    this,
                    requestCode
                )
        } else EasyPermissions.requestPermissions(
            this,
            "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
            permissionRequestCode,
            *permissions
        )
    }

    private val permissionRequestCode=101
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored, so the slot keeps whatever image it had before.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            val selectList = LPhotoHelper.getSelectedPhotos(data)
            if (requestCode == oneImageRequestCode){
                // An empty selection leaves the slot unchanged and only index 0 is used. For
                // example, a result under 10004 fills squarePublishArticleCoverThreeImageData2 and
                // spacThreeImageIv2.
                if (selectList.size > 0) {
                    viewModel.squarePublishArticleCoverOneImageData.value=selectList[0]
                    // The view model keeps the selected item as returned, while the image view
                    // loads the path that UriPathResolver derives from it.
                    mBinding.spacOneImageIv.loadNormal(UriPathResolver.getPath(this,selectList[0]))
                }
            }
            else if (requestCode == threeImage1RequestCode){
                if (selectList.size > 0) {
                    viewModel.squarePublishArticleCoverThreeImageData1.value=selectList[0]
                    mBinding.spacThreeImageIv1.loadNormal(UriPathResolver.getPath(this,selectList[0]))
                }
            }
            else if (requestCode == threeImage2RequestCode){
                if (selectList.size > 0) {
                    viewModel.squarePublishArticleCoverThreeImageData2.value=selectList[0]
                    mBinding.spacThreeImageIv2.loadNormal(UriPathResolver.getPath(this,selectList[0]))
                }
            }
            else if (requestCode == threeImage3RequestCode){
                if (selectList.size > 0) {
                    viewModel.squarePublishArticleCoverThreeImageData3.value=selectList[0]
                    mBinding.spacThreeImageIv3.loadNormal(UriPathResolver.getPath(this,selectList[0]))
                }
            }
        }

    }
}
