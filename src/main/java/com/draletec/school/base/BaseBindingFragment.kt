/*
 * Base fragment that applies the screen adapter and a transparent status bar in initView. Once the
 * view exists, it pads a common_title TextView below the status bar.
 */
package com.draletec.school.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravevel.mvvm.base.BaseFragment
import com.dravevel.mvvm.base.BaseViewModel
import com.draletec.school.R
import com.draletec.school.util.ScreenAdapter
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

/**
 * 使用ViewBinding的BaseFragment
 *
 */
abstract class BaseBindingFragment<VM : BaseViewModel, DB : ViewBinding> : BaseFragment<VM,DB>() {

    var page = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ScreenAdapter.adaptScreen(requireActivity(), activity?.application!!)
        statusBar {
            fitWindow = false
            transparent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the view is created because the lookup needs the inflated view, and a
        // layout without common_title is skipped.
        view.findViewById<TextView>(R.id.common_title)?.addStatusBarTopPadding()

    }

}
