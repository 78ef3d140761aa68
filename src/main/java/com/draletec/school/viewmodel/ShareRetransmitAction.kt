package com.draletec.school.viewmodel

import android.os.Bundle
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.util.ActivityNavigator


/**
 * 功能　: share retransmit action
 */
class ShareRetransmitAction(private val subjectDetail: SubjectDetailBean?) :
    Function0<Unit> {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("type", "pascal")
        // The detail taken when the share dialog was built is sent. It may be null.
        bundle.putParcelable("obj", subjectDetail)
        ActivityNavigator.startActivityWithBundle(RetransmissionActivity::class.java, bundle)
    }
}
