/*
 * Shows a user's profile: avatar and VIP badge, a two-tab pager of their moods and articles, and
 * either an edit button or follow and chat buttons. The "userId" extra feeds getUserInfo and both
 * fragments. Two userBeanData observers split the work: one updates the header, the other updates
 * the buttons.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityUserBinding
import com.draletec.school.util.UserPrefs
import com.draletec.school.viewmodel.UserViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * @className: UserActivity
 * @packageName: com.draletec.school.ui.user
 * @description: 个人主页
 */
class UserActivity : BaseBindingActivity<UserViewModel, ActivityUserBinding>() {

    /**
     * Titles are looked up by page position, so their order must match the fragments list: index 0
     * is moods, index 1 is articles.
     */
    val tabTitles = arrayOf("心情","文章")
    override fun layoutId(): Int {
        return R.layout.activity_user
    }

    private val fragments = ArrayList<Fragment>()

    private fun setupTabs(){
        val fragmentAdapter = CommonFragmentAdapter(fragments,supportFragmentManager,lifecycle)
        mBinding.viewPager.adapter = fragmentAdapter
        // This limit is computed from the list size, so fragments must be filled first. With two
        // pages it is 1, which keeps the other page alive.
        mBinding.viewPager.offscreenPageLimit = fragments.size-1
        val mediator = TabLayoutMediator(mBinding.tabLayout,mBinding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabTitles[position]
        })
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab is drawn as an inflated 16sp base_black TextView carrying the
                // tab's text. On unselect the custom view is dropped again.
                val view = LayoutInflater.from(this@UserActivity).inflate(R.layout.layout_square_title,null) as TextView
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setTextColor(ContextCompat.getColor(this@UserActivity, R.color.base_black))
                view.text = tab?.text
                tab?.customView = view
            }
        })
        // attach() creates the tabs from the adapter and applies the title strategy; without it,
        // the TabLayout stays empty.
        mediator.attach()
    }

    override fun initData() {
        // 获取用户信息
        val userId = intent.getIntExtra("userId", 0)
        // A missing extra yields 0, which is passed unchanged to getUserInfo and to both
        // fragments.
        viewModel.getUserInfo(userId)
        viewModel.userBeanData.observe(this, Observer {
            mBinding.headVipView.loadAvatar(it.avatar)
            mBinding.headVipView.setVip(it.is_vip)
        })
        // 初始化Fragment
        fragments.add(UserMoodFragment.Factory.newInstance(userId))
        // Both fragments are added before setupTabs, because the adapter and page limit are built
        // from this list.
        fragments.add(UserArticleFragment.Factory.newInstance(userId))
        setupTabs()
        viewModel.userBeanData.observe(this, Observer {
            // Your own profile shows only the edit button; anyone else's profile shows follow and
            // chat.
            if(UserPrefs.isCurrentUser(it.uid)){ // 当前用户，可编辑资料
                mBinding.editInfoTv.visibility = View.VISIBLE
                mBinding.attentionTv.visibility = View.GONE
                mBinding.chatTv.visibility = View.GONE
            } else { // 非当前用户可进行关注或聊天
                mBinding.editInfoTv.visibility = View.GONE
                mBinding.attentionTv.visibility = View.VISIBLE
                mBinding.chatTv.visibility = View.VISIBLE
            }
            if(it.is_attention){
                mBinding.attentionTv.text = "已关注"
            } else {
                mBinding.attentionTv.text = "+关注"
            }
            // The selected state mirrors is_attention, so any state-dependent look of the button
            // follows the follow status.
            mBinding.attentionTv.isSelected = it.is_attention
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
    }

}
