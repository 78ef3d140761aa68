/*
 * Shows the signed-in user's avatar, name, balance and membership status, and switches between
 * logged-in and logged-out layouts. lazyLoadData registers three observers. The global user
 * LiveData in AppConfig is copied into the view model's userBeanData, which in turn drives the
 * admin view's visibility. The login status toggles the two layouts and fetches fresh user info on
 * login. The companion holds one shared instance, which onDestroy releases.
 */
package com.draletec.school.ui.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.UserBean
import com.draletec.school.databinding.FragmentMineBinding
import com.draletec.school.util.UserPrefs
import com.draletec.school.viewmodel.MineViewModel

class MineFragment : BaseBindingFragment<MineViewModel, FragmentMineBinding>() {

    companion object {
        /**
         * Shared instance handed out by getInstance and reset to null in onDestroy, so a destroyed
         * fragment is not handed out again.
         */
        private var instance: MineFragment? = null

        /**
         * Returns the same instance on every call once the first call has created it, until that
         * instance is destroyed.
         */
        fun getInstance(): MineFragment {
            if (instance == null) {
                instance = MineFragment()
            }
            return instance as MineFragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check means destroying some other MineFragment leaves the currently held
        // instance in place.
        if (instance === this) {
            instance = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the layout's data-binding expressions access to the view model.
        mBinding.setViewModel(viewModel)
        // consumes clicks without doing anything
        mBinding.mineHeaderLayout.setOnClickListener { }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Each user update is copied into userBeanData, which fires the observer below; a null
        // user shows a balance of 0 and counts as non-VIP.
        AppConfig.userLiveData.observe(this, object : Observer<UserBean?> {
            override fun onChanged(dataBean: UserBean?) {
                viewModel.userBeanData.value = dataBean
                mBinding.mineHeadView.loadAvatar(dataBean?.avatar)
                mBinding.mineHeadView.setVip(dataBean?.is_vip)
                mBinding.mineAmountTv.text = "余额${dataBean?.now_money ?: 0}元"
                // Falls back to the phone number when the nickname is null, empty or blank, so a
                // nickname of " " shows the phone.
                if (dataBean?.nickname.isNullOrBlank()) {
                    mBinding.itemNickname.text = dataBean?.phone
                } else {
                    mBinding.itemNickname.text = dataBean?.nickname
                }
                // Comparing to true treats a null is_vip the same as false.
                if (dataBean?.is_vip == true) {
                    mBinding.ivNotVip.visibility = View.GONE
                    mBinding.tvVipStatus.text = "未过期"
                } else {
                    mBinding.ivNotVip.visibility = View.VISIBLE
                    mBinding.tvVipStatus.text = "已过期"
                }
            }

        })
        // Fires for values set by the observer above; INVISIBLE hides the admin view but keeps its
        // layout space.
        viewModel?.userBeanData?.observe(this, object : Observer<UserBean?> {
            override fun onChanged(dataBean: UserBean?) {
                if (UserPrefs.isAdminUser(dataBean)) {
                    mBinding.viewAdmin.visibility = View.VISIBLE
                } else {
                    mBinding.viewAdmin.visibility = View.INVISIBLE
                }
            }

        })
        AppConfig.loginStatusLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (it) {
                    mBinding.mineLoginRl.visibility = View.GONE
                    mBinding.mineUserinfoRl.visibility = View.VISIBLE
                    // Requests user info for the currently held uid, sending 0 when no user value
                    // is loaded yet.
                    viewModel.getUserInfo(AppConfig.userLiveData.value?.uid ?: 0)
                } else {
                    mBinding.mineLoginRl.visibility = View.VISIBLE
                    mBinding.mineUserinfoRl.visibility = View.GONE
                }
            }
        })
    }

}
