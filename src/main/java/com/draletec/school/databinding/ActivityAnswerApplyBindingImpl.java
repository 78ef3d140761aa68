/*
 * Two-way binding between two EditTexts and the name and idNumber LiveData of ApplyViewModel, plus
 * click forwarding from the front and back photo images to switchPhoto. A dirty mask drives
 * everything: 0x1 refreshes the idNumber text, 0x2 the name text, 0x4 marks a new view model and
 * refreshes both, and 0x8, set by invalidateAll, also attaches the click and text-change
 * listeners. setViewModel and LiveData changes set bits and request a rebind; executeBindings
 * later takes and clears the mask, re-reads the values and pushes them into the views, while the
 * text-change listeners carry typing back into the LiveData.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityAnswerApplyBindingImpl extends ActivityAnswerApplyBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 12 are the views found by id, slots 1 to 7 are tagged views without an id
        // here, and slot 0 is the root, giving the 13 slots passed to mapBindings.
        sViewsWithIds.put(R.id.common_title, 8);
        sViewsWithIds.put(R.id.ivHead, 9);
        sViewsWithIds.put(R.id.viewSelectSubject, 10);
        sViewsWithIds.put(R.id.tvSelected, 11);
        sViewsWithIds.put(R.id.tvSubmit, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Null when mapBindings left slot 6 empty; each divider is bound through
     * LayoutCommonDividerBinding.bind only when its view was found.
     */
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding firstDivider;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding secondDivider;
    @NonNull
    private final android.widget.EditText nameEdit;
    @NonNull
    private final android.widget.EditText idNumberEdit;
    /**
     * Created once in the constructor; the ids 1 and 2 they carry are what onItemClick switches
     * on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Runs when nameEdit's text changes once executeBindings has attached it, and writes the
     * current text into viewModel.name; if the view model or its LiveData is null the edit is
     * dropped.
     */
    private androidx.databinding.InverseBindingListener nameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = ActivityAnswerApplyBindingImpl.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {



                    // setValue reaches the LiveData observer, which marks the name bit and
                    // rebinds; the adapter's setText skips text equal to what the field already
                    // shows, which keeps this round trip from repeating.
                    viewModelName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same as the name listener but for idNumberEdit and viewModel.idNumber.
     */
    private androidx.databinding.InverseBindingListener idNumberEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idNumber.getValue()
            //         is viewModel.idNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idNumberEdit);
            com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = ActivityAnswerApplyBindingImpl.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdNumber = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelIdNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIdNumber = viewModel.getIdNumber();
                viewModelIdNumberJavaLangObjectNull = (viewModelIdNumber) != (null);
                if (viewModelIdNumberJavaLangObjectNull) {



                    viewModelIdNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityAnswerApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the two LiveData registration slots, 0 and 1, used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.draletec.school.view.CommonTitleBar) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.positiveImage.setTag(null);
        this.reverseImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstDivider = bindings[6] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[6]) : null;
        this.secondDivider = bindings[7] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[7]) : null;
        this.nameEdit = (android.widget.EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.idNumberEdit = (android.widget.EditText) bindings[3];
        this.idNumberEdit.setTag(null);
        setRootTag(root);
        // The listeners are built after the view fields are set, then invalidateAll sets 0x8 so
        // the first executeBindings attaches them.
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone still passes both the 0xd and 0xe masks, so a full refresh re-reads
                // both fields and also reattaches all listeners.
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
        // 2 is the id of the viewModel variable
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both 0xd and 0xe, so a new model re-reads name and idNumber and
            // re-registers their LiveData, but leaves the 0x8-only listener setup alone.
            mDirtyFlags |= 0x4L;
        }
        // 2 is the viewModel property id, matching setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: slot 0 holds idNumber and
        // slot 1 holds name, so a change in idNumber goes through markNameDirty and sets 0x1,
        // which the 0xd mask uses to refresh idNumber; slot 1 sets 0x2 and refreshes name.
        switch (localFieldId) {
            case 0 :
                return markNameDirty((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return markIdNumberDirty((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean markNameDirty(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markIdNumberDirty(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdNumber, int fieldId) {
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
            // The mask is copied and cleared under the lock, so bits set by a change that arrives
            // mid-pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdNumber = null;
        java.lang.String viewModelIdNumberGetValue = null;

        // Worked case: after typing into idNumberEdit, once the LiveData observer reports it, the
        // mask holds 0x1; 0x1 & 0xd is non-zero and 0x1 & 0xe is zero, so only the idNumber block
        // and its setText run, and nameEdit is not touched.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.idNumber
                            viewModelIdNumber = viewModel.getIdNumber();
                        }
                        // Re-registering, even with null when there is no view model, keeps slot 0
                        // observing exactly the current idNumber LiveData.
                        updateLiveDataRegistration(0, viewModelIdNumber);


                        if (viewModelIdNumber != null) {
                            // read viewModel.idNumber.getValue()
                            viewModelIdNumberGetValue = viewModelIdNumber.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        // Slot 1 is registered to the name LiveData, which onFieldChange routes to
                        // markIdNumberDirty and bit 0x2.
                        updateLiveDataRegistration(1, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelNameGetValue = viewModelName.getValue();
                        }
                }
        }
        // Listeners are attached only on a full invalidate, not on every value refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.positiveImage.setOnClickListener(mCallback2);
            this.reverseImage.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idNumberEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idNumberEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing model or LiveData leaves the value null, which the adapter writes as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberEdit, viewModelIdNumberGetValue);
        }
    }
    // source 1 is the positive photo view, source 2 the reverse side one
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // With no view model set the click is ignored; the argument passed to switchPhoto is read
        // from the model at click time.
        com.draletec.school.viewmodel.mine.ApplyViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.switchPhoto(viewModel.getPositive());
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.switchPhoto(viewModel.getReverse_side());
                }
                break;
            }
        }
    }
    /**
     * The all-ones initializer is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
