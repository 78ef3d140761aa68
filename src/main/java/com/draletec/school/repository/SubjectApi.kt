/*
 * Gives callers one entry point for subject data. Each suspend method passes its arguments, in the
 * same order, to one method of the api2 service and returns that call's BaseResult or
 * BaseListResult unchanged, so paging, parsing and errors are all left to the service. Reads cover
 * subject lists, search, details, comment pages and option lists. Writes cover answers, comments,
 * records, points, ratings and practice reports, and uploadRecord sends parentId 0 when the caller
 * omits it. The only state is the service reference and the shared instance kept by Factory, which
 * callers get through create.
 */
package com.draletec.school.repository

import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.bean.SubjectItem
import com.draletec.school.bean.SubjectOptionsItem

/**
 * ## 主题/课题数据仓库
 *
 * 轻量级封装层，将 API 调用委托给底层的 [com.draletec.school.api2.SubjectApi]，
 * 提供主题列表、评论、选择题等数据的获取接口。
 *
 * @property service API 服务层实例
 *
 * @see com.draletec.school.api2.SubjectApi 主题 API 服务
 */
class SubjectApi private constructor(
    private val service: com.draletec.school.api2.SubjectApi,
) : com.dravevel.mvvm.base.BaseRepository() {

    /** 获取主题列表 */
    suspend fun getSubjectList(page: Int): BaseListResult<SubjectItem> = service.getPbList(page)

    /** 获取评论列表 */
    suspend fun getComments(id: String, page: Int): BaseListResult<CommentItem> = service.getPascalSonCommentList(id, page)

    /** 获取主题选择题项 */
    suspend fun getSubjectOptions(): BaseResult<List<SubjectOptionsItem>> = service.getPascalAreaList()

    /** 获取默认主题选择题列表 */
    suspend fun getDefaultSubjectOptions(): BaseResult<List<SubjectOptionsItem>> = service.getPascalTypeList()

    /** 获取主题评论列表（分页） */
    suspend fun getCommentsPage(id: Int, page: Int): BaseListResult<CommentItem> = service.getPascalCommentList(id, page)

    /** 获取主题详情 */
    suspend fun getSubjectDetail(id: Int): BaseResult<SubjectDetailBean> = service.getPascalByIds(id)

    /** 搜索主题 */
    suspend fun searchSubjects(
        title: String, field: String, tag: String, order: String, page: Int
    ): BaseListResult<SubjectItem> = service.getPascalByIdsData(title, field, tag, order, page)

    /** 获取所有选择题选项 */
    suspend fun getAllOptions(): BaseResult<List<SubjectOptionsItem>> = service.getPascalTypeAll()

    /** 提交课题答案 */
    suspend fun submitAnswer(
        subjectId: Int, answer: String, type: Int, analysis: String,
        isCorrect: Int, score: Int, content: Int, level: Int,
        questionId: Int, userName: String, userId: Int, review: Int
    ): BaseResult<String> = service.addPbById(
        subjectId, answer, type, analysis, isCorrect, score,
        content, level, questionId, userName, userId, review
    )

    /** 提交主题评论 */
    suspend fun submitComment(subjectId: Int, content: String, level: Int): BaseResult<String> =
        service.getCommentPhone(subjectId, content, level)

    /** 提交课题选择记录 */
    suspend fun uploadRecord(subjectId: Int, content: String, tag: String, date: String, parentId: Int? = 0): BaseResult<String> =
        service.addPascal(subjectId, content, tag, date, parentId)

    /** 提交课题积分 */
    suspend fun submitPoint(id: Int, score: Int): BaseResult<String> = service.phoneSubject(id, score)

    /** 评价主题 */
    suspend fun rateSubject(subjectId: Int, value: Int): BaseResult<String> = service.pascalSubscribe(subjectId, value)

    /** 提交主题练习记录 */
    suspend fun reportSubject(
        subjectId: Int, answer: Int, isCorrect: Int, review: String, keyword: Int
    ): BaseResult<String> = service.getPascalAttrCheck(subjectId, answer, isCorrect, review, keyword)

    /**
     * Holds the one shared repository; the constructor is private, so create is the only way to
     * build it.
     */
    companion object Factory {
        // Volatile makes an instance stored by one thread visible to other threads, so the
        // unlocked read in create sees it once it is published.
        @Volatile
        private var instance: SubjectApi? = null

        // Only the first call's netWork is used: once an instance exists, later calls return it
        // and ignore their argument, so passing a different service changes nothing.
        fun create(netWork: com.draletec.school.api2.SubjectApi): SubjectApi {
            // Fast path: after the first successful call this returns without taking the lock.
            return instance ?: synchronized(this) {
                // Second check inside the lock: if two threads both saw null, the one that enters
                // second finds the instance the first one stored and does not build another.
                instance ?: SubjectApi(netWork).also { instance = it }
            }
        }
    }
}
