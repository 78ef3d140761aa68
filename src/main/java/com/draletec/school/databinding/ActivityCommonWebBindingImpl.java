/*
 * Binds the common web layout. Construction resolves the root LinearLayout and the two id-mapped
 * children into a slot array, hands the children to the base class and schedules a first binding.
 * A 64-bit dirty mask tracks pending work: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock. No view attribute reads the model, so
 * executing bindings only resets the mask.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.CommonWebViewModel;
import com.tencent.smtt.sdk.WebView;

public class ActivityCommonWebBindingImpl extends ActivityCommonWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the array built by mapBindings is the root, so the title bar takes slot 1 and
        // the web view slot 2, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.common_title, 1);
        sViewsWithIds.put(R.id.common_wv, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCommonWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonTitleBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears whatever tag the root carried from inflation before setRootTag attaches this
        // binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x2 alone is enough to make hasPendingBindings report true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is the only one this layout accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (2 == variableId) {
            setViewModel((CommonWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonWebViewModel ViewModel) {
        // Stores the model without marking any bit dirty or requesting a rebind, since no view
        // depends on it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs before the constructor body, so this all-ones value is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
