/*
 * Composes a square post from three inputs: up to nine images picked with PictureSelector, a label
 * chosen from a tag list or from SelectTopicActivity, and a city and district from AMap location.
 * Images live in two parallel lists. The grid adapter holds LocalMedia items for display, and
 * viewModel.squarePublishImageData holds Uris for publishing. Adding and deleting must keep the
 * two lists aligned by position. Both label paths write viewModel.labelId as a string, and ""
 * means no label. The title bar's right action hands the collected data to
 * viewModel.publishSquare.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.draletec.school.R
import com.draletec.school.adapter.GridImageAdapter
import com.draletec.school.adapter.TextTagAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.databinding.ActivitySquarePublishBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.SquarePublishViewModel
import com.hhl.library.FlowTagLayout
import com.hhl.library.OnTagSelectListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

/**
 * @ClassName SquarePublishActivity
 */
class SquarePublishActivity : BaseBindingActivity<SquarePublishViewModel, ActivitySquarePublishBinding>(), AMapLocationListener {

    //定位相关
    private var amapLocationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    //话题选择页面启动器
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private val pickRequestCode = 10001

    //权限请求码
    private val permissionRequestCode = 100

    private val TAG = "SquarePublishActivity"

    /**
     * The permission set depends on the API level: from 29 on it also includes
     * ACCESS_MEDIA_LOCATION. If anything is missing, this call only requests the permissions and
     * does not open the picker.
     */
    private fun pickImages() {
        val permissions = when {
            Build.VERSION.SDK_INT >= 29 -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
            else -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (EasyPermissions.hasPermissions(this, *permissions))
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.instance)
                .setMaxSelectNum(9 - (imageAdapterLazy.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        //首先将图片显示在 ImageGrid 中
                        imageAdapterLazy.data?.addAll(result)
                        imageAdapterLazy.notifyDataSetChanged()
                        for (localMedia in result) {
                            //由 path 解析出 URI
                            val uri = Uri.parse(localMedia.path)
                            //保存在 viewModel 中
                            viewModel.squarePublishImageData.add(uri)
                        }
                    }

                    // Cancelling leaves both image lists unchanged.
                    override fun onCancel() {}

                })
        else
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n", permissionRequestCode, *permissions)
    }

    /**
     * Requests high-accuracy fixes every 2000 ms, reported to onLocationChanged. Updates continue
     * until the first successful fix stops them there, or until onDestroy releases the client.
     */
    private fun initLocation() {
        //初始化 LocationClient
        amapLocationClient = AMapLocationClient(this)
        //创建定位参数
        locationOption = AMapLocationClientOption()
        //设置定位回调监听
        amapLocationClient?.setLocationListener(this)
        //设置高精度定位模式
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置定位间隔。
        locationOption?.setInterval(2000L)
        //设置定位参数
        amapLocationClient?.setLocationOption(locationOption)
        //开启定位
        amapLocationClient?.startLocation()
    }

    /**
     * 图片选择网格
     */
    private val imageAdapterLazy by lazy {
        // Created on first use with an empty list. The picker callback, the preview and the
        // max-select count all read this same adapter's data.
        GridImageAdapter(this, ArrayList<LocalMedia>())
    }

    /**
     * 初始化图片 网格
     */
    private fun initImageGrid() {
        // Three-column grid, which matches the three passed to the spacing decoration.
        with(mBinding.recyclerView) {
            //网格布局
            layoutManager = FullyGridLayoutManager(this@SquarePublishActivity, 3, GridLayoutManager.VERTICAL, false)
            //添加网格间距
            addItemDecoration(GridSpacingItemDecoration(3, 30, false))
            //绑定适配器
            adapter = imageAdapterLazy
        }
        // This matches the nine image total allowed by the gallery picker.
        imageAdapterLazy.setMaxSize(9)
        imageAdapterLazy.run {
            setImageListener(object : GridImageAdapter.OnImageActionListener {
                override fun onAddClick() {
                    //打开图片选择
                    pickImages()
                }

                // Previews the adapter's data starting at the tapped position. The preview's
                // delete hook is empty, so images are removed only through the grid's delete
                // listener.
                override fun onItemClick(v: View?, position: Int) {
                    //打开图片预览
                    PictureSelector.create(this@SquarePublishActivity)
                        .openPreview()
                        .setImageEngine(GlideImageEngine.instance)
                        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {}
                            override fun onLongPressDownload(context: android.content.Context, media: LocalMedia): Boolean {
                                return false
                            }
                        })
                        .startActivityPreview(position, true, imageAdapterLazy.data)
                }
            })
            setDeleteListener(object : GridImageAdapter.OnItemDeleteListener {
                override fun onItemDeleted(o: Any, position: Int) {
                    // Uses the adapter's position as the index into the Uri list, which holds only
                    // while both lists were filled in the same order.
                    viewModel.squarePublishImageData.removeAt(position)
                }
            })
        }
    }

    /**
     * 标签适配器
     */
    private val tagAdapterLazy: TextTagAdapter<SquareTagBean> by lazy {
        TextTagAdapter<SquareTagBean>(this)
    }

    private fun initTagLayout() {
        with(mBinding.tagFlowLayout) {
            //设置选择模式
            setTagCheckedMode(1)
            //设置选择监听
            setOnTagSelectListener(object : OnTagSelectListener {
                // Only the first selected position is used. For a selection of [2], labelId
                // becomes the id of the third loaded label as a string. An empty selection,
                // missing label data or a missing id all give "". A null list fails at the !!.
                override fun onItemSelect(parent: FlowTagLayout?, selectedList: MutableList<Int>?) {
                    if (selectedList!!.isNotEmpty()) {
                        val position = selectedList[0]
                        viewModel.labelId = viewModel.squareLabelData.value?.get(position)?.id?.toString() ?: ""
                    } else {
                        viewModel.labelId = ""
                    }
                }
            })
            //设置适配器
            adapter = tagAdapterLazy
        }
    }


    override fun layoutId(): Int = R.layout.activity_square_publish

    /**
     * Only a fix with errorCode 0 is used. Any other callback is just logged, and polling
     * continues.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        Log.e(TAG, aMapLocation?.city.toString())
        //更新定位数据
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            // Stored as city, dot, district, so a city "A" and district "B" give "A.B".
            viewModel.locationData.value = aMapLocation.city.toString() + "." + aMapLocation.district.toString()
            viewModel.aMapLocationData.value = aMapLocation
            // Stops after the first good fix, so later fixes never overwrite the stored location.
            amapLocationClient?.stopLocation()
        }
    }

    /**
     * Requests the labels and then hands every emitted list to the tag adapter.
     */
    override fun initData() {
        //获取广场分类列表
        viewModel.getSquareLabelList()
        //订阅分类列表
        viewModel.squareLabelData.observe(this) {
            //将标签显示在页面中
            tagAdapterLazy.addItems(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册 Activity Result
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing id falls back to 0, which makes labelId "0".
                val id = it.data?.getIntExtra("id", 0) ?: 0
                val name = it.data?.getStringExtra("name")
                //设置显示到页面
                mBinding.textView.text = name
                //保存到 viewModel
                viewModel.labelId = id.toString()
                //隐藏 分类列表,显示选中的标签
                mBinding.tagFlowLayout.visibility = View.GONE
                mBinding.constraintLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both label paths write labelId: the tag list on selection and the topic page on its result.
     * The cancel button resets it to "" and swaps the chosen topic view back for the tag list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        with(mBinding.titleBar) {
            setRightText("发帖")
            setRightTextColor(resources.getColor(R.color.white))
            setOnRightClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.publishSquare(this@SquarePublishActivity)
                }
            })
        }
        //选择话题按钮
        mBinding.linearLayout.setOnClickListener {
            //打开话题选择页面
            activityResultLauncher?.launch(Intent(this, SelectTopicActivity::class.java))
        }
        //取消已选话题的按钮
        mBinding.imageView.setOnClickListener {
            //重置 页面 和 labelId
            viewModel.labelId = ""
            //显示分类列表
            mBinding.tagFlowLayout.visibility = View.VISIBLE
            //隐藏已选择分类
            mBinding.constraintLayout.visibility = View.GONE
        }
        // The grid, the tag list and the location client are set up only after the click listeners
        // are in place.
        initImageGrid()
        initTagLayout()
        initLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AMap client, which initLocation created and which may still be polling if
        // no successful fix arrived.
        amapLocationClient?.onDestroy()
    }
}
