/*
 * Lets the user pick a membership level from a three-column grid and pay for it. initData requests
 * the levels; when they arrive, the first is preselected and the adapter is filled. Tapping an
 * item sets selectVipTypeData. The open button shows a pay-method dialog and passes the selected
 * level's id and the dialog's result to openUserVip. The header shows the current user from
 * AppConfig.userLiveData.
 */
package com.draletec.school.ui.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.VipCenterAmountAdapter
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.SystemUserLevelBean
import com.draletec.school.databinding.ActivityVipcenterBinding
import com.draletec.school.util.DialogHelper
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.MineViewModel

class VipCenterActivity : BaseBindingActivity<MineViewModel, ActivityVipcenterBinding>() {

    private val adapter by lazy { VipCenterAmountAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_vipcenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.setViewModel(viewModel)
        mBinding.openVipTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a selected level the click does nothing, and no dialog is shown.
                val selected = viewModel.selectVipTypeData.value ?: return
                DialogHelper.showPayMethodDialog(this@VipCenterActivity,
                    selected.name
                ) {
                    // `it` is the value the dialog hands back to this callback.
                    viewModel.openUserVip(
                        selected.id,
                        it
                    )
                }
            }

        })
        setupRecyclerView()
    }

    override fun initData() {
        viewModel.getSystemUserLevel()
        viewModel.systemUserLevelData.observe(this, object : Observer<List<SystemUserLevelBean>> {
            override fun onChanged(t: List<SystemUserLevelBean>) {
                // Preselects the first level so the open button works without a tap; indexing [0]
                // requires at least one item.
                viewModel.selectVipTypeData.value = t[0]
                adapter.setList(t)
            }

        })
        // The `!!` requires a user to be loaded before this screen opens; a null value throws
        // here.
        val dateBean = AppConfig.userLiveData.value!!
        mBinding.avatarView.loadAvatar(dateBean.avatar)
        mBinding.avatarView.setVip(dateBean.is_vip)
        mBinding.nameTv.text = dateBean.nickname
    }

    private fun setupRecyclerView() {
        // The first argument, 3, matches the GridLayoutManager span count below.
        mBinding.amountRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                50,
                false
            )
        )
        mBinding.amountRecycler.layoutManager = GridLayoutManager(mBinding.amountRecycler.context, 3)
        mBinding.amountRecycler.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // `as?` yields null for any item that is not a SystemUserLevelBean, which clears
                // the selection so the open button does nothing.
                viewModel.selectVipTypeData.value =
                    adapter.data[position] as? SystemUserLevelBean
            }
        })
        // Seeds the grid with any list the view model already holds, otherwise empty; later
        // emissions replace it through setList.
        adapter.addData(viewModel.systemUserLevelData.value ?: arrayListOf())
        adapter.animationEnable = false
    }
}
