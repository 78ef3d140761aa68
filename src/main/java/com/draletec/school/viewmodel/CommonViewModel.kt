package com.draletec.school.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.base.BaseBindViewModel

class CommonViewModel : BaseBindViewModel() {
    fun save(){
        // Passes the fixed text 保存 to ToastUtils.showShort and stores nothing.
        ToastUtils.showShort("保存")
    }
}
