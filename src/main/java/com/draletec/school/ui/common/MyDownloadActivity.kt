/*
 * Lists every download task stored by TasksManager's database controller and opens a tapped item's
 * file in an app that handles PDFs. One lazily built adapter is shared by initData, which fills it
 * with the tasks, and setupRecyclerView, which attaches it to the list and sets the click handler.
 */
package com.draletec.school.ui.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.draletec.school.R
import com.draletec.school.adapter.MyDownloadAdpater
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.TasksManagerModel
import com.draletec.school.databinding.ActivityMyDownloadBinding
import com.draletec.school.tasks.TasksManager
import com.draletec.school.viewmodel.MyDownloadViewModel
import java.io.File

class MyDownloadActivity : BaseBindingActivity<MyDownloadViewModel, ActivityMyDownloadBinding>() {

    /**
     * Lazy so that initData and setupRecyclerView get the same adapter whichever runs first.
     */
    private val adapter: Lazy<MyDownloadAdpater> = lazy { MyDownloadAdpater() }

    override fun layoutId(): Int = R.layout.activity_my_download

    override fun initData() {
        val allTasks = TasksManager.getInstance().dbController.allTasks
        getAdapter().setList(allTasks)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecyclerView()
    }

    /**
     * 从依赖对象获取Adapter的实例对象
     */
    private fun getAdapter() = adapter.value

    private fun setupRecyclerView() {
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@MyDownloadActivity.getAdapter()
        }

        // position indexes adapter.data; an item that is not a TasksManagerModel fails the safe
        // cast and the tap does nothing.
        getAdapter().setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as? TasksManagerModel)
                ?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // From API 24 a file Uri may not be passed to another app, so the file is
                    // shared as a FileProvider content Uri with read permission granted; older
                    // versions use the plain file Uri.
                    val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                        val file = File(it.path)
                        // getUriForFile throws unless this authority matches a declared
                        // FileProvider whose paths cover the file.
                        FileProvider.getUriForFile(this, "com.draletec.school.base.PDFFileProvider", file).apply {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    } else Uri.fromFile(File(it.path))
                    // The type is always application/pdf, whatever the file's extension.
                    intent.setDataAndType(uri, "application/pdf")
                    // Nothing opens when no installed app handles application/pdf.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
        }
    }
}
