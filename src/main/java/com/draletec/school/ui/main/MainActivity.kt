/*
 * Main screen with a five-item bottom bar that switches among the home, subject, square, message
 * and mine fragments in one container. A click on a bar item goes through handleClick to
 * selectTab, which refreshes icons, text colors and bold weight, then shows the matching fragment.
 * Each fragment is added once and afterwards only shown or hidden, while currentFragment tracks
 * the visible one. The message item sends logged-out users to login instead. Two back presses
 * within two seconds finish all activities and end the process.
 */
package com.draletec.school.ui.main

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.ActivityMainBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.ActivityStackUtil
import com.draletec.school.util.ImageBindings
import com.draletec.school.util.TextStyleHelper
import com.draletec.school.ui.chat.MessageFragment
import com.draletec.school.ui.home.HomeFragment
import com.draletec.school.ui.mine.MineFragment
import com.draletec.school.ui.square.SquareFragment
import com.draletec.school.ui.subject.SubjectFragment
import com.draletec.school.viewmodel.MainViewModel
import kotlin.system.exitProcess

class MainActivity : BaseBindingActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * The index order here (0 home, 1 subject, 2 square, 3 message, 4 mine) is the same index used
     * by selectTab, the icon branches and both text view arrays, so changing one order means
     * changing all of them. Home, subject, square and mine come from shared factories, while
     * MessageFragment is created new for this activity.
     */
    private val fragments = mutableListOf<BaseBindingFragment<out BaseBindViewModel, out ViewDataBinding>>(
        HomeFragment.Factory.obtain(),
        SubjectFragment.getInstance(),
        SquareFragment.getInstance(),
        MessageFragment(),
        MineFragment.getInstance()
    )
    /**
     * Set in initView before any transaction can hide it; showFragment hides this fragment and
     * then moves it to the target.
     */
    private lateinit var currentFragment: Fragment
    // 记录上一次按返回键的时间
    private var lastBackPressTime: Long = 0

    /**
     * Adds the target only on its first visit; later visits just hide and show, so fragment state
     * is kept. Selecting the tab already shown hides and shows the same fragment in one
     * transaction, which leaves it visible.
     */
    private fun showFragment(index: Int) {
        val targetFragment = fragments[index]
        supportFragmentManager.beginTransaction().also {
            if (!targetFragment.isAdded) {
                it.add(R.id.main_content_fcv, targetFragment)
            }
            it.hide(currentFragment)
            it.show(targetFragment)
            currentFragment = targetFragment
        }.commit()
    }

    /**
     * Each branch shows one icon in its _sel image and the other four in _nor images. An index
     * outside 0 to 4 changes nothing.
     */
    private fun updateBottomIcons(index: Int) {
        when (index) {
            0 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_sel)
                ImageBindings.loadNormal(mBinding.mainBottomSubjectIv, R.mipmap.main_subject_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_nor)
                ImageBindings.loadNormal(mBinding.mainBottomConversationIv, R.mipmap.main_chat_nor)
                ImageBindings.loadNormal(mBinding.mainBottomMineIv, R.mipmap.main_mine_nor)
            }

            1 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSubjectIv, R.mipmap.main_subject_sel)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_nor)
                ImageBindings.loadNormal(mBinding.mainBottomConversationIv, R.mipmap.main_chat_nor)
                ImageBindings.loadNormal(mBinding.mainBottomMineIv, R.mipmap.main_mine_nor)
            }

            2 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSubjectIv, R.mipmap.main_subject_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_sel)
                ImageBindings.loadNormal(mBinding.mainBottomConversationIv, R.mipmap.main_chat_nor)
                ImageBindings.loadNormal(mBinding.mainBottomMineIv, R.mipmap.main_mine_nor)
            }

            3 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSubjectIv, R.mipmap.main_subject_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_nor)
                ImageBindings.loadNormal(mBinding.mainBottomConversationIv, R.mipmap.main_chat_sel)
                ImageBindings.loadNormal(mBinding.mainBottomMineIv, R.mipmap.main_mine_nor)
            }

            4 -> {
                ImageBindings.loadNormal(mBinding.mainBottomHomeIv, R.mipmap.main_home_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSubjectIv, R.mipmap.main_subject_nor)
                ImageBindings.loadNormal(mBinding.mainBottomSquareIv, R.mipmap.main_square_nor)
                ImageBindings.loadNormal(mBinding.mainBottomConversationIv, R.mipmap.main_chat_nor)
                ImageBindings.loadNormal(mBinding.mainBottomMineIv, R.mipmap.main_mine_sel)
            }
        }
    }

    private fun selectTab(index: Int) {
        updateBottomIcons(index)
        updateTabColors(index)
        updateTabTextStyle(index)
        showFragment(index)
    }

    private fun handleClick(viewId: Int) {
        when (viewId) {
            R.id.main_bottom_conversation_ll -> {
                // Only an explicit false opens login and skips the tab switch. A null login status
                // still lets the message tab open.
                if (AppConfig.loginStatusLiveData.value == false) {
                    ActivityNavigator.startLoginActivity()
                    return
                }
                selectTab(3)
            }

            R.id.main_bottom_home_ll -> selectTab(0)
            R.id.main_bottom_mine_ll -> selectTab(4)
            R.id.main_bottom_square_ll -> selectTab(2)
            R.id.main_bottom_subject_ll -> selectTab(1)
            else -> {}
        }
    }

    private fun updateTabTextStyle(selectedIndex: Int) {
        val textViews = arrayOf(
            mBinding.mainBottomHomeTv,
            mBinding.mainBottomSubjectTv,
            mBinding.mainBottomSquareTv,
            mBinding.mainBottomConversationTv,
            mBinding.mainBottomMineTv
        )
        // Only the selected index is set bold; the rest are set regular, by the same index rule
        // that updateTabColors uses.
        textViews.forEachIndexed { index, textView ->
            val isBold = index == selectedIndex
            TextStyleHelper.setBold(textView, isBold)
        }
    }

    private fun updateTabColors(selectedIndex: Int) {
        val textViews = arrayOf(
            mBinding.mainBottomHomeTv,
            mBinding.mainBottomSubjectTv,
            mBinding.mainBottomSquareTv,
            mBinding.mainBottomConversationTv,
            mBinding.mainBottomMineTv
        )
        textViews.forEachIndexed { index, textView ->
            val colorRes = if (index == selectedIndex) {
                R.color.common_btn_color
            } else {
                R.color.home_text_color
            }
            // The selected item gets common_btn_color and every other item gets home_text_color.
            textView.setTextColor(ContextCompat.getColor(this, colorRes))
        }
    }

    private fun bindClickListeners() {
        mBinding.mainBottomHomeLl.setOnClickListener { handleClick(it.id) }
        mBinding.mainBottomSubjectLl.setOnClickListener { handleClick(it.id) }
        mBinding.mainBottomSquareLl.setOnClickListener { handleClick(it.id) }
        mBinding.mainBottomConversationLl.setOnClickListener { handleClick(it.id) }
        mBinding.mainBottomMineLl.setOnClickListener { handleClick(it.id) }
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        // Must be set before handleClick below, because showFragment hides currentFragment first.
        currentFragment = fragments[0]
        // Committed synchronously, so home is already added when handleClick selects it.
        // showFragment then sees isAdded as true and does not add it a second time.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content_fcv, fragments[0])
            .commitNowAllowingStateLoss()
        bindClickListeners()
        handleClick(R.id.main_bottom_home_ll)
    }

    override fun initData() {}

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                val currentTimeMillis = System.currentTimeMillis()
                // lastBackPressTime starts at 0, so the first press always shows the toast.
                // Example: a press at 10000 ms records 10000; a press at 11500 ms (1500 ms later)
                // exits; a press at 12500 ms instead shows the toast again and records 12500.
                if (currentTimeMillis - lastBackPressTime <= 2000) {
                    ActivityStackUtil.getInstance().finishAll()
                    exitProcess(0)
                } else {
                    ToastUtils.showShort("再按一次退出程序")
                    lastBackPressTime = currentTimeMillis
                }
                return true
            }
            // Back events other than ACTION_UP, and every other key, fall through to the default
            // handling.
            return super.onKeyUp(keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }
}
