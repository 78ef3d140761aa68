/*
 * Binds the password-login screen to a LoginViewModel in both directions. phoneEdit and
 * passwordEdit show the model's phone and password MutableLiveData, and their text watchers write
 * every edit back into that LiveData. A LiveData change reaches onFieldChange, which sets one
 * dirty bit so executeBindings refreshes only the matching field. Four clickable views get
 * PositionClickListener instances whose ids onItemClick maps to code login, forgot password,
 * password login and WeChat login on the model. The invalidateAll at the end of the constructor
 * runs the first pass that attaches listeners and watchers and registers the LiveData observers.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only login_other_tv is found by id and lands in slot 7; slots 0 to 6 are the views the
        // constructor reads and clears tags on.
        sViewsWithIds.put(R.id.login_other_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText phoneEdit;
    /**
     * Listeners are built once in the constructor, so repeated full rebinds reuse the same
     * instances.
     */
    @Nullable
    private final android.view.View.OnClickListener forgetClick;
    @NonNull
    private final android.widget.EditText passwordEdit;
    @NonNull
    private final android.widget.TextView codeLoginTv;
    @Nullable
    private final android.view.View.OnClickListener codeLoginClick;
    @NonNull
    private final android.widget.TextView forgetTv;
    @Nullable
    private final android.view.View.OnClickListener wechatClick;
    @NonNull
    private final android.widget.TextView loginBtn;
    @Nullable
    private final android.view.View.OnClickListener loginClick;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of phoneEdit: it reads the current text and stores it in the
            // phone LiveData. The edit is dropped when there is no model or the model returns no
            // LiveData. Storing the value comes back through onFieldChange as bit 0x2.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.getPhoneLiveData() != null
                boolean viewModelGetPhoneLiveDataJavaLangObjectNull = false;
                // viewModel.getPhoneLiveData()
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetPhoneLiveData = viewModel.getPhoneLiveData();



                viewModelGetPhoneLiveDataJavaLangObjectNull = (viewModelGetPhoneLiveData) != (null);
                if (viewModelGetPhoneLiveDataJavaLangObjectNull) {




                    // setValue is LiveData's main-thread setter; edit callbacks from an EditText
                    // arrive on the UI thread.
                    viewModelGetPhoneLiveData.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the phone handler, but for passwordEdit and the password LiveData,
            // whose change comes back as bit 0x1.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.getPasswordLiveData() != null
                boolean viewModelPasswordLiveDataJavaLangObjectNull = false;
                // viewModel.getPasswordLiveData()
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetPasswordLiveData = viewModel.getPasswordLiveData();



                viewModelPasswordLiveDataJavaLangObjectNull = (viewModelGetPasswordLiveData) != (null);
                if (viewModelPasswordLiveDataJavaLangObjectNull) {




                    viewModelGetPasswordLiveData.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: indices 0 to 6 are the views read in the constructor, and 7 is the id-mapped
        // other-login text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields. Slot 0 holds the password LiveData and slot 1
        // the phone LiveData, matching the cases in onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.wechatIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[2];
        this.passwordEdit.setTag(null);
        this.codeLoginTv = (android.widget.TextView) bindings[3];
        this.codeLoginTv.setTag(null);
        this.forgetTv = (android.widget.TextView) bindings[4];
        this.forgetTv.setTag(null);
        this.loginBtn = (android.widget.TextView) bindings[5];
        this.loginBtn.setTag(null);
        setRootTag(root);
        // listeners
        forgetClick = new PositionClickListener(this, 2);
        // Position ids: 1 code login, 2 forget (assigned above), 3 password login, 4 WeChat. They
        // must match the cases in onItemClick.
        codeLoginClick = new PositionClickListener(this, 1);
        loginClick = new PositionClickListener(this, 3);
        wechatClick = new PositionClickListener(this, 4);
        // Replaces the all-ones starting flags with 0x8 alone. Because 0x8 falls inside both the
        // 0xd and 0xe masks, the first pass still reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, as the LoginViewModel; any other id returns false and
        // leaves the binding unchanged.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe. A new model therefore makes executeBindings fetch
            // both LiveData again, move the observers to them and refresh both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is password and 1 is
        // phone. A true result tells the base class to schedule a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordLiveData, int fieldId) {
        // Only fieldId 0 marks the password dirty; any other id returns false, so nothing is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneLiveData, int fieldId) {
        // Same rule as the password handler, setting bit 0x2 for the phone field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a LiveData change during this pass sets
            // new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel.getPhoneLiveData().getValue()
        java.lang.String viewModelPhone = null;
        // viewModel.getPasswordLiveData().getValue()
        java.lang.String viewModelPassword = null;
        // viewModel.getPhoneLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneLiveData = null;
        // viewModel.getPasswordLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordLiveData = null;

        // 0xf covers every bit. For example, a password edit leaves dirtyFlags at 0x1: 0x1 & 0xd
        // is nonzero, so the password LiveData is read again and passwordEdit updated, while 0x1 &
        // 0xe is 0, so the phone field is left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordLiveData()
                        viewModelPasswordLiveData = viewModel.getPasswordLiveData();
                    }
                    // Registering even when the LiveData is null drops any observer left on slot 0
                    // from an earlier model. With no model, the field is then given null text.
                    updateLiveDataRegistration(0, viewModelPasswordLiveData);


                    if (viewModelPasswordLiveData != null) {
                        // read viewModel.getPasswordLiveData().getValue()
                        viewModelPassword = viewModelPasswordLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneLiveData()
                        viewModelPhoneLiveData = viewModel.getPhoneLiveData();
                    }
                    // Slot 1 gets the same treatment for the phone LiveData.
                    updateLiveDataRegistration(1, viewModelPhoneLiveData);


                    if (viewModelPhoneLiveData != null) {
                        // read viewModel.getPhoneLiveData().getValue()
                        viewModelPhone = viewModelPhoneLiveData.getValue();
                    }
            }
        }
        // Listeners and watchers are attached only on a full rebind. Passing null for the before,
        // on and after callbacks leaves the inverse listener as the only work done on each edit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.wechatIv.setOnClickListener(wechatClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEdittextandroidTextAttrChanged);
            this.codeLoginTv.setOnClickListener(codeLoginClick);
            this.forgetTv.setOnClickListener(forgetClick);
            this.loginBtn.setOnClickListener(loginClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text already
            // matches. That keeps an edit written back by the watcher from resetting the cursor or
            // looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhone);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was created with, and an id outside 1 to 4 does nothing.
        // Each case copies mViewModel to a local once and ignores the tap when no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.jumpLoginCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.jumpForget();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pwdLogin();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The code-login binding's case 4 calls this same model method.
                    viewModel.wechat2login();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 password, 0x2 phone, 0x4 view model, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
