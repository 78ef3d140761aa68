/*
 * Callback for a comment view to hand two strings back to its host and to ask for image selection.
 */
package com.draletec.school.callback

interface CommentListener {
    fun onCommentListener(Text: String, comment: String)
    fun onSelectorImage()
}
