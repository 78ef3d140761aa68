/*
 * Locates the views of a wallet account screen and passes them to its abstract parent: the title
 * bar, two status text views and two row layouts, plus the content layout and the included
 * divider. No listeners or expressions are bound. setViewModel therefore only stores the
 * reference, and executeBindings only clears the flags that invalidateAll set.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;

public class ActivityMywalletbindBindingImpl extends ActivityMywalletbindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers differ from the order of the parent's constructor arguments: slots 5
        // and 7 are the two status texts and 4 and 6 the two rows, so the casts below must follow
        // these indices.
        sViewsWithIds.put(R.id.common_title, 3);
        sViewsWithIds.put(R.id.viewWx, 4);
        sViewsWithIds.put(R.id.tvWxStatus, 5);
        sViewsWithIds.put(R.id.viewZfb, 6);
        sViewsWithIds.put(R.id.tvZfbStatus, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final LayoutCommonDividerBinding dividerBinding;
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityMywalletbindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7; the root, content layout and divider include are read
        // by index, the rest by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable MyWalletViewModel viewModel) {
        // No dirty flag is set and no rebind is requested, because no view reads the view model.
        this.viewModel = viewModel;
    }

    private ActivityMywalletbindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonTitleBar) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // A null slot leaves dividerBinding null instead of passing null to bind.
        this.dividerBinding = bindings[2] != null ? LayoutCommonDividerBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        // Sets the flags to 0x2, so hasPendingBindings reports true until the first
        // executeBindings clears them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the pending state is cleared
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    // bit 1: full rebind requested
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to setViewModel; any other id returns false and nothing is stored.
        if (2 == variableId) {
            setViewModel((MyWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
