/*
 * Base ViewModel that builds the "more" menus for posts and comments and runs whichever action the
 * user picks. Each public show… method chooses menu entries by role (UserPrefs.isAdmin) and
 * ownership (UserPrefs.isCurrentUser), then opens DialogHelper.showMoreManageDialog on the current
 * activity. A tapped entry goes either to report(), which opens ReportActivity, or to motionUser
 * or a delete helper, with deletes first confirmed in a MessageDialog. Every helper sends its
 * request through launchOnlyresultByBind from BaseBindViewModel and, in the result block, calls
 * the caller's callback; admin paths also post a toast through defUI.toastEvent.
 */
package com.draletec.school.base

import android.os.Bundle
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.MORE_TYPE
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.repository.AccountRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.ui.report.ReportActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.kongzue.dialogx.dialogs.MessageDialog

open class BaseAdminViewModel : BaseBindViewModel() {
    /**
     * Built from RepositoryProvider on first access only, so a subclass that never runs an admin
     * action never creates it; the same instance then serves every helper below.
     */
    protected val baseAdminRepository: AccountRepository by lazy {
        RepositoryProvider.getAccountRepository()
    }
    /**
     * Only deleteSeedingByUser uses this repository; every other request goes through
     * baseAdminRepository.
     */
    protected val baseSquareRepository: SquareRepository by lazy {
        RepositoryProvider.getSquareRepository()
    }

    /**
     * The first lambda issues the request and the second runs with its result. complete() is
     * called before the toast, so the caller's refresh starts before the success message appears.
     */
    internal fun deleteIntroduce(id: Int, complete: () -> Unit) {
        this@BaseAdminViewModel.launchOnlyresultByBind(
            {
                baseAdminRepository.fetchStatus(id)
            }, {
                complete()
                defUI.toastEvent.value = "操作成功"
            })
    }

    /**
     * Non-admin counterpart of deleteIntroduce, chosen by showIntroduceManageDialog when the
     * confirming user is not an admin; it still shows the same success toast.
     */
    internal fun deleteIntroduceByUser(id: Int, complete: () -> Unit) {
        this@BaseAdminViewModel.launchOnlyresultByBind(
            {
                baseAdminRepository.fetchProfile(id)
            }, {
                complete()
                defUI.toastEvent.value = "操作成功"
            })
    }

    /**
     * The role is read when the request is sent, not when the menu was opened. Admins go through
     * fetchAccountDetail and get a toast; other users go through fetchAccountSummary and only get
     * complete() with no toast.
     */
    internal fun deleteIntroduceComment(id: Int, complete: () -> Unit) {
        if (UserPrefs.isAdmin()) {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountDetail(id)
                }, {
                    complete()
                    defUI.toastEvent.value = "操作成功"
                })
        } else {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountSummary(id)
                }, {
                    complete()
                })
        }
    }

    /**
     * Same admin/non-admin split as deleteIntroduceComment, using fetchAccountSubItems for admins
     * and fetchAccountLog for everyone else; only the admin branch posts a toast.
     */
    internal fun deletePascalAttrComment(id: Int, complete: () -> Unit) {
        if (UserPrefs.isAdmin()) {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountSubItems(id)
                }, {
                    complete()
                    defUI.toastEvent.value = "操作成功"
                })
        } else {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountLog(id)
                }, {
                    complete()
                }
            )
        }
    }

    /**
     * Same role split again, this time with fetchAccountProfile for admins and fetchAccountNotice
     * otherwise; non-admin callers get only the callback.
     */
    internal fun deletePascalComment(id: Int, complete: () -> Unit) {
        if (UserPrefs.isAdmin()) {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountProfile(id)
                }, {
                    complete()
                    defUI.toastEvent.value = "操作成功"
                })
        } else {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountNotice(id)
                }, {
                    complete()
                })
        }
    }

    /**
     * Admin path for removing a seeding post. It is also reached from both comment dialogs when
     * the tag is DELETESEEDING.
     */
    internal fun deleteSeeding(id: Int, complete: () -> Unit) {
        this@BaseAdminViewModel.launchOnlyresultByBind(
            {
                baseAdminRepository.fetchAccountMessage(id)
            }, {
                complete()
                defUI.toastEvent.value = "操作成功"
            })
    }

    /**
     * The only request sent through baseSquareRepository (deleteReply). It shows no toast, so any
     * user feedback is left to complete().
     */
    internal fun deleteSeedingByUser(id: Int, complete: () -> Unit) {
        this@BaseAdminViewModel.launchOnlyresultByBind(
            {
                baseSquareRepository.deleteReply(id)
            }, {
                complete()
            })
    }

    /**
     * Admins use fetchAccountToken with a toast; other users use fetchAccountExtra with the
     * callback only.
     */
    internal fun deleteSeedingComment(id: Int, complete: () -> Unit) {
        if (UserPrefs.isAdmin()) {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountToken(id)
                }, {
                    complete()
                    defUI.toastEvent.value = "操作成功"
                })
        } else {
            this@BaseAdminViewModel.launchOnlyresultByBind(
                {
                    baseAdminRepository.fetchAccountExtra(id)
                }, {
                    complete()
                })
        }
    }

    /**
     * status is passed through to fetchAccountPage unchanged. Callers in this class pass either 0
     * or 3, and each outcome calls complete() and then posts a toast.
     */
    internal fun motionUser(id: Int, status: Int, complete: () -> Unit) {
        this@BaseAdminViewModel.launchOnlyresultByBind(
            {
                baseAdminRepository.fetchAccountPage(id, status)
            }, {
                complete()
                defUI.toastEvent.value = "操作成功"
            })
    }

    /**
     * Both values travel as strings under the keys "id" and "type", so ReportActivity must read
     * them with getString. Callers convert the numeric id and reportType.type with toString().
     */
    internal fun report(id: String, type: String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("type", type)
        ActivityNavigator.startActivityWithBundle(
            ReportActivity::class.java, bundle
        )
    }

    /**
     * Admins always see the same three entries, whatever the comment's owner, and there is no
     * report entry. uid is the comment author's id and is used for the two user actions; id is the
     * comment's own id and is used only for deletion.
     */
    private fun showAdminCommentDialig(
        uid: Int, id: Int, tag: DELETE_TYPE, complete: () -> Unit
    ) {//显示管理员操作评论的弹窗
        val list = ArrayList<MORE_TYPE>()
        list.add(MORE_TYPE.FORBID)
        list.add(MORE_TYPE.DELETE_COMMENT)
        list.add(MORE_TYPE.FORBID_COMMENT)
        // The !! means this must be called while an activity is current.
        DialogHelper.showMoreManageDialog(
            ActivityNavigator.getCurrentActivity()!!, list
        ) { type ->
            when (type) {
                MORE_TYPE.FORBID -> {//禁用
                    motionUser(uid, 0, complete)
                }
                MORE_TYPE.FORBID_COMMENT -> {//禁言
                    motionUser(uid, 3, complete)
                }
                MORE_TYPE.DELETE_COMMENT -> {//删除评论
                    // Only deletion goes through a confirmation step; the two user actions in this
                    // menu run as soon as they are tapped.
                    MessageDialog.show("提示", "是否删除该条评论", "确定", "取消")
                        .setOkButton { _, _ ->
                            when (tag) {
                                DELETE_TYPE.DELETESEEDING -> {
                                    deleteSeeding(id, complete)
                                }
                                DELETE_TYPE.DELETEINTRODUCE -> {
                                    deleteIntroduce(id, complete)
                                }
                                DELETE_TYPE.DELETESEEDINGCOMMENT -> {
                                    deleteSeedingComment(id, complete)
                                }
                                DELETE_TYPE.DELETEINTRODUCECOMMENT -> {
                                    deleteIntroduceComment(id, complete)
                                }
                                DELETE_TYPE.DELETEPASCALATTRCOMMENT -> {
                                    deletePascalAttrComment(id, complete)
                                }
                                DELETE_TYPE.DELETEPASCALCOMMENT -> {
                                    deletePascalComment(id, complete)
                                }
                            }
                            // Returning false lets the MessageDialog close after the OK click
                            // rather than staying open.
                            return@setOkButton false
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * The menu holds exactly one entry. If uid matches the current user, only DELETE_COMMENT is
     * offered; otherwise only REPORT is. Example: a user opening the menu on their own comment can
     * delete it but cannot report it.
     */
    private fun showCommentManageDialogByUser(
        uid: Int, id: Int, tag: DELETE_TYPE, reportType: REPORT_TYPE, complete: () -> Unit
    ) { //显示用户操作评论的弹窗
        val list = ArrayList<MORE_TYPE>()
        if (UserPrefs.isCurrentUser(uid)) {
            list.add(MORE_TYPE.DELETE_COMMENT)
        } else {
            list.add(MORE_TYPE.REPORT)
        }
        DialogHelper.showMoreManageDialog(
            ActivityNavigator.getCurrentActivity()!!, list
        ) { type ->
            when (type) {
                MORE_TYPE.REPORT -> {//举报
                    // The report is filed against the comment id, not the author uid, and uses the
                    // REPORT_TYPE chosen by the caller.
                    report(id.toString(), reportType.type.toString())
                }
                MORE_TYPE.DELETE_COMMENT -> {//删除评论
                    MessageDialog.show("提示", "是否删除该条评论", "确定", "取消")
                        .setOkButton { _, _ ->
                            when (tag) {
                                DELETE_TYPE.DELETESEEDING -> {
                                    deleteSeeding(id, complete)
                                }
                                DELETE_TYPE.DELETEINTRODUCE -> {
                                    deleteIntroduce(id, complete)
                                }
                                DELETE_TYPE.DELETESEEDINGCOMMENT -> {
                                    deleteSeedingComment(id, complete)
                                }
                                DELETE_TYPE.DELETEINTRODUCECOMMENT -> {
                                    deleteIntroduceComment(id, complete)
                                }
                                DELETE_TYPE.DELETEPASCALATTRCOMMENT -> {
                                    deletePascalAttrComment(id, complete)
                                }
                                DELETE_TYPE.DELETEPASCALCOMMENT -> {
                                    deletePascalComment(id, complete)
                                }
                            }
                            // The lambda's last expression is its return value, so false here
                            // works the same as the labelled return in the admin dialog and closes
                            // the dialog.
                            false
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * Public entry point for comment menus, which picks the admin or user dialog by role.
     * reportType is used only on the user path, since the admin menu has no report entry.
     */
    fun showCommentManageDialog(
        commentUid: Int, commentId: Int, deleteType: DELETE_TYPE, reportType: REPORT_TYPE, complete: () -> Unit
    ) {
        if (UserPrefs.isAdmin()) {
            showAdminCommentDialig(commentUid, commentId, deleteType, complete)
        } else {
            showCommentManageDialogByUser(commentUid, commentId, deleteType, reportType, complete)
        }
    }

    /**
     * Admins get FORBID and DELETE. Other users get DELETE on their own post and REPORT on anyone
     * else's. refresh is handed on as the completion callback of whichever request runs.
     */
    fun showIntroduceManageDialog(uid: Int, id: Int, reportType: REPORT_TYPE, refresh: () -> Unit) {
        val list = ArrayList<MORE_TYPE>()
        UserPrefs.let { userPrefs ->
            if (userPrefs.isAdmin()) {
                list.add(MORE_TYPE.FORBID)
                list.add(MORE_TYPE.DELETE)
            } else {
                if (userPrefs.isCurrentUser(uid)) {
                    list.add(MORE_TYPE.DELETE)
                } else {
                    list.add(MORE_TYPE.REPORT)
                }
            }
        }
        DialogHelper.showMoreManageDialog(
            ActivityNavigator.getCurrentActivity()!!, list
        ) { type ->
            when (type) {
                MORE_TYPE.REPORT -> {//举报
                    report(id.toString(), reportType.type.toString())
                }
                MORE_TYPE.FORBID -> {
                    // Status 0 is sent for the post's author uid, not for the post id.
                    motionUser(uid, 0, refresh)
                }
                MORE_TYPE.DELETE -> {
                    MessageDialog.show("提示", "是否删除该条文章", "确定", "取消")
                        .setOkButton { _, _ ->
                            if (UserPrefs.isAdmin()) {
                                deleteIntroduce(id, refresh)
                            } else {
                                deleteIntroduceByUser(id, refresh)
                            }
                            return@setOkButton false
                        }
                }

                else -> {}
            }
        }
    }

    /**
     * Same menu rules as showIntroduceManageDialog, but the actions target a seeding post, and the
     * confirmation text names that post type.
     */
    fun showSeedingManageDialog(uid: Int, id: Int, reportType: REPORT_TYPE, refresh: () -> Unit) {
        val list = ArrayList<MORE_TYPE>()
        UserPrefs.let { userPrefs ->
            if (userPrefs.isAdmin()) {
                list.add(MORE_TYPE.FORBID)
                list.add(MORE_TYPE.DELETE)
            } else {
                if (userPrefs.isCurrentUser(uid)) {
                    list.add(MORE_TYPE.DELETE)
                } else {
                    list.add(MORE_TYPE.REPORT)
                }
            }
        }
        DialogHelper.showMoreManageDialog(
            ActivityNavigator.getCurrentActivity()!!, list
        ) { type ->
            when (type) {
                MORE_TYPE.FORBID -> {
                    motionUser(uid, 0, refresh)
                }
                MORE_TYPE.DELETE -> {
                    MessageDialog.show("提示", "是否删除该条心情", "确定", "取消")
                        .setOkButton { _, _ ->
                            if (UserPrefs.isAdmin()) {
                                deleteSeeding(id, refresh)
                            } else {
                                deleteSeedingByUser(id, refresh)
                            }
                            return@setOkButton false
                        }
                }
                MORE_TYPE.REPORT -> {//举报
                    // A seeding post is reported by its id, together with the caller's reportType.
                    report(id.toString(), reportType.type.toString())
                }
                else -> {}
            }
        }
    }

}
