// Stand-in for LPhotoPicker's LPhotoHelper (top.limuyang2.photolibrary), under the names the app
// calls: a_2 = Builder (f = maxChooseCount, b = columnsNumber, c = imageType, g = pauseOnScroll,
// e = isSingleChoose, d = isOpenLastAlbum, h = theme, a = build), a(activity, requestCode) = start,
// a.a(intent) = getSelectedPhotos. It opens LPhotoPickerActivity, which lists the device's images.
package top.limuyang2.photolibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.StyleRes
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity

class a private constructor(private val builder: a_2) {

    class a_2 {
        internal var maxChooseCount = 9
        internal var columnsNumber = 4
        internal var imageType = arrayOf<String>()
        internal var pauseOnScroll = false
        internal var isSingleChoose = false
        internal var isOpenLastAlbum = false
        @StyleRes
        internal var theme = 0

        fun f(count: Int) = apply { maxChooseCount = count }
        fun b(columns: Int) = apply { columnsNumber = columns }
        fun c(types: Array<String>) = apply { imageType = types }
        fun g(pause: Boolean) = apply { pauseOnScroll = pause }
        fun e(single: Boolean) = apply { isSingleChoose = single }
        fun d(openLast: Boolean) = apply { isOpenLastAlbum = openLast }
        fun h(@StyleRes style: Int) = apply { theme = style }
        fun a() = a(this)
    }

    fun a(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, LPhotoPickerActivity::class.java)
            .putExtra(LPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, builder.maxChooseCount)
            .putExtra(LPhotoPickerActivity.EXTRA_COLUMNS_NUMBER, builder.columnsNumber)
            .putExtra(LPhotoPickerActivity.EXTRA_TYPE, builder.imageType)
            .putExtra(LPhotoPickerActivity.EXTRA_PAUSE_ON_SCROLL, builder.pauseOnScroll)
            .putExtra(LPhotoPickerActivity.EXTRA_SINGLE_CHOOSE, builder.isSingleChoose)
            .putExtra(LPhotoPickerActivity.EXTRA_THEME, builder.theme)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object a {
        /** The URIs the user chose, or an empty list. */
        @JvmStatic
        fun a(intent: Intent?): ArrayList<Uri> =
            intent?.getParcelableArrayListExtra<Uri>(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS) ?: arrayListOf()
    }
}
