/*
 * Base Activity that reads the ViewModel and binding classes from the subclass's type arguments by
 * reflection. onCreate runs a fixed order: set up the binding and content view, create the
 * ViewModel, register it as a lifecycle observer, observe its default UI events, then call
 * initView and initData. A subclass declares something like BaseActivity<MainViewModel,
 * ActivityMainBinding>; a binding type that is neither a generated data binding nor a view binding
 * falls back to a plain setContentView(layoutId()).
 */
package com.dravevel.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
 * Activity基类: 按类型参数创建 ViewModel 和 Binding, 注册默认的 UI 事件
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in createViewModel during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * Left unassigned when the plain-layout branch runs, so reading it then throws.
     */
    lateinit var mBinding: DB

    /**
     * Created on the first showLoading call and reused after that.
     */
    private var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Steps that use the ViewModel come after createViewModel, and initView runs last so that
        // views and observers already exist when it starts.
        initBinding()
        createViewModel()
        // The ViewModel is added as a lifecycle observer of the Activity.
        lifecycle.addObserver(viewModel)
        //注册默认的 UI 事件
        registorDefUIChange()
        initView(savedInstanceState)
        initData()
    }

    /**
     * 绑定的布局
     */
    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    abstract fun initData()

    open fun handleEvent(msg: Message) {}

    private fun initBinding() {
        val cls = typeArgument(1)
        when {
            // The base ViewDataBinding itself is excluded, because only a generated subclass has a
            // layout to bind.
            ViewDataBinding::class.java.isAssignableFrom(cls) && cls != ViewDataBinding::class.java -> {
                // Inflates layoutId() and makes it the content view; layoutId() must be the layout
                // that the declared binding class was generated from.
                val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId())
                // Gives LiveData used in layout expressions a lifecycle to update against.
                binding.lifecycleOwner = this
                mBinding = binding as DB
            }
            ViewBinding::class.java.isAssignableFrom(cls) && cls != ViewBinding::class.java -> {
                // Calls the generated binding's static inflate(LayoutInflater) by reflection.
                mBinding = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as DB
                // On this path layoutId() is never called; the generated binding class chooses the
                // layout.
                setContentView(mBinding.root)
            }
            else -> setContentView(layoutId())
        }
    }

    private fun createViewModel() {
        // Uses GlobalConfig's factory when one is set, otherwise the Activity's default. Scoping
        // to this Activity returns the same instance after a configuration change.
        viewModel = ViewModelProvider(this, GlobalConfig.instance.viewModelFactory ?: defaultViewModelProviderFactory)[typeArgument(0) as Class<ViewModel>] as VM
    }

    /**
     * 子类声明的第 index 个类型参数 (0 为 ViewModel, 1 为 Binding)
     */
    private fun typeArgument(index: Int): Class<*> {
        // Walks up from the runtime class to the first parameterized superclass. For class A :
        // BaseActivity<MainVM, MainBinding>, index 0 gives MainVM. The type arguments found there
        // must be concrete classes for the cast below to succeed.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return type.actualTypeArguments[index] as Class<*>
    }

    /**
     * 注册 UI 事件
     */
    private fun registorDefUIChange() {
        // All four observers use the Activity as owner, so they receive events only while it is
        // started and are removed when it is destroyed.
        viewModel.defUI.showDialog.observe(this) {
            showLoading()
        }
        viewModel.defUI.dismissDialog.observe(this) {
            dismissLoading()
        }
        viewModel.defUI.toastEvent.observe(this) {
            ToastUtils.showShort(it)
        }
        viewModel.defUI.msgEvent.observe(this) {
            handleEvent(it)
        }
    }

    /**
     * 显示加载框, 只创建一次
     */
    private fun showLoading() {
        if (dialog == null) {
            // cancelable(false) stops the user closing the dialog; only dismissDialog events close
            // it.
            dialog = MaterialDialog(this)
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
        dialog?.let {
            // Dismisses only when the dialog exists and is showing, so a dismiss event with no
            // shown dialog does nothing.
            if (it.isShowing) it.dismiss()
        }
    }
}
