/*
 * Generic list wrapper carrying last_page and total; as a plain class, it gets no generated equals
 * or copy.
 */
package com.draletec.school.bean

class Data<T>(
        val data:List<T>,
        val last_page:Int,
        val total:Int
)
