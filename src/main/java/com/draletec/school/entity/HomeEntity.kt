/*
 * Wraps HomeItem values for a multi-type list adapter. itemType holds one of the three constants
 * below, which picks the row type, and three nullable HomeItem slots carry the data.
 */
package com.draletec.school.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draletec.school.bean.HomeItem

class HomeEntity(override val itemType: Int,
                 val typeOne: HomeItem?,
                 val typeMutil: HomeItem?,
                 val typeNone : HomeItem?) : MultiItemEntity {
    /**
     * The values are distinct so each maps to its own row type; the constructor does not tie
     * itemType to which slot is non-null.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_MUTIL = 2
        const val TYPE_NONE = 3
    }
}
