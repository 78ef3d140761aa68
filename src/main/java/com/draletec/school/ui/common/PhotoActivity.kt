/*
 * Shows the photoUrls extra as a swipeable pager of photos, opening at the index extra, with the
 * save button shown only when showSave is true. initData fills the lazily created PhotoAdapter and
 * attaches it to the pager.
 */
package com.draletec.school.ui.common

import android.os.Bundle
import android.view.View
import com.draletec.school.R
import com.draletec.school.adapter.PhotoAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityPhotoBinding
import com.draletec.school.viewmodel.CommonViewModel
import com.youth.banner.util.LogUtils

class PhotoActivity : BaseBindingActivity<CommonViewModel, ActivityPhotoBinding>() {

    private val adapter: Lazy<PhotoAdapter> = lazy { PhotoAdapter(this) }

    override fun layoutId(): Int = R.layout.activity_photo

    override fun initData() {
        val photoUrls = intent.getStringArrayExtra("photoUrls")
        // Defaults to the first photo when no index is passed.
        val index = intent.getIntExtra("index", 0)
        val showSave = intent.getBooleanExtra("showSave", false)
        LogUtils.e("链接:${photoUrls?.size}")
        photoUrls?.forEach {
            LogUtils.e(it)
        }
        getAdapter().setData(photoUrls!!)
        mBinding.photoPager.let {
            it.adapter = getAdapter()
            // false jumps straight to the page without a scroll animation.
            it.setCurrentItem(index, false)
        }
        if (showSave)
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            mBinding.saveButton.visibility = View.VISIBLE
        else mBinding.saveButton.visibility = View.GONE

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
    }

    private fun getAdapter(): PhotoAdapter = adapter.value
}
