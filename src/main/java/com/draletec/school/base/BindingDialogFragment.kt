/*
 * Bottom-sheet dialog fragment that builds its binding and view model by reflecting on its own
 * generic type arguments. onCreateView inflates through initBinding using DB. onViewCreated then
 * creates the VM instance, adds it as a lifecycle observer, subscribes to its default UI events
 * and calls initView. That order must hold, because the later steps read the lateinit viewModel.
 * View-model events drive a lazily built MaterialDialog loading spinner, ToastUtils and
 * handleEvent, and lazyLoadData runs at most once.
 */
package com.draletec.school.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.base.BaseViewModel
import com.dravevel.mvvm.event.Message
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.util.ScreenAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

abstract class BindingDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BottomSheetDialogFragment() {

    /**
     * This is cleared after the first lazyLoadData call, so later visibility checks do nothing.
     */
    private var isFirst: Boolean = true
    private var dialog : MaterialDialog? = null

    protected lateinit var viewModel: VM

    protected lateinit var mBinding : DB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initBinding(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVisible()
        createViewModel()
        lifecycle.addObserver(viewModel)
        //注册默认的 UI 事件
        registorDefUIChange()
        initView(savedInstanceState)
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Type argument 1 of the direct superclass is DB, so a subclass that leaves DB as a type
        // variable fails the Class cast.
        val superClass = javaClass.genericSuperclass
        if (superClass !is ParameterizedType) {
            throw IllegalArgumentException("Generic error")
        }
        //获取第二个类型参数的Class
        val cls = superClass.actualTypeArguments[1] as Class<*>
        return when {
            // A concrete data binding class is also a ViewBinding, so it is caught here first. Its
            // layout comes from layoutId, and setting lifecycleOwner lets LiveData in layout
            // expressions update.
            ViewDataBinding::class.java.isAssignableFrom(cls) && cls != ViewDataBinding::class.java -> {
                if (layoutId() == 0) {
                    throw IllegalArgumentException(
                        "Using DataBinding requires overriding method layoutId"
                    )
                }
                mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
                mBinding.lifecycleOwner = this
                mBinding.root
            }
            ViewBinding::class.java.isAssignableFrom(cls) && cls != ViewBinding::class.java -> {
                // This calls the generated static inflate(LayoutInflater), so the root is created
                // without the parent container.
                val viewBinding = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ViewDataBinding
                mBinding = viewBinding as DB
                mBinding.root
            }
            else -> {
                if (layoutId() == 0) {
                    throw IllegalArgumentException(
                        "If you don't use ViewBinding, you need to override method layoutId"
                    )
                }
                // With no binding class, the raw layout is returned and mBinding stays
                // uninitialized, so subclasses must not read it.
                inflater.inflate(layoutId(), container, false)
            }
        }
    }

    open fun initView(savedInstanceState: Bundle?) {
        ScreenAdapter.adaptScreen(requireActivity(), activity?.application!!)

    }

    /**
     * 懒加载 只在Fragment onResume时调用,且只调用一次
     */
    open fun lazyLoadData() {}

    /**
     * 是否可见
     */
    private fun onVisible() {
        // This is called from both onViewCreated and onResume, and only a call that sees STARTED
        // while isFirst is still true loads data.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    open fun handleEvent(msg: Message) {}

    /**
     * 注册UI 事件
     */
    private fun registorDefUIChange() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicate handlers.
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

    private fun createViewModel() {
        //1、通过 Java 的反射解析出当前类声明的 ViewModel 的 class 对象
        val type = javaClass.genericSuperclass
        //2、通过 Class 对象创建出 ViewModel 实例，并通过 ViewModelProvider 来关联 Activity/Fragment 的生命周期
        if (type is ParameterizedType) {
            // Type argument 0 is VM, and the BaseViewModel class is used when it is not a plain
            // Class. Going through ViewModelProvider returns the same instance again while this
            // fragment's viewModelStore lives.
            val tp = type.actualTypeArguments[0]
            val tClass = tp as? Class<*> ?: BaseViewModel::class.java
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[tClass as Class<ViewModel>] as VM
        }
    }

    /**
     * 显示弹窗
     */
    private fun showLoading() {
        if (dialog == null) {
            // The dialog is built once and reused, and tying it to this fragment's lifecycle lets
            // the dialog library close it along with the fragment.
            dialog = MaterialDialog(requireContext()).cancelOnTouchOutside(false)
                .cornerRadius(8f)
                .customView(R.layout.custom_progress_dialog_view, noVerticalPadding = true)
                .lifecycleOwner(this)
                .maxWidth(R.dimen.dialog_width)
        }
        dialog?.show()
    }

    /**
     * 关闭弹窗
     */
    private fun dismissLoading() {
        dialog?.let {
            // This skips dismissing a dialog that is already closed.
            if (it.isShowing)
                it.dismiss()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Uses the factory from GlobalConfig when it holds one, and the fragment default otherwise.
        return GlobalConfig.instance.viewModelFactory ?: super.defaultViewModelProviderFactory
    }

    /**
     * 绑定 viewId 返回 0 使用ViewBinding
     */
    open fun layoutId(): Int{
        // 0 selects the ViewBinding path, while the DataBinding and plain-layout paths throw
        // unless this is overridden.
        return 0
    }

}
