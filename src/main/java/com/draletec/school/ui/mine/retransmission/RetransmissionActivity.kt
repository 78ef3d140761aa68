/*
 * Shows a read-only card for the item being reposted and lets the user publish it, while looking
 * up the device's city and district once. initData reads the "type" extra, picks the subject card
 * or the post card, and fills it from the "obj" extra it stores in the view model. initView wires
 * the "发布" title-bar button to viewModel.zhuanContent and starts the AMap location client. The
 * first successful location fix is written into the view model and stops further updates, and
 * onDestroy destroys the client.
 */
package com.draletec.school.ui.mine.retransmission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityRetransmissionBinding
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.ImageBindings
import com.draletec.school.viewmodel.RetransmissionViewModel

class RetransmissionActivity : BaseBindingActivity<RetransmissionViewModel, ActivityRetransmissionBinding>(),
    AMapLocationListener {
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * 初始化定位
     */
    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(this)
        locationOption = AMapLocationClientOption()
        // The activity itself receives fixes through onLocationChanged, so the listener is
        // attached before startLocation runs.
        locationClient?.setLocationListener(this)
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // Requests a fix every 2000 ms, and updates keep coming at this rate until a fix with
        // error code 0 arrives.
        locationOption?.setInterval(2000)
        locationClient?.setLocationOption(locationOption)
        // 启动定位
        locationClient?.startLocation()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        if (location != null) {
            // A null location or a non-zero error code is ignored, and the client keeps trying on
            // the 2-second interval.
            if (location.errorCode == 0) {
                // Joins the two names with a dot, so city "A" and district "B" become "A.B".
                viewModel.locationData.value = location.city + "." + location.district
                viewModel.aMapLocationData.value = location
                // Stopping after the first good fix means the view model ends up holding a single
                // location.
                locationClient?.stopLocation()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val type = intent.getStringExtra("type")
        viewModel.type.value = type

        // Any type other than "pascal" or "introduce", including a missing extra, leaves both
        // cards hidden and no detail data set.
        if (type == "pascal"){
            viewModel.subjectDetailData.value = intent.getParcelableExtra("obj")
            mBinding.viewSubject.visibility = View.VISIBLE

            //赋值显示页面
            val data = viewModel.subjectDetailData.value
            data?.let {
                mBinding.itemAreaName.text = data.area_name ?: ""
                mBinding.itemTitle.text = data.title
                // Status codes outside 0 to 2 show an empty label.
                mBinding.itemStatus.text = when(data.status){
                    0 -> "更新中"
                    1 -> "即将公布"
                    2 -> "已公布"
                    else -> ""
                }
                mBinding.itemDate.text = DateFormatter.formatDateOnly(data.update_time)
                mBinding.itemCount.text = "${data.dingyue_count}人"
            }
        }else if (type == "introduce"){
            viewModel.homeDetailData.value = intent.getParcelableExtra("obj")
            mBinding.viewPost.visibility = View.VISIBLE

            //赋值显示页面
            val data = viewModel.homeDetailData.value
            data?.let {
                mBinding.tvPostTitle.text = data.title
                ImageBindings.loadNormal(mBinding.ivPost,data.image)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.commonTitleBar.setRightText("发布")
        mBinding.commonTitleBar.setRightTextColor(resources.getColor(R.color.white))
        mBinding.commonTitleBar.setOnRightClickListener(object :
            View.OnClickListener{
            override fun onClick(v: View) {
                //调用发布帖子接口
                viewModel.zhuanContent {
                    // finish is passed as the callback, so the screen closes only when
                    // zhuanContent invokes it.
                    finish()
                }
            }
        })

        //定位
        initLocation()
    }

    override fun layoutId(): Int {
        return R.layout.activity_retransmission
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown and destroys the client created in initLocation.
        locationClient?.onDestroy()
    }
}
