/*
 * Connects a real-name application screen to an ApplyViewModel. Views are found by slot index, and
 * the view model's name, ID number and phone LiveData are pushed into three edit fields. The
 * fields of its RealNameApplyItem go into four text views, and edited text is written back into
 * the same LiveData. A bitmask of dirty flags records what changed: setViewModel, LiveData
 * callbacks and invalidateAll set bits, and executeBindings takes and clears them under the object
 * lock, then re-reads only the sources whose bits are set. Clicks on ivPositive and ivReverse
 * return through onItemClick with ids 1 and 2 and are forwarded to switchPhoto on the view model.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

/**
 * Implementing PositionCallback lets one onItemClick method serve every PositionClickListener
 * created with this object, and the int given at creation selects the branch.
 */
public class ActivityRealNameApplyBindingImpl extends ActivityRealNameApplyBinding implements PositionClickListener.PositionCallback {

    /**
     * With no include table, the five divider bindings are bound directly from their root views in
     * the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression are found by id and stored in slots 17 to
     * 23 of the bindings array. Slot 17 holds common_title, which is handed to the base class as
     * its CommonTitleBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 17);
        sViewsWithIds.put(R.id.ivHead, 18);
        sViewsWithIds.put(R.id.viewNoApply, 19);
        sViewsWithIds.put(R.id.tvSubmit, 20);
        sViewsWithIds.put(R.id.viewApply, 21);
        sViewsWithIds.put(R.id.tvStatus, 22);
        sViewsWithIds.put(R.id.tvBack, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    private final android.widget.TextView tvPhone;
    /**
     * Each divider binding is nullable because its slot may be empty, and the constructor leaves
     * the field null when mapBindings put no view there.
     */
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding dividerOne;
    @NonNull
    private final android.widget.TextView tvIdCard;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding dividerTwo;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding dividerThree;
    @NonNull
    private final android.widget.EditText etName;
    @NonNull
    private final android.widget.EditText etIdNumber;
    @NonNull
    private final android.widget.EditText etPhoneNumber;
    @NonNull
    private final android.widget.LinearLayout layoutApplyForm;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding dividerFour;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding dividerFive;
    @NonNull
    private final android.widget.TextView tvRealName;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener positiveClickListener;
    @Nullable
    private final android.view.View.OnClickListener reverseClickListener;

    /**
     * mapBindings walks the view tree and fills an array of 24 slots, 0 to 23. Every index cast
     * below must match the slot that the layout tags or sViewsWithIds assign.
     */
    public ActivityRealNameApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves LiveData registration slots 0 to 3, which are the indices used with
        // updateLiveDataRegistration in executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 4
            , (com.draletec.school.view.CommonTitleBar) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clearing the tag removes the marker mapBindings used to locate the view, so it does not
        // stay on the view afterwards.
        this.ivPositive.setTag(null);
        this.ivReverse.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[10];
        this.tvPhone.setTag(null);
        // bind is attempted only when slot 12 holds a view, so an absent divider yields null
        // instead of a cast failure.
        this.dividerOne = bindings[12] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[12]) : null;
        this.tvIdCard = (android.widget.TextView) bindings[11];
        this.tvIdCard.setTag(null);
        this.dividerTwo = bindings[13] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[13]) : null;
        this.dividerThree = bindings[14] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[14]) : null;
        this.etName = (android.widget.EditText) bindings[2];
        this.etName.setTag(null);
        this.etIdNumber = (android.widget.EditText) bindings[3];
        this.etIdNumber.setTag(null);
        this.etPhoneNumber = (android.widget.EditText) bindings[4];
        this.etPhoneNumber.setTag(null);
        this.layoutApplyForm = (android.widget.LinearLayout) bindings[7];
        this.layoutApplyForm.setTag(null);
        this.dividerFour = bindings[15] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[15]) : null;
        this.dividerFive = bindings[16] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[16]) : null;
        this.tvRealName = (android.widget.TextView) bindings[9];
        this.tvRealName.setTag(null);
        this.tvReason.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        positiveClickListener = new PositionClickListener(this, 1);
        reverseClickListener = new PositionClickListener(this, 2);
        // Only the invalidate bit is set, yet the first pass does everything: 0x20 masked with
        // 0x31, 0x32, 0x34 and 0x38 is non-zero each time, so all four sources are read and
        // registered and the listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 32L is decimal for 0x20, flag 5. Replacing any pending bits loses nothing,
                // because that bit alone enables every section of executeBindings.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted and routed to setViewModel through an unchecked cast, so
        // a value of another type fails there with ClassCastException. Every other id returns
        // false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.mine.ApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.mine.ApplyViewModel ViewModel) {
        // Flag 0x10 appears in every LiveData mask (0x31, 0x32, 0x34, 0x38), so swapping the view
        // model re-reads and re-registers all four sources on the next pass.
        // notifyPropertyChanged(2) tells observers of this binding that the variable changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 idNumber, 1 phoneNumber, 2 realNameApplyData, 3
        // name. Returning true lets the base class schedule a rebind, while an unknown slot
        // returns false and nothing is refreshed.
        switch (localFieldId) {
            case 0 :
                return onIdNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPhoneNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onRealNameApplyChanged((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.RealNameApplyItem>) object, fieldId);
            case 3 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, and only that sets flag 0x1. Example: flags 0x1
     * pass only the 0x31 checks, so the next pass refreshes etIdNumber alone.
     */
    private boolean onIdNumberChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Flag 0x2 limits the next pass to the 0x32 sections, which cover the phone LiveData and
     * etPhoneNumber.
     */
    private boolean onPhoneNumberChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Flag 0x4 refreshes all four text views fed from the RealNameApplyItem, because they share
     * the 0x34 section.
     */
    private boolean onRealNameApplyChanged(androidx.lifecycle.MutableLiveData<com.draletec.school.bean.RealNameApplyItem> ViewModelRealNameApplyData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Flag 0x8 limits the next pass to the 0x38 sections, which cover the name LiveData and
     * etName.
     */
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIdNumberGetValue = null;
        com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String realNameApplyDataGetValuePhone = null;
        com.draletec.school.bean.RealNameApplyItem viewModelRealNameApplyDataGetValue = null;
        java.lang.String realNameApplyDataGetValueRealname = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<com.draletec.school.bean.RealNameApplyItem> viewModelRealNameApplyData = null;
        java.lang.String realNameApplyDataGetValueIdcard = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String realNameApplyDataGetValueReason = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;

        // The mask 0x31 means idNumber, viewModel or invalidateAll. Example: a lone ID number
        // change gives 0x1, so this block and the etIdNumber setText run while the other blocks
        // are skipped.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.idNumber
                    viewModelIdNumber = viewModel.getIdNumber();
                }
                // Registration runs even with null, which drops any earlier observer in slot 0, so
                // a removed view model stops driving the field.
                updateLiveDataRegistration(0, viewModelIdNumber);


                if (viewModelIdNumber != null) {
                    // read viewModel.idNumber.getValue()
                    viewModelIdNumberGetValue = viewModelIdNumber.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(1, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }
        }
        // When the LiveData or its value is null, all four strings stay null and the four text
        // views below receive null text.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.realNameApplyData
                    viewModelRealNameApplyData = viewModel.getRealNameApplyData();
                }
                updateLiveDataRegistration(2, viewModelRealNameApplyData);


                if (viewModelRealNameApplyData != null) {
                    // read viewModel.realNameApplyData.getValue()
                    viewModelRealNameApplyDataGetValue = viewModelRealNameApplyData.getValue();
                }


                // The four getters are read only from a non-null item, so an empty LiveData never
                // dereferences a missing RealNameApplyItem.
                if (viewModelRealNameApplyDataGetValue != null) {
                    // read viewModel.realNameApplyData.getValue().phone
                    realNameApplyDataGetValuePhone = viewModelRealNameApplyDataGetValue.getPhone();
                    // read viewModel.realNameApplyData.getValue().realname
                    realNameApplyDataGetValueRealname = viewModelRealNameApplyDataGetValue.getRealname();
                    // read viewModel.realNameApplyData.getValue().idcard
                    realNameApplyDataGetValueIdcard = viewModelRealNameApplyDataGetValue.getIdcard();
                    // read viewModel.realNameApplyData.getValue().reason
                    realNameApplyDataGetValueReason = viewModelRealNameApplyDataGetValue.getReason();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        // Flag 0x20 comes only from invalidateAll, so click listeners and text watchers are
        // attached on full invalidations and not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivPositive.setOnClickListener(positiveClickListener);
            this.ivReverse.setOnClickListener(reverseClickListener);
            // The last argument is the inverse listener, so every edit to etName writes its text
            // into viewModel.name. On this pass the watchers are attached before the setText calls
            // further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, realNameApplyDataGetValuePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdCard, realNameApplyDataGetValueIdcard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealName, realNameApplyDataGetValueRealname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, realNameApplyDataGetValueReason);
        }
        // TextViewBindingAdapter.setText leaves the view untouched when its text already equals
        // the value. This keeps an edit, then a LiveData update, then a rebind from resetting the
        // field being typed in.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdNumber, viewModelIdNumberGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNumberGetValue);
        }
    }
    // click callbacks: 1 = positive side photo, 2 = reverse side photo
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = this.viewModel;

        // The view model is read once at click time, so a null view model makes clicks do nothing.
        // Case 1 passes getPositive and case 2 passes getReverse_side to switchPhoto, and any
        // other sourceId is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchPhoto((viewModel.getPositive()));
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchPhoto((viewModel.getReverse_side()));
                }
                break;
            }
        }
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue() is viewModel.name.setValue(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel
            com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = ActivityRealNameApplyBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;



            // Edited text is dropped when the view model or its name LiveData is null. Otherwise
            // setValue, which LiveData requires on the main thread, raises onNameChanged and flag
            // 0x8, and the rebind finds the text already equal.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelName = viewModel.getName();

                boolean viewModelNameJavaLangObjectNull = false;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {



                    viewModelName.setValue(text);
                }
            }
        }
    };
    /**
     * This listener follows the same path as the name listener but writes into idNumber, which
     * sets flag 0x1 through onIdNumberChanged.
     */
    private androidx.databinding.InverseBindingListener etIdNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idNumber.getValue() is viewModel.idNumber.setValue(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIdNumber);
            // localize variables for thread safety
            // viewModel.idNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdNumber = null;
            // viewModel.idNumber != null
            boolean viewModelIdNumberJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = ActivityRealNameApplyBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelIdNumber = viewModel.getIdNumber();

                viewModelIdNumberJavaLangObjectNull = (viewModelIdNumber) != (null);
                if (viewModelIdNumberJavaLangObjectNull) {



                    viewModelIdNumber.setValue(text);
                }
            }
        }
    };
    /**
     * This listener writes into phoneNumber, and the resulting change comes back through slot 1 as
     * flag 0x2.
     */
    private androidx.databinding.InverseBindingListener etPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue() is viewModel.phoneNumber.setValue(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNumber);
            // localize variables for thread safety
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = ActivityRealNameApplyBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {



                    viewModelPhoneNumber.setValue(text);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.idNumber
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): viewModel.realNameApplyData
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
