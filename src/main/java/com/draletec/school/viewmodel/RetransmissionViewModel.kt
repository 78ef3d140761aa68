/*
 * Holds the state of a repost screen and submits the repost through
 * baseSquareRepository.submitSubject. zhuanContent rejects empty text with a toast, then takes the
 * content id from homeDetailData when type is "introduce" or from subjectDetailData when it is
 * "pascal", leaving 0 for any other type. The current AMapLocation, if present, supplies latitude,
 * longitude and city. The complete callback runs only in the success branch.
 */
package com.draletec.school.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.SubjectDetailBean

class RetransmissionViewModel : BaseAdminViewModel() {

    var type = MutableLiveData<String>()


    var homeDetailData = MutableLiveData<HomeDetail>()
    var subjectDetailData = MutableLiveData<SubjectDetailBean>()
    var retransmissionContent = MutableLiveData<String>()
    var aMapLocationData = MutableLiveData<AMapLocation>()
    var locationData = MutableLiveData<String>()
    fun zhuanContent(complete: () -> Unit) {
        if (TextUtils.isEmpty(retransmissionContent.value)) {
            defUI.toast.value = "请输入内容"
            return
        }
        var content_id = 0
        if (type.value == "introduce") {
            // The matching detail LiveData must already be set, or the !! throws before any
            // request is made.
            content_id = homeDetailData.value!!.introduce_id
        } else if (type.value == "pascal") {
            content_id = subjectDetailData.value!!.id
        }

        launchOnlyresultByBind({
            var amapLocation = aMapLocationData.value
            // With no location, these are sent as empty strings.
            var longitude = amapLocation?.longitude?.toString() ?: ""
            var latitude = amapLocation?.latitude?.toString() ?: ""
            var address = amapLocation?.city ?: ""

            baseSquareRepository.submitSubject(
                content_id,
                retransmissionContent.value!!,
                type.value!!,
                latitude,
                longitude,
                address,
            )
        }, {
            complete.invoke()
        })
    }


}
