// Stand-in for LPhotoPicker's picker screen (top.limuyang2.photolibrary.activity): lists the
// device's images of the wanted types through MediaStore in a grid (the bundled
// LPpActivityPhotoPickerBinding and LPpItemPhotoPickerBinding), lets the user tick up to the
// maximum, and returns the chosen content URIs under EXTRA_SELECTED_PHOTOS.
package top.limuyang2.photolibrary.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.limuyang2.photolibrary.databinding.LPpActivityPhotoPickerBinding
import top.limuyang2.photolibrary.databinding.LPpItemPhotoPickerBinding

class LPhotoPickerActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT"
        const val EXTRA_COLUMNS_NUMBER = "EXTRA_COLUMNS_NUMBER"
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL"
        const val EXTRA_SINGLE_CHOOSE = "EXTRA_SINGLE_CHOOSE"
        const val EXTRA_THEME = "EXTRA_THEME"
        const val EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS"
    }

    private lateinit var binding: LPpActivityPhotoPickerBinding
    private val photos = ArrayList<Uri>()
    private val selected = ArrayList<Uri>()
    private var maxChooseCount = 1
    private var singleChoose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra(EXTRA_THEME, 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        binding = LPpActivityPhotoPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        maxChooseCount = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1)
        singleChoose = intent.getBooleanExtra(EXTRA_SINGLE_CHOOSE, false)
        val columns = intent.getIntExtra(EXTRA_COLUMNS_NUMBER, 4)

        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.photoPickerTitle.text = "所有图片"
        // The preview button is hidden and the title is fixed, because this stub has no preview
        // screen or album list, unlike LPhotoPicker, which offers both.
        binding.previewBtn.visibility = View.GONE
        binding.applyBtn.setOnClickListener { finishWithSelection() }

        loadPhotos(intent.getStringArrayExtra(EXTRA_TYPE) ?: arrayOf())
        binding.pickerRecycler.layoutManager = GridLayoutManager(this, columns)
        binding.pickerRecycler.adapter = PhotoAdapter()
        if (intent.getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false)) {
            binding.pickerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) Glide.with(this@LPhotoPickerActivity).resumeRequests()
                    else Glide.with(this@LPhotoPickerActivity).pauseRequests()
                }
            })
        }
        updateApplyButton()
    }

    /**
     * Newest first; with types given, only images of those MIME types.
     */
    private fun loadPhotos(types: Array<String>) {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val selection = if (types.isEmpty()) null
        else types.joinToString(" OR ") { "${MediaStore.Images.Media.MIME_TYPE}=?" }
        contentResolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID), selection,
            if (types.isEmpty()) null else types, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                photos.add(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)))
            }
        }
    }

    private fun toggle(position: Int) {
        val uri = photos[position]
        if (selected.remove(uri)) {
            binding.pickerRecycler.adapter?.notifyItemChanged(position)
        } else if (singleChoose) {
            selected.add(uri)
            finishWithSelection()
            return
        } else if (selected.size < maxChooseCount) {
            selected.add(uri)
            binding.pickerRecycler.adapter?.notifyItemChanged(position)
        }
        updateApplyButton()
    }

    private fun updateApplyButton() {
        binding.applyBtn.isEnabled = selected.isNotEmpty()
        binding.applyBtn.text = "确定(${selected.size}/$maxChooseCount)"
    }

    private fun finishWithSelection() {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_PHOTOS, ArrayList(selected)))
        finish()
    }

    private inner class PhotoHolder(val item: LPpItemPhotoPickerBinding) : RecyclerView.ViewHolder(item.root)

    private inner class PhotoAdapter : RecyclerView.Adapter<PhotoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val holder = PhotoHolder(LPpItemPhotoPickerBinding.inflate(layoutInflater, parent, false))
            holder.item.checkView.isClickable = false
            holder.item.root.setOnClickListener { toggle(holder.bindingAdapterPosition) }
            return holder
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            Glide.with(holder.item.imgView).load(photos[position]).centerCrop().into(holder.item.imgView)
            holder.item.checkView.visibility = if (singleChoose) View.GONE else View.VISIBLE
            holder.item.checkView.isChecked = photos[position] in selected
        }

        override fun getItemCount() = photos.size
    }
}
