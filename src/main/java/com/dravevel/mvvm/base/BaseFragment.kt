/*
 * Base Fragment that reads the ViewModel and binding classes from the subclass's type arguments by
 * reflection. The binding is inflated in onCreateView. In onViewCreated the ViewModel is created
 * and observed, then initView runs. The first onResume calls lazyLoadData once. UI events are
 * observed with viewLifecycleOwner, so they follow the view, which can be destroyed and recreated
 * while the fragment lives on.
 */
package com.dravevel.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.event.Message
import java.lang.reflect.ParameterizedType

/**
 * Fragment基类: 按类型参数创建 ViewModel 和 Binding, 注册默认的 UI 事件, 首次 onResume 时懒加载
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : Fragment() {

    /**
     * Assigned in onViewCreated; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * Left unassigned when the plain-layout branch runs, so reading it then throws.
     */
    lateinit var mBinding: DB

    /**
     * Never reset, so lazyLoadData runs only once per fragment instance, even when the view is
     * later recreated from the back stack.
     */
    private var isFirst: Boolean = true

    private var dialog: MaterialDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Index 1 is the binding type argument, as in typeArgument's rule.
        val cls = typeArgument(1)
        return when {
            ViewDataBinding::class.java.isAssignableFrom(cls) && cls != ViewDataBinding::class.java -> {
                // attachToParent is false because the fragment manager adds the returned view to
                // its container itself.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId(), container, false)
                // Gives LiveData used in layout expressions the fragment's lifecycle to update
                // against.
                binding.lifecycleOwner = this
                mBinding = binding as DB
                mBinding.root
            }
            ViewBinding::class.java.isAssignableFrom(cls) && cls != ViewBinding::class.java -> {
                // Calls the generated binding's static inflate(LayoutInflater) by reflection.
                mBinding = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as DB
                // On this path layoutId() is never called; the generated binding class chooses the
                // layout.
                mBinding.root
            }
            else -> inflater.inflate(layoutId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again each time the view is recreated; ViewModelProvider returns the instance
        // already stored for this fragment.
        createViewModel()
        // Registers with the fragment's own lifecycle, not the view's; LifecycleRegistry ignores
        // adding the same observer twice.
        lifecycle.addObserver(viewModel)
        //注册默认的 UI 事件
        registorDefUIChange()
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Example: on the first resume isFirst flips to false and the data loads; later resumes,
        // for instance after returning from another screen, skip it.
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    /**
     * 绑定的布局
     */
    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 懒加载 只在Fragment onResume时调用,且只调用一次
     */
    open fun lazyLoadData() {}

    open fun handleEvent(msg: Message) {}

    private fun createViewModel() {
        viewModel = ViewModelProvider(this, GlobalConfig.instance.viewModelFactory ?: defaultViewModelProviderFactory)[typeArgument(0) as Class<ViewModel>] as VM
    }

    /**
     * 子类声明的第 index 个类型参数 (0 为 ViewModel, 1 为 Binding)
     */
    private fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return type.actualTypeArguments[index] as Class<*>
    }

    /**
     * 注册 UI 事件
     */
    private fun registorDefUIChange() {
        // viewLifecycleOwner removes these observers when the view is destroyed, so a recreated
        // view doesn't end up with duplicate observers.
        viewModel.defUI.showDialog.observe(viewLifecycleOwner) {
            showLoading()
        }
        viewModel.defUI.dismissDialog.observe(viewLifecycleOwner) {
            dismissLoading()
        }
        viewModel.defUI.toastEvent.observe(viewLifecycleOwner) {
            ToastUtils.showShort(it)
        }
        viewModel.defUI.msgEvent.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    /**
     * 显示加载框, 只创建一次
     */
    private fun showLoading() {
        if (dialog == null) {
            // Built from requireContext(), so it must only be shown while the fragment is
            // attached.
            dialog = MaterialDialog(requireContext())
                .cancelable(false)
                .cornerRadius(8f)
                .customView(R.layout.custom_progress_dialog_view, noVerticalPadding = true)
                .lifecycleOwner(this)
                .maxWidth(R.dimen.dialog_width)
        }
        dialog?.show()
    }

    /**
     * 关闭加载框
     */
    private fun dismissLoading() {
        // Dismisses only when the dialog exists and is showing, so a dismiss event with no shown
        // dialog does nothing.
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
