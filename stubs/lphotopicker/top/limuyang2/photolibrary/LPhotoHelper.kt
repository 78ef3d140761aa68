// Stand-in for LPhotoPicker's LPhotoHelper (top.limuyang2.photolibrary): its Builder, start(activity,
// requestCode) and getSelectedPhotos(intent). It opens LPhotoPickerActivity, which lists the
// device's images.
package top.limuyang2.photolibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.StyleRes
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity

class LPhotoHelper private constructor(private val builder: Builder) {

    class Builder {
        internal var maxChooseCount = 9
        internal var columnsNumber = 4
        internal var imageType = arrayOf<String>()
        internal var pauseOnScroll = false
        internal var isSingleChoose = false
        /**
         * isOpenLastAlbum is stored but start never passes it on, so the picker always opens on
         * all images, unlike LPhotoPicker, which can reopen the album last used.
         */
        internal var isOpenLastAlbum = false
        @StyleRes
        internal var theme = 0

        fun maxChooseCount(count: Int) = apply { maxChooseCount = count }
        fun columnsNumber(columns: Int) = apply { columnsNumber = columns }
        fun imageType(types: Array<String>) = apply { imageType = types }
        fun pauseOnScroll(pause: Boolean) = apply { pauseOnScroll = pause }
        fun isSingleChoose(single: Boolean) = apply { isSingleChoose = single }
        fun isOpenLastAlbum(openLast: Boolean) = apply { isOpenLastAlbum = openLast }
        fun theme(@StyleRes style: Int) = apply { theme = style }
        fun build() = LPhotoHelper(this)
    }

    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, LPhotoPickerActivity::class.java)
            .putExtra(LPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, builder.maxChooseCount)
            .putExtra(LPhotoPickerActivity.EXTRA_COLUMNS_NUMBER, builder.columnsNumber)
            .putExtra(LPhotoPickerActivity.EXTRA_TYPE, builder.imageType)
            .putExtra(LPhotoPickerActivity.EXTRA_PAUSE_ON_SCROLL, builder.pauseOnScroll)
            .putExtra(LPhotoPickerActivity.EXTRA_SINGLE_CHOOSE, builder.isSingleChoose)
            .putExtra(LPhotoPickerActivity.EXTRA_THEME, builder.theme)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        /** The URIs the user chose, or an empty list. */
        @JvmStatic
        fun getSelectedPhotos(intent: Intent?): ArrayList<Uri> =
            intent?.getParcelableArrayListExtra<Uri>(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS) ?: arrayListOf()
    }
}
