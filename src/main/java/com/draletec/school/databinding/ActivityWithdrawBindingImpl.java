/*
 * Connects three EditTexts, cashEdit, nameEdit and accountEdit, both ways to the cashMoney, name
 * and account LiveData of a WithdrawViewModel. Model to view: setViewModel, invalidateAll and
 * onFieldChange set bits in mDirtyFlags and request a rebind; executeBindings snapshots those
 * bits, re-registers the three LiveData in observable slots 0 to 2 and writes their values into
 * the fields. View to model: each EditText gets a text watcher, attached only on a full rebind,
 * whose listener writes the typed text back into the matching LiveData. Every later read and write
 * of mDirtyFlags happens under the instance lock.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0, 2, 10 and 11 have no entry here
        // and are held in private fields instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 1);
        sViewsWithIds.put(R.id.viewWx, 3);
        sViewsWithIds.put(R.id.ivWx, 4);
        sViewsWithIds.put(R.id.viewZfb, 5);
        sViewsWithIds.put(R.id.ivZfb, 6);
        sViewsWithIds.put(R.id.tvRemind, 7);
        sViewsWithIds.put(R.id.viewBindAccount, 8);
        sViewsWithIds.put(R.id.tvPayType, 9);
        sViewsWithIds.put(R.id.btnWithdraw, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * cashEdit, nameEdit and accountEdit are private to this class, unlike the views in
     * ActivityWithdrawBinding, and are filled from the view model's LiveData.
     */
    @NonNull
    private final android.widget.EditText cashEdit;
    @NonNull
    private final android.widget.EditText nameEdit;
    @NonNull
    private final android.widget.EditText accountEdit;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cashEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the typed text into viewModel.getCashMoney().
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cashEdit);
            com.draletec.school.viewmodel.WithdrawViewModel viewModel = ActivityWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getCashMoney();
                if (liveData != null) {
                    liveData.setValue(callbackArg0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the typed text into viewModel.getName().
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            com.draletec.school.viewmodel.WithdrawViewModel viewModel = ActivityWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getName();
                if (liveData != null) {
                    liveData.setValue(callbackArg0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener accountEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the typed text into viewModel.getAccount().
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountEdit);
            com.draletec.school.viewmodel.WithdrawViewModel viewModel = ActivityWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getAccount();
                if (liveData != null) {
                    liveData.setValue(callbackArg0);
                }
            }
        }
    };

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12: nine id-mapped views plus the root and the three
        // EditTexts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observable slots 0 to 2 for the three LiveData; the casts take the id-mapped
        // views from the slots listed in sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.draletec.school.view.CommonTitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it is held in a field; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.cashEdit = (android.widget.EditText) bindings[2];
        this.cashEdit.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[10];
        this.nameEdit.setTag(null);
        this.accountEdit = (android.widget.EditText) bindings[11];
        this.accountEdit.setTag(null);
        setRootTag(root);
        // Marks a full rebind so that the first executeBindings both fills the texts and attaches
        // the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the flag mapped to null, the full-rebind bit; it passes both checks in
                // executeBindings (0x10 & 0x1f and 0x10 & 0x10), so texts and watchers are all
                // set. Assigning rather than OR-ing drops the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or field change until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known; any other id returns false so the caller can tell it was
        // not applied. A value of the wrong type throws ClassCastException on the cast, while null
        // passes.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.WithdrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reruns the text section (0x8 & 0x1f is non-zero) but not the watcher section
            // (0x8 & 0x10 is zero), so watchers attached earlier stay in place.
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers of variable 2 about the new model before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is viewModel.getCashMoney(), getName(), getAccount(); a change of its value sets dirty bit i.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            // For example the name LiveData in slot 1 sets 1L << 1 = 0x2; a change with another
            // fieldId or slot is reported as unhandled.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits in one locked step so that bits set during this pass survive
            // for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.WithdrawViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCashMoney = null;
        java.lang.String viewModelCashMoneyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;
        java.lang.String viewModelAccountGetValue = null;

        // 0x1f covers all five flags, so any change, even to a single LiveData, rereads all three
        // LiveData and resets all three texts.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                // read viewModel.getCashMoney()
                viewModelCashMoney = viewModel.getCashMoney();
            }
            // Registers the cash LiveData in slot 0 so its changes reach onFieldChange with
            // localFieldId 0; with no view model the value passed is null.
            updateLiveDataRegistration(0, viewModelCashMoney);
            if (viewModelCashMoney != null) {
                // A null LiveData leaves viewModelCashMoneyGetValue null for setText.
                viewModelCashMoneyGetValue = viewModelCashMoney.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getName()
                viewModelName = viewModel.getName();
            }
            updateLiveDataRegistration(1, viewModelName);
            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getAccount()
                viewModelAccount = viewModel.getAccount();
            }
            updateLiveDataRegistration(2, viewModelAccount);
            if (viewModelAccount != null) {
                viewModelAccountGetValue = viewModelAccount.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashEdit, viewModelCashMoneyGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountGetValue);
        }
        // Watchers are attached only when the full-rebind bit 0x10 is present, which only
        // invalidateAll sets; the same listener objects are reused each time.
        if ((dirtyFlags & 0x10L) != 0) {
            // The before, on and after callbacks are null; only the inverse-binding listener is
            // hooked in.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cashEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cashEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCashMoney()
        flag 1 (0x2L): viewModel.getName()
        flag 2 (0x4L): viewModel.getAccount()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
