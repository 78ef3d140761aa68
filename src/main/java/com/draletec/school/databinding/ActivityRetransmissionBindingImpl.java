/*
 * Concrete binding for the retransmission screen that keeps an editable content field in two-way
 * sync with the view model's retransmission-content LiveData. Construction maps the layout into a
 * 12-slot array, stores the views and calls invalidateAll, whose first bind pass attaches a text
 * watcher. From then on, typing flows through the inverse listener into the LiveData, and LiveData
 * changes come back through onFieldChange as dirty bit 0. setViewModel, onFieldChange and
 * invalidateAll only set bits and request a rebind; executeBindings reads and clears those bits
 * under the object lock and applies only the work they select.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;

public class ActivityRetransmissionBindingImpl extends ActivityRetransmissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 2 are not listed here; the constructor reads them as the root LinearLayout
        // and the content EditText, which only this class holds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 1);
        sViewsWithIds.put(R.id.viewSubject, 3);
        sViewsWithIds.put(R.id.item_area_name, 4);
        sViewsWithIds.put(R.id.item_title, 5);
        sViewsWithIds.put(R.id.item_status, 6);
        sViewsWithIds.put(R.id.item_date, 7);
        sViewsWithIds.put(R.id.item_count, 8);
        sViewsWithIds.put(R.id.viewPost, 9);
        sViewsWithIds.put(R.id.tvPostTitle, 10);
        sViewsWithIds.put(R.id.ivPost, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText contentEdit;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener contentEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the typed text into viewModel.getRetransmissionContent().
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            com.draletec.school.viewmodel.RetransmissionViewModel viewModel = ActivityRetransmissionBindingImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getRetransmissionContent();
                if (liveData != null) {
                    liveData.setValue(callbackArg0);
                }
            }
        }
    };

    public ActivityRetransmissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRetransmissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count: one observable slot, used by the content LiveData in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.draletec.school.view.CommonTitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentEdit = (android.widget.EditText) bindings[2];
        this.contentEdit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which is the
        // one that installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 2 is handled. Any other id returns false with nothing changed, and an object of
        // the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.RetransmissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.RetransmissionViewModel ViewModel) {
        // Example: right after construction the flags are 0x4; setting a view model makes them
        // 0x6, so the next pass both loads the text and installs the watcher.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is viewModel.getRetransmissionContent(); a change of its value sets dirty bit i.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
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
            // Copying and zeroing under the lock means bits set during the pass trigger another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.RetransmissionViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRetransmissionContent = null;
        java.lang.String viewModelRetransmissionContentGetValue = null;

        // The 0x7 mask covers all three bits, so a content change, a new view model or a full
        // invalidate each reload the text. With a null view model the registration is cleared and
        // the field gets null text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getRetransmissionContent()
                viewModelRetransmissionContent = viewModel.getRetransmissionContent();
            }
            // Registering the current LiveData in slot 0 replaces any earlier registration, so
            // only the present view model's content drives bit 0; updates arrive only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelRetransmissionContent);
            if (viewModelRetransmissionContent != null) {
                viewModelRetransmissionContentGetValue = viewModelRetransmissionContent.getValue();
            }
            // This adapter leaves the field alone when the text is unchanged, so the value the
            // inverse listener just wrote back does not reset the field or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelRetransmissionContentGetValue);
        }
        // Only invalidateAll sets 0x4, so the watcher is installed once per full invalidate and
        // not on each view model or content change.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRetransmissionContent()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
