/*
 * Shows the articles a user has published as a clickable list: the user id travels in the fragment
 * arguments set by newInstance, lazyLoadData asks UserViewModel for that user's list and observes
 * userArticleData, and each emitted list replaces the HomeAdapter contents. Tapping a row opens
 * HomeDetailActivity with that entry's introduce id.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentUserarticleBinding
import com.draletec.school.entity.HomeEntity
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.UserViewModel

/**
 * 描述　: 用户发布文章
 */
class UserArticleFragment : BaseBindingFragment<UserViewModel, FragmentUserarticleBinding>() {

    /**
     * Built on first use, which is setupRecyclerView inside initView, so it starts from whatever
     * userArticleData holds at that moment; later lists arrive through setList.
     */
    private val adapter: HomeAdapter by lazy { HomeAdapter(viewModel.userArticleData.value) }

    override fun layoutId(): Int = R.layout.fragment_userarticle

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecyclerView()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The int argument is sent as a string, 0 when the arguments lack the key; the observer is
        // added after the request, and LiveData still hands it the latest value once it is active.
        viewModel.getUserArticleList("${arguments?.getInt("userId", 0)}")
        viewModel.userArticleData.observe(
            this,
            {
                adapter.setList(it)
            })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@UserArticleFragment.adapter
        }
        adapter.apply {
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemClickListener(ArticleItemClickListener)
        }
    }

    /**
     * A stateless singleton that reads rows from the adapter it is given, so it holds no reference
     * to the fragment; each row must be a HomeEntity or the cast throws.
     */
    private object ArticleItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bundle = Bundle()
            val item = adapter.data[position] as HomeEntity
            // Prefers typeOne's introduce_id, then typeMutil's, then typeNone's, and sends 0 when none is set.
            bundle.putInt("introduceId", item.typeOne?.let { it.introduce_id }
                ?: item.typeMutil?.let { it.introduce_id }
                ?: item.typeNone?.let { it.introduce_id }
                ?: 0)
            ActivityNavigator.instance.startActivityWithBundle(HomeDetailActivity::class.java, bundle)
        }
    }

    companion object Factory {
        fun newInstance(userId: Int): Fragment =
            UserArticleFragment().apply {
                // Kept in arguments so the framework restores userId when the fragment is
                // recreated.
                val bundle = Bundle()
                bundle.putInt("userId", userId)
                arguments = bundle
            }
    }
}
