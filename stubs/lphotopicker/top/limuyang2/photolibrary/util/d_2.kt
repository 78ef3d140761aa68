// Stand-in for LPhotoPicker's LPPImageType (top.limuyang2.photolibrary.util), under the names the
// app calls: d_2.g.b() = LPPImageType.ofAll(), the MIME types of every image kind.
package top.limuyang2.photolibrary.util

class d_2 {
    companion object g {
        fun b(): Array<String> = arrayOf("image/jpeg", "image/png", "image/gif", "image/webp", "image/bmp")
    }
}
