/*
 * Shows a paged, refreshable list of question tasks that can be filtered by a keyword box and a
 * subject spinner, and lets the user take an item or open its answer screen. Every fetch goes
 * through viewModel.getQuestionList(page), and the shared page counter decides whether the
 * squareAnswerData observer replaces the list (page 1) or appends to it. Pull-to-refresh, search
 * and subject changes reset page to 1, while load-more raises it until it equals squarePageData.
 * initView wires the views first, and lazyLoadData then starts the fetches and registers the
 * observers that react to them.
 */
package com.draletec.school.ui.square

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.adapter.SquareAnswerAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.databinding.FragmentSquareAnswerBinding
import com.draletec.school.ui.answer.SubmitAnswerActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.viewmodel.AnswerViewModel

class SquareAnswerFragment : BaseBindingFragment<AnswerViewModel, FragmentSquareAnswerBinding>() {

    override fun layoutId(): Int = R.layout.fragment_square_answer

    private var spinnerAdapter: ArrayAdapter<String>? = null

    /**
     * The adapter is built on the first getAdapter() call, so every caller shares one instance.
     */
    private val adapterLazy: Lazy<SquareAnswerAdapter> = lazy { SquareAnswerAdapter() }

    private val subjectOptions = mutableListOf<SubjectOptionsItem>()

    private fun initRefresh() {
        mBinding.swRefresh.apply {
            setOnRefreshListener {
                // The old rows are cleared before the page-1 fetch, and the squareAnswerData
                // observer then fills the list again through setList.
                getAdapter().data.clear()
                getAdapter().notifyDataSetChanged()
                page = 1
                viewModel.getQuestionList(page)
            }
        }
    }

    private fun initRecycler() {
        val recyclerView = mBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = getAdapter()
        getAdapter().run {
            // Any list the view model already holds is shown straight away, before a new fetch
            // returns.
            addData(viewModel.squareAnswerData.value ?: mutableListOf())
            //设置动画效果
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            // 设置子view点击
            addChildClickViewIds(R.id.item_get_tv)
            setOnItemChildClickListener { _, view, position ->
                val item = data[position]
                when (view.id) {
                    R.id.item_get_tv -> {
                        // Only an explicit false sends the user to login; a null status falls
                        // through to the logged-in branch.
                        if (AppConfig.loginStatusLiveData.value == false) {
                            ActivityNavigator.startLoginActivity()
                        } else {
                            // This relies on userLiveData being set whenever the login status is
                            // not false.
                            val userItem = AppConfig.userLiveData.value!!
                            // If the current user already holds this task (receive_uid matches),
                            // the submit screen opens with the task id; otherwise a confirmation
                            // dialog must be accepted before receiveQuestion is called.
                            if (userItem.uid == item.receive_uid) {
                                val bundle = Bundle()
                                bundle.putInt("id", item.id)
                                ActivityNavigator.startActivityWithBundle(
                                    SubmitAnswerActivity::class.java,
                                    bundle
                                )
                            } else {
                                //显示提示
                                DialogHelper.showGetTaskDialog(
                                    activity!!,
                                    "答疑员你好：你正在领取的 ${item.class_name} ${item.subject_name}，题号${item.id} 答题时限为${item.task_time}分钟，完成答题任务可以领取${item.jiangli}积分奖励 超时或放弃造成不能完成任务将扣除${item.jiangli}积分 任务领取2分钟内放弃不会扣除积分 请确认是否继续领取！"
                                ) {
                                    viewModel.receiveQuestion(item.id)
                                }
                            }
                        }
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // squarePageData is treated as the last page number. For example, with
                // squarePageData 3 and page 2, page becomes 3 and is fetched; at page 3 loading
                // ends.
                if (viewModel.squarePageData.value == null || page != viewModel.squarePageData.value) {
                    page++
                    viewModel.getQuestionList(page)
                } else {
                    loadMoreModule.loadMoreEnd()
                }
            }
        }

        // The view is inflated without a parent, and the adapter shows it when it has no rows.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无答疑数据哦~"
        getAdapter().setEmptyView(emptyView)
    }

    private fun initSearch() {
        mBinding.subjectSearchEt.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null) {
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                        //隐藏软键盘
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            activity?.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                        val key = mBinding.subjectSearchEt.text.toString()
                        if (key.isNotBlank()) {
                            //开始筛选搜索
                            viewModel.maskData.value = key
                            page = 1
                            viewModel.getQuestionList(page)
                        } else {
                            ToastUtils.showShort("请先输入您要搜索的内容")
                        }
                    }
                }
            }
            // Returning false leaves the key unconsumed, so the EditText still handles it itself.
            return@OnKeyListener false
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initPlaceholder()
        initRecycler()
        initSearch()
        initRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getQuestionList(page)
        viewModel.getQuestionSubjectList()
        // A page-1 result replaces the rows. A later page ends load-more when it is empty, or is
        // appended when it has rows.
        viewModel.squareAnswerData.observe(this, Observer {
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                getAdapter().setList(it)
            } else {
                if (it.size == 0) {
                    getAdapter().loadMoreModule.loadMoreEnd()
                } else {
                    getAdapter().loadMoreModule.loadMoreComplete()
                    getAdapter().data.addAll(it)
                    getAdapter().notifyDataSetChanged()
                }
            }

        })
        viewModel.subjectData.observe(this, Observer {
            // Index 0 holds the 科目 entry and the subjects follow in order, so spinner position n
            // maps to subjectData[n - 1]. For example, with subjects [A, B], position 2 picks B.
            val gradeList = mutableListOf<String>()
            gradeList.add("科目")
            for (item in it) {
                gradeList.add(item.name)
            }
            spinnerAdapter = ArrayAdapter(
                context!!,
                android.R.layout.simple_list_item_1,
                gradeList
            )
            mBinding.spinner.adapter = spinnerAdapter
            // This selection can fire onItemSelected, which writes subjectIdData and so triggers
            // the reload observer further down.
            mBinding.spinner.setSelection(0, true)
            mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    if (position == 0) {
                        // The first entry writes an empty subject id instead of indexing into
                        // subjectData.
                        viewModel.subjectIdData.value = ""
                    } else {
                        // position 0 is the "科目" placeholder entry
                        viewModel.subjectIdData.value = viewModel.subjectData.value!![position - 1].id.toString()
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

            }
        })
        // Any new subject id starts over from page 1. A LiveData that already holds a value also
        // delivers it when this observer is registered.
        viewModel.subjectIdData.observe(this, Observer {
            page = 1
            viewModel.getQuestionList(page)
        })
    }

    private fun getAdapter(): SquareAnswerAdapter {
        return adapterLazy.value
    }

    private fun initPlaceholder() {
    }

}
