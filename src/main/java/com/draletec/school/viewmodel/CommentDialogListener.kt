/*
 * Adapts CommentListener callbacks: a submitted image and content go straight to the complete
 * lambda, and image-selection requests are forwarded to the optional ImageSelectorListener, or
 * ignored when it is null.
 */
package com.draletec.school.viewmodel

import com.draletec.school.callback.CommentListener
import com.draletec.school.callback.ImageSelectorListener

/**
 * 功能　: comment dialog listener
 */
class CommentDialogListener(
    private val complete: (String, String) -> Unit,
    private val onCommentShowListener: ImageSelectorListener?
) : CommentListener {

    override fun onCommentListener(img: String, content: String) {
        complete(img, content)
    }

    override fun onSelectorImage() {
        onCommentShowListener?.onSelectorImage()
    }
}
