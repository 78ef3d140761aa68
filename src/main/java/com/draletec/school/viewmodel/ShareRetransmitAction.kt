package com.draletec.school.viewmodel

import android.os.Bundle
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.util.ActivityNavigator
import kotlin.jvm.internal.Ref

/**
 * 功能　: share retransmit action
 */
class ShareRetransmitAction(private val subjectDetail: Ref.ObjectRef<SubjectDetailBean?>) :
    Function0<Unit> {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("type", "pascal")
        // The ref is read when this is invoked, not when it is built, so the latest detail is
        // sent. It may be null.
        bundle.putParcelable("obj", subjectDetail.element)
        ActivityNavigator.startActivityWithBundle(RetransmissionActivity::class.java, bundle)
    }
}
