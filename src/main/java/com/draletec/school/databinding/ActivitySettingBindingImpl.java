/*
 * Settings binding that turns taps on four text rows (protocol, privacy, update and logout) into
 * calls on MineViewModel. The constructor maps seven view slots, creates one PositionClickListener
 * per row with this binding as callback and numbers 1 to 4, then calls invalidateAll. The bind
 * pass that follows attaches those listeners. At click time onItemClick switches on the number and
 * calls the matching view model method, so the listeners never need rebuilding when the view model
 * changes.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 1);
        sViewsWithIds.put(R.id.setting_uid_tv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 3 to 6 hold rows kept only in this class; they have no public field in
     * ActivitySettingBinding.
     */
    @NonNull
    private final android.widget.TextView protocolTv;
    @NonNull
    private final android.widget.TextView privacyTv;
    @NonNull
    private final android.widget.TextView updateTv;
    @NonNull
    private final android.widget.TextView logoutTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draletec.school.view.CommonTitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.protocolTv = (android.widget.TextView) bindings[3];
        this.protocolTv.setTag(null);
        this.privacyTv = (android.widget.TextView) bindings[4];
        this.privacyTv.setTag(null);
        this.updateTv = (android.widget.TextView) bindings[5];
        this.updateTv.setTag(null);
        this.logoutTv = (android.widget.TextView) bindings[6];
        this.logoutTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 gates listener attachment, so a full invalidate is what reattaches
                // the click handlers.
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
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, while executeBindings tests 0x2, so a new view model does not
            // reattach listeners; none is needed because clicks read mViewModel fresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local-field count 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.MineViewModel viewModel = this.mViewModel;
        // Example: after construction the flags are 0x2, so the first pass attaches all four
        // listeners; a later setViewModel gives 0x1, and the pass skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.protocolTv.setOnClickListener(mCallback1);
            this.privacyTv.setOnClickListener(mCallback2);
            this.updateTv.setOnClickListener(mCallback3);
            this.logoutTv.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; with none set the click does nothing.
        com.draletec.school.viewmodel.MineViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        // Numbers match the constructor: 1 protocol, 2 privacy, 3 update, 4 logout. Any other
        // number falls through the switch and does nothing.
        switch(sourceId) {
            case 1:
                viewModel.jumpProtocol();
                break;
            case 2:
                viewModel.jumpPrivacy();
                break;
            case 3:
                viewModel.jumpUpdate();
                break;
            case 4:
                viewModel.showLogoutDialog();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
