package com.draletec.school.ui.mine.examine

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.ExamineListAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityExamineListBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.mine.ExamineViewModel

class ExamineListActivity: BaseBindingActivity<ExamineViewModel, ActivityExamineListBinding>()  {
    private val adapter by lazy { ExamineListAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        initRefreshListener()
    }

    override fun initData() {
        viewModel.getPascalUserCheckList(page)
        viewModel.pascalUserCheckData.observe(this){
            mBinding.swRefresh.isRefreshing=false
            if (page == 1){
                examineAdapter.setList(it)
            }else{
                if (it.size == 0){
                    examineAdapter.loadMoreModule.loadMoreEnd()
                }else{
                    examineAdapter.loadMoreModule.loadMoreComplete()
                    examineAdapter.data.addAll(it)
                    examineAdapter.notifyDataSetChanged()
                }
            }

        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_examine_list
    }

    private val examineAdapter get() = adapter

    private fun initRecyclerView() {
        mBinding.subjectRecyclerView.apply {
            adapter = examineAdapter
            examineAdapter.addData(viewModel.pascalUserCheckData.value?: mutableListOf())
            examineAdapter.animationEnable = true
            examineAdapter.isAnimationFirstOnly = false
            examineAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            layoutManager = LinearLayoutManager(context)
            examineAdapter.addChildClickViewIds(R.id.btnEdit,R.id.btnAdopt,R.id.btnRefuse)
            examineAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item=examineAdapter.data[position]
                when(view.id){
                    R.id.btnEdit->{
                        ActivityNavigator.instance.startActivityFromCurrent(EditSubjectActivity::class.java)
                    }
                    R.id.btnAdopt->{
                        viewModel.applyPascalUserCheck(item.id!!,"apply"){
                            page = 1
                            viewModel.getPascalUserCheckList(page)
                        }
                    }
                    R.id.btnRefuse->{
                        viewModel.applyPascalUserCheck(item.id!!,"refuse"){
                            page = 1
                            viewModel.getPascalUserCheckList(page)
                        }
                    }
                }
            }

            examineAdapter.loadMoreModule.setOnLoadMoreListener {
                if (page==viewModel.pascalUserCheckPagea.value) {
                    examineAdapter.loadMoreModule.loadMoreEnd()
                }else{
                    page++
                    viewModel.getPascalUserCheckList(page)
                }
            }

            val emptyView = LayoutInflater.from(this@ExamineListActivity).inflate(R.layout.layout_empty, null)
            emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
            emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.setText("暂无数据哦~")
            examineAdapter.setEmptyView(emptyView)
        }
    }

    private fun initRefreshListener() {
        mBinding.swRefresh.setOnRefreshListener {
            // 执行刷新操作
            examineAdapter.data.clear()
            examineAdapter.notifyDataSetChanged()
            page = 1
            viewModel.getPascalUserCheckList(page)
        }
    }
}
