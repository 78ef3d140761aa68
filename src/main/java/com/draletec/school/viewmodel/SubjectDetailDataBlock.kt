/*
 * Returns a suspend block that runs only when a caller invokes it in a coroutine. The block loads
 * the subject detail and publishes it to the view model's LiveData. It then loads recommendations
 * of the same type. It always requests comments at the end, even when the detail request failed.
 */
package com.draletec.school.viewmodel

import com.draletec.school.util.DateFormatter
import kotlinx.coroutines.CoroutineScope

/**
 * 功能：加载题库详情页的数据
 * 详情 -> subjectDetailData1，其中的题目列表 -> sdSubjectData，更新时间 -> subjectDetailDateData；
 * 同类型的推荐题库 -> sdRecommendData；最后请求第 commentPage 页评论
 */
fun SubjectDetailDataBlock(viewModel: SubjectViewModel, commentPage: Int): suspend CoroutineScope.() -> Unit = {
    val detailResult = viewModel.subjectRepository.getSubjectDetail(viewModel.subjectIdData.value ?: 0)
    if (detailResult.isSuccess()) {
        val detail = detailResult.data
        viewModel.subjectDetailData1.value = detail
        viewModel.sdSubjectData.value = detail.subject
        viewModel.subjectDetailDateData.value = DateFormatter.formatDateOnly(detail.update_time)
        // 推荐与当前题库同类型的题库；打开时未带 typeId 则用详情里的类型
        val typeId = viewModel.subjectDetailTypeIdData.value?.takeIf { it != 0 } ?: detail.type_id
        // Example: an opening typeId of 0 or null uses detail.type_id, while 5 keeps 5.
        val recommendResult = viewModel.subjectRepository.getSubjectList(typeId)
        if (recommendResult.isSuccess()) {
            // A failed recommendation request leaves the previous list unchanged and shows no
            // message.
            viewModel.sdRecommendData.value = recommendResult.data.data
        }
    } else {
        // On failure only the message is toasted; the detail data and recommendations are not
        // touched.
        viewModel.defUI.toastEvent.value = detailResult.msg()
    }
    viewModel.getSubjectComment(commentPage)
}
