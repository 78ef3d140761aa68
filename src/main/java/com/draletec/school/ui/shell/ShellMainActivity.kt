/*
 * Hosts two bottom tabs, home and square, which switch between two fragments in main_content_fcv.
 * The fragments list is built when the activity is constructed, and a fragment's position in it is
 * its tab index. Each selection updates the icons, label colours and bold labels, then shows the
 * chosen fragment in a transaction that hides all the others. Pressing back twice within 2000 ms
 * finishes every activity in the stack and ends the process.
 */
package com.draletec.school.ui.shell

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.ActivityShellMainBinding
import com.draletec.school.util.ActivityStackUtil
import com.draletec.school.util.ImageBindings
import com.draletec.school.util.TextStyleHelper
import com.draletec.school.viewmodel.ShellViewModel
import kotlin.system.exitProcess

class ShellMainActivity : BaseBindingActivity<ShellViewModel, ActivityShellMainBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_shell_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        // The home fragment is committed synchronously, so it is already added when the
        // dispatchTabClick below shows it. That avoids adding it a second time.
        supportFragmentManager.beginTransaction().replace(R.id.main_content_fcv, fragments[0])
            .commitNowAllowingStateLoss()
        bindClickListeners()
        // Only the ids main_bottom_home_ll and main_bottom_square_ll select a tab, so the tab
        // views' ids must match them for clicks to do anything.
        dispatchTabClick(R.id.main_bottom_home_ll)
    }

    // 再按一次退出程序
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            val currentTime = System.currentTimeMillis()
            // mLastPressBackTime starts at 0, so the first press always shows the toast. For
            // example, a second press 1500 ms later exits, while one 2500 ms later shows the toast
            // again and restarts the window.
            if (currentTime - mLastPressBackTime <= 2000) {
                // 完全退出
                ActivityStackUtil.getInstance().finishAll()
                exitProcess(0)
            } else {
                ToastUtils.showShort("再按一次退出程序")
                mLastPressBackTime = currentTime
                // Returning true consumes the back press, so the default back handling does not
                // close the activity.
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun initData() {

    }

    /**************************************属性*************************************/
    private var mLastPressBackTime: Long = 0L

    private var currentIndex = 0

    /**
     * Index 0 is home and index 1 is square, which matches dispatchTabClick and updateBottomIcons.
     * The home entry is the companion's shared instance.
     */
    private val fragments: MutableList<BaseBindingFragment<ShellViewModel, out ViewDataBinding>> =
        mutableListOf(
            ShellHomeFragment.obtain(),
            ShellSquareFragment.getInstance()
        )

    private fun bindClickListeners() {
        mBinding.homeTab.setOnClickListener { dispatchTabClick(it.id) }
        mBinding.squareTab.setOnClickListener { dispatchTabClick(it.id) }
    }

    private fun dispatchTabClick(viewId: Int) {
        when (viewId) {
            R.id.main_bottom_home_ll -> selectTab(0)
            R.id.main_bottom_square_ll -> selectTab(1)
        }
    }

    /**
     * The icons, colours and labels change before the fragment swap, all for the same index.
     */
    private fun selectTab(index: Int) {
        updateBottomIcons(index)
        updateTabColors(index)
        updateTabLabels(index)
        showFragment(index)
    }

    private fun updateTabLabels(index: Int) {
        val labels = arrayOf(mBinding.homeLabel, mBinding.squareLabel)
        // Inside the lambda, currentIndex is the loop position, not the field of the same name.
        labels.forEachIndexed { currentIndex, textView ->
            TextStyleHelper.setBold(textView, currentIndex == index)
        }
    }

    private fun updateTabColors(index: Int) {
        val labels = arrayOf(mBinding.homeLabel, mBinding.squareLabel)
        labels.forEachIndexed { currentIndex, textView ->
            if (currentIndex == index) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.common_btn_color))
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.home_text_color))
            }
        }
    }

    /**
     * The target fragment is hidden too, and showFragment shows it again in the same transaction.
     */
    private fun hideAllFragments(tran: FragmentTransaction) {
        fragments.forEach {
            tran.hide(it)
        }
    }

    private fun showFragment(index: Int) {
        val fragment = fragments[index]
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        // A fragment that is already added cannot be added again, so add happens only on its first
        // selection.
        if (fragment.isAdded.not()) {
            transaction.add(R.id.main_content_fcv, fragment)
        }
        transaction.show(fragment).commitNowAllowingStateLoss()
        currentIndex = index
    }

    private fun updateBottomIcons(index: Int) {
        // Any index other than 0 or 1 leaves both icons unchanged.
        when (index) {
            0 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_sel)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_nor)
            }
            1 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_sel)
            }
        }
    }
}
