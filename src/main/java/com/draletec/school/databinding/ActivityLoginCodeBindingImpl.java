/*
 * Binds the SMS-code login screen to a LoginViewModel in both directions. phoneEdit and codeEdit
 * show the model's code-phone and code MutableLiveData, and each edit is written back through an
 * inverse listener. LiveData changes arrive in onFieldChange, which sets bit 0x1 for the phone or
 * 0x2 for the code, so executeBindings refreshes just that field. A new model (0x4) or a full
 * rebind (0x8) refreshes both fields. Four clickable views use PositionClickListener ids that
 * onItemClick turns into sending the SMS, returning to password login, code login and WeChat
 * login.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityLoginCodeBindingImpl extends ActivityLoginCodeBinding implements PositionClickListener.PositionCallback {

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
     * Listeners are built once in the constructor and reused on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener submitClick;
    @Nullable
    private final android.view.View.OnClickListener wechatClick;
    @NonNull
    private final android.widget.EditText codeEdit;
    @NonNull
    private final android.widget.TextView loginTv;
    @Nullable
    private final android.view.View.OnClickListener sendSmsClick;
    @NonNull
    private final android.widget.TextView submitBtn;
    @Nullable
    private final android.view.View.OnClickListener loginClick;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of phoneEdit and stores the text in the code-phone LiveData,
            // not the phone LiveData used by the password screen. The edit is dropped when there
            // is no model or no LiveData, and the stored value comes back through onFieldChange as
            // bit 0x1.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel
            com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.getCodePhoneLiveData() != null
                boolean viewModelCodePhoneLiveDataJavaLangObjectNull = false;
                // viewModel.getCodePhoneLiveData()
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetCodePhoneLiveData = viewModel.getCodePhoneLiveData();



                viewModelCodePhoneLiveDataJavaLangObjectNull = (viewModelGetCodePhoneLiveData) != (null);
                if (viewModelCodePhoneLiveDataJavaLangObjectNull) {




                    viewModelGetCodePhoneLiveData.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener codeEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for codeEdit, writing into the code LiveData, whose change returns as bit
            // 0x2.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // localize variables for thread safety
            // viewModel
            com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.getCodeLiveData() != null
                boolean viewModelCodeLiveDataJavaLangObjectNull = false;
                // viewModel.getCodeLiveData()
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetCodeLiveData = viewModel.getCodeLiveData();



                viewModelCodeLiveDataJavaLangObjectNull = (viewModelGetCodeLiveData) != (null);
                if (viewModelCodeLiveDataJavaLangObjectNull) {




                    viewModelGetCodeLiveData.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public ActivityLoginCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: indices 0 to 6 are read in the constructor, and 7 is the id-mapped other-login
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields. Slot 0 holds the code-phone LiveData and slot 1
        // the code LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (com.draletec.school.view.CountDownView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.wechatIv.setTag(null);
        // sendSmsView is held by the base class, but its click listener is attached here and
        // triggers sendSms through id 1.
        this.sendSmsView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.loginTv = (android.widget.TextView) bindings[4];
        this.loginTv.setTag(null);
        this.submitBtn = (android.widget.TextView) bindings[5];
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        submitClick = new PositionClickListener(this, 3);
        // Position ids: 1 send SMS, 2 switch to password login (loginTv), 3 submit code login
        // (submitClick, assigned above), 4 WeChat. They must match the cases in
        // onItemClick.
        wechatClick = new PositionClickListener(this, 4);
        sendSmsClick = new PositionClickListener(this, 1);
        loginClick = new PositionClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x8, which both the 0xd and 0xe masks include,
        // so the first pass fills both fields.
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
        // Only variable id 2 is accepted, as the LoginViewModel; other ids return false and change
        // nothing.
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
            // Bit 0x4 lies in both 0xd and 0xe, so a new model makes the next pass fetch both
            // LiveData again, move the observers and refresh both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is code phone and 1 is code. An unknown slot
        // returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodePhoneLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodePhoneLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodePhoneLiveData, int fieldId) {
        // Only fieldId 0 marks the phone dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeLiveData, int fieldId) {
        // Same rule for the code field, setting bit 0x2.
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
            // Reading and zeroing under the lock means a LiveData change during this pass sets new
            // bits and starts another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel.getCodePhoneLiveData().getValue()
        java.lang.String viewModelCodePhone = null;
        // viewModel.getCodeLiveData().getValue()
        java.lang.String viewModelCode = null;
        // viewModel.getCodePhoneLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodePhoneLiveData = null;
        // viewModel.getCodeLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeLiveData = null;

        // For example, a code edit gives dirtyFlags 0x2: 0x2 & 0xd is 0, so the phone branch is
        // skipped, and 0x2 & 0xe is nonzero, so the code LiveData is read again and codeEdit
        // refreshed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodePhoneLiveData()
                        viewModelCodePhoneLiveData = viewModel.getCodePhoneLiveData();
                    }
                    // Registering with a null LiveData when there is no model drops the observer
                    // from an earlier model, and the field is then given null text.
                    updateLiveDataRegistration(0, viewModelCodePhoneLiveData);


                    if (viewModelCodePhoneLiveData != null) {
                        // read viewModel.getCodePhoneLiveData().getValue()
                        viewModelCodePhone = viewModelCodePhoneLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeLiveData()
                        viewModelCodeLiveData = viewModel.getCodeLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelCodeLiveData);


                    if (viewModelCodeLiveData != null) {
                        // read viewModel.getCodeLiveData().getValue()
                        viewModelCode = viewModelCodeLiveData.getValue();
                    }
            }
        }
        // Listeners and text watchers are attached only on a full rebind, so edits are not written
        // back before the first pass runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.wechatIv.setOnClickListener(wechatClick);
            this.sendSmsView.setOnClickListener(sendSmsClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEdittextandroidTextAttrChanged);
            this.loginTv.setOnClickListener(loginClick);
            this.submitBtn.setOnClickListener(submitClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setText leaves the field alone when the text already matches, so a value the watcher
            // just wrote back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelCodePhone);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelCode);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with, and an id outside 1 to 4 does nothing.
        // Each case reads mViewModel once and ignores the tap when no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.draletec.school.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendSms();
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




                    // Id 2 belongs to loginTv and switches back to the password-login screen
                    // through the model.
                    viewModel.jumpLogin();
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




                    viewModel.codeLogin();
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




                    // The password-login binding's case 4 calls this same model method.
                    viewModel.wechat2login();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 phone, 0x2 code, 0x4 view model, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
