/*
 * Keeps the square publishing layout in step with a SquarePublishViewModel in both directions: the
 * content EditText shows squareContent and writes edits back to it, and a TextView shows
 * locationData. A long of dirty bits records what changed. setViewModel, the two LiveData change
 * handlers and invalidateAll set bits, and executeBindings takes and clears them under the object
 * lock, then re-reads only the affected model values and pushes them into the views. The inverse
 * listener is attached on a full rebind and copies each edit back into squareContent.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.draletec.school.R;
import com.draletec.school.viewmodel.SquarePublishViewModel;

public class ActivitySquarePublishBindingImpl extends ActivitySquarePublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.sp_image_rv, 6);
        sViewsWithIds.put(R.id.viewSelectTopic, 7);
        sViewsWithIds.put(R.id.viewSingle, 8);
        sViewsWithIds.put(R.id.tvSingle, 9);
        sViewsWithIds.put(R.id.ivSingleDelete, 10);
        sViewsWithIds.put(R.id.flow_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView3;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView4;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener squareContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.squareContent
            String content = TextViewBindingAdapter.getTextString(mboundView1);
            SquarePublishViewModel viewModel = ActivitySquarePublishBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> squareContent = viewModel.getSquareContent();
                if (squareContent != null) {
                    squareContent.setValue(content);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySquarePublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the slot count: seven id-mapped views plus the root and four bound children,
        // indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySquarePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: local id 0 is squareContent and local
        // id 1 is locationData.
        super(bindingComponent, root, 2
            , (com.draletec.school.view.CommonTitleBar) bindings[5]
            , (com.hhl.library.FlowTagLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each divider slot is bound only when it is non-null, so a layout without that include
        // leaves the field null instead of failing.
        this.mboundView3 = bindings[3] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((View) bindings[3]) : null;
        this.mboundView4 = bindings[4] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((View) bindings[4]) : null;
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first executeBindings then sets both texts and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing them. Bit 0x8 alone is
                // enough because every mask tested in executeBindings (0xd, 0xe, 0x8) includes it.
                mDirtyFlags = 8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the viewModel, is accepted; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.SquarePublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquarePublishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model makes both LiveData reads and
            // registrations run again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local ids match the ones passed to updateLiveDataRegistration in
                // executeBindings.
                return onSquareContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLocationDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSquareContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSquareContent, int fieldId) {
        // Only field id 0, the LiveData's own value, counts as a change. Other ids return false
        // and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLocationDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationData, int fieldId) {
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
            // Copying and zeroing together under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = this.viewModel;
        java.lang.String viewModelLocationData = null;
        java.lang.String viewModelSquareContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLocationData1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSquareContent1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a squareContent change sets 0x1. Since 0x1 & 0xd is non-zero, this branch
            // runs, while 0x1 & 0xe is zero, so the location read is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.squareContent
                    viewModelSquareContent1 = viewModel.getSquareContent();
                }
                // Called with null when there is no model, so slot 0 always tracks whatever the
                // current model returns.
                updateLiveDataRegistration(0, viewModelSquareContent1);


                if (viewModelSquareContent1 != null) {
                    // read viewModel.squareContent.getValue()
                    viewModelSquareContentGetValue = viewModelSquareContent1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationData
                    viewModelLocationData1 = viewModel.getLocationData();
                }
                updateLiveDataRegistration(1, viewModelLocationData1);


                if (viewModelLocationData1 != null) {
                    // read viewModel.locationData.getValue()
                    viewModelLocationData = viewModelLocationData1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value stays null when the model or its LiveData is missing, and it is still
            // passed on.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSquareContentGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full rebind (bit 0x8), so the watcher is attached once per
            // invalidateAll and not on every text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, squareContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gated by the same 0xe mask as the location read above, so this value is always
            // freshly read when it is used.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLocationData);
        }
    }
}
