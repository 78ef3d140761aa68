/*
 * An activity for writing an article in a rich-text editor. Its toolbar buttons call formatting
 * methods on the editor, and each text change is copied into the view model's
 * squareArticleContent. At startup it starts an AMap location client. The first successful fix
 * writes "city.district" and the raw location into the view model, then stops updates. Inserting
 * an image checks storage permissions, opens a one-photo picker, uploads the chosen photo through
 * QiniuUploader behind a dialog and inserts the returned URL into the editor. A "FINISHEVENT"
 * message with isFinish set closes the activity, and the location client is destroyed in
 * onDestroy.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.callback.UploadCallback
import com.draletec.school.databinding.ActivitySquarePublishArticleBinding
import com.draletec.school.event.FinishEvent
import com.draletec.school.util.QiniuUploader
import com.draletec.school.viewmodel.SquarePublishViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import pub.devrel.easypermissions.EasyPermissions
import top.limuyang2.photolibrary.LPhotoHelper
import top.limuyang2.photolibrary.util.LPPImageType

class SquarePublishArticleActivity : BaseBindingActivity<SquarePublishViewModel, ActivitySquarePublishArticleBinding>(),
        AMapLocationListener {
    override fun layoutId(): Int {
        return R.layout.activity_square_publish_article
    }
    /**
     * Created in initLocation and null before then; stopped after the first good fix and released
     * in onDestroy.
     */
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Matched against requestCode in onActivityResult to recognise results coming back from the
     * photo picker.
     */
    private val photoRequestCode = 10002
    /**
     * Passed to EasyPermissions when storage access has to be requested.
     */
    private val permissionRequestCode = 101
    private val logTag = "SquarePublishArticleActivity"

    /**
     * 判断权限并选择图片
     */
    private fun checkPermissionsAndPickPhoto() {
        // On API 29 (Q) and above, ACCESS_MEDIA_LOCATION is requested alongside
        // READ_EXTERNAL_STORAGE; on older versions the array holds only the single storage
        // permission.
        val permission: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        )
        else  Array(1){
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        //有权限执行选择图片,没有申请权限
        if (EasyPermissions.hasPermissions(this, *permission)) {
            // maxChooseCount(1) caps the selection at one picture, which is why onActivityResult
            // only ever uploads photoList[0].
            LPhotoHelper.Builder()
                    .maxChooseCount(1)
                    .columnsNumber(3)
                    .imageType(LPPImageType.ofAll())
                    .pauseOnScroll(false)
                    .isSingleChoose(false)
                    .isOpenLastAlbum(false)
                    .theme(R.style.LPhotoTheme)
                    .build()
                    .start(this@SquarePublishArticleActivity, photoRequestCode)
        } else {
            // When any permission is missing, only the rationale request is made and the picker is
            // not opened in this call.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n", permissionRequestCode, *permission)
        }
    }

    private fun initLocation() {
        // The listener is this activity, so every fix arrives in onLocationChanged.
        locationClient = AMapLocationClient(this)
        //初始化定位参数
        locationOption = AMapLocationClientOption()
        //设置定位监听
        locationClient?.setLocationListener(this)
        //设置定位模式为高精度模式
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // A fix is requested every 2000 ms, and polling continues until onLocationChanged receives
        // a fix with errorCode 0 and stops the client.
        locationOption?.setInterval(2000)
        //设置定位参数
        locationClient?.setLocationOption(locationOption)
        //启动定位
        locationClient?.startLocation()
    }

    private fun bindClickListeners() {
        mBinding.undoButton.setOnClickListener { mBinding.contentEditor.undo() }
        mBinding.redoButton.setOnClickListener { mBinding.contentEditor.redo() }

        mBinding.boldButton.setOnClickListener { mBinding.contentEditor.setBold() }
        mBinding.italicButton.setOnClickListener { mBinding.contentEditor.setItalic() }
        mBinding.subscriptButton.setOnClickListener { mBinding.contentEditor.setSubscript() }
        mBinding.superscriptButton.setOnClickListener { mBinding.contentEditor.setSuperscript() }
        mBinding.strikethroughButton.setOnClickListener { mBinding.contentEditor.setStrikeThrough() }
        mBinding.underlineButton.setOnClickListener { mBinding.contentEditor.setUnderline() }

        mBinding.heading1Button.setOnClickListener { mBinding.contentEditor.setHeading(1) }
        mBinding.heading2Button.setOnClickListener { mBinding.contentEditor.setHeading(2) }
        mBinding.heading3Button.setOnClickListener { mBinding.contentEditor.setHeading(3) }
        mBinding.heading4Button.setOnClickListener { mBinding.contentEditor.setHeading(4) }
        mBinding.heading5Button.setOnClickListener { mBinding.contentEditor.setHeading(5) }
        mBinding.heading6Button.setOnClickListener { mBinding.contentEditor.setHeading(6) }

        // The flag lives in the click closure and persists between clicks, so the text colour
        // alternates: the first click sets red, the second sets black, the third sets red again.
        var isChanged = false
        mBinding.txtColorButton.setOnClickListener {
            mBinding.contentEditor.setTextColor(if (isChanged) Color.BLACK else Color.RED)
            isChanged = !isChanged
        }

        // Works the same way for the highlight: yellow on odd clicks, transparent on even clicks.
        var isChangedBg = false
        mBinding.bgColorButton.setOnClickListener {
            mBinding.contentEditor.setTextBackgroundColor(if (isChangedBg) Color.TRANSPARENT else Color.YELLOW)
            isChangedBg = !isChangedBg
        }

        mBinding.indentButton.setOnClickListener { mBinding.contentEditor.setIndent() }
        mBinding.outdentButton.setOnClickListener { mBinding.contentEditor.setOutdent() }

        mBinding.alignLeftButton.setOnClickListener { mBinding.contentEditor.setAlignLeft() }
        mBinding.alignCenterButton.setOnClickListener { mBinding.contentEditor.setAlignCenter() }
        mBinding.alignRightButton.setOnClickListener { mBinding.contentEditor.setAlignRight() }

        mBinding.blockquoteButton.setOnClickListener { mBinding.contentEditor.setBlockquote() }
        mBinding.insertBulletsButton.setOnClickListener { mBinding.contentEditor.setBullets() }
        mBinding.insertNumbersButton.setOnClickListener { mBinding.contentEditor.setNumbers() }
        mBinding.insertImageButton.setOnClickListener {
            checkPermissionsAndPickPhoto()
        }
        // The view model always holds the editor's latest text, so whatever reads
        // squareArticleContent sees edits without querying the editor.
        mBinding.contentEditor.setOnTextChangeListener {
            //编辑器文章内容
            viewModel.squareArticleContent.value = it
        }
    }

    /**
     * A null location is logged as the string "null". Failed fixes are ignored, and the client
     * keeps polling at the 2-second interval.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        Log.e(logTag,amapLocation?.city.toString())
        //判断定位是不是成功,0是成功
        if (amapLocation != null && amapLocation.errorCode == 0) {
            //定位数据
            var data = "${amapLocation.city}.${amapLocation.district}"
            viewModel.locationArticleData.value = data
            viewModel.aMapArticleLocationData.value = amapLocation
            // Stopping after the first successful fix means only one location is recorded per
            // activity instance.
            locationClient?.stopLocation()
        }
    }

    override fun initData() {
        // Observing with this activity as the lifecycle owner ties the subscription to the
        // activity's lifecycle; only events whose isFinish is true close the screen.
        LiveEventBus.get("FINISHEVENT", FinishEvent::class.java).observe(this, Observer {
            if (it.isFinish) {
                finish()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The view model is assigned to the binding before location and listeners are set up, so
        // layout expressions can read it from the start.
        mBinding.viewModel = viewModel
        initLocation()
        bindClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves the editor unchanged.
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == photoRequestCode) {
                    //获取uri集合
                    val photoList: ArrayList<Uri> = LPhotoHelper.getSelectedPhotos(data)
                    if (photoList.size > 0) {
                        // The dialog is dismissed on both the complete and onFail paths, so it
                        // does not stay on screen after the upload ends.
                        viewModel.defUI.showDialog.call()
                        //把图片上传
                        QiniuUploader.getInstance().uploadFile(this@SquarePublishArticleActivity, photoList[0], object : UploadCallback {
                            override fun complete(urls: Array<String>) {
                                // An empty URL array still dismisses the dialog but inserts
                                // nothing; when URLs are returned, only the first one is inserted.
                                if (urls.isNotEmpty()) {
                                    Log.e(logTag, "photo:" + urls[0])
                                    mBinding.contentEditor.insertImage(urls[0],"",320)
                                }
                                viewModel.defUI.dismissDialog.call()
                            }

                            override fun onFail() {
                                viewModel.defUI.dismissDialog.call()
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client's resources after the base class has finished its own
        // teardown.
        locationClient?.onDestroy()
    }
}
