/*
 * One-method callback with the same onSelectorImage signature that CommentListener declares.
 */
package com.draletec.school.callback

interface ImageSelectorListener {
    fun onSelectorImage()
}
