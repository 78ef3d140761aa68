/*
 * Enumerates menu actions, each pairing a numeric type code with a display label and a mipmap icon
 * resource.
 */
package com.draletec.school.bean

import com.draletec.school.R

enum class MORE_TYPE(val type: Int, val labelName: String, val iconId: Int) {
    /**
     * DELETE and DELETE_COMMENT share one icon, as do FORBID's manage icons.
     */
    DELETE(1, "删除", R.mipmap.icon_manage_delete),
    REPORT(2, "举报", R.mipmap.icon_report),
    DELETE_COMMENT(3, "删除评论", R.mipmap.icon_manage_delete),
    FORBID(4, "封禁", R.mipmap.icon_manage_prohibit),
    FORBID_COMMENT(5, "禁止评论", R.mipmap.icon_manage_prohibit_comment)
}
