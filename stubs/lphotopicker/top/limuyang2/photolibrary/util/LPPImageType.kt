// Stand-in for LPhotoPicker's LPPImageType (top.limuyang2.photolibrary.util): ofAll(), the MIME
// types of every image kind.
package top.limuyang2.photolibrary.util

class LPPImageType {
    companion object {
        fun ofAll(): Array<String> = arrayOf("image/jpeg", "image/png", "image/gif", "image/webp", "image/bmp")
    }
}
