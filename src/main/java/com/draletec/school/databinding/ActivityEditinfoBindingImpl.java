/*
 * Concrete binding for the edit-info layout that shows the view model's nickname and avatar and
 * sends nickname clicks back to it. Setting the view model, a LiveData change or invalidateAll
 * each sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads both LiveData
 * values, re-registers observers on them and writes the text and avatar image. The click listener
 * is attached only on invalidate-all passes and looks up the view model when a click happens.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityEditinfoBindingImpl extends ActivityEditinfoBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 has no entry here; the constructor takes that slot as the nickname TextView.
        sViewsWithIds.put(R.id.common_title, 1);
        sViewsWithIds.put(R.id.ei_avatar_iv, 2);
        sViewsWithIds.put(R.id.ei_sex_man, 4);
        sViewsWithIds.put(R.id.ei_sex_woman, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView nicknameTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityEditinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 for the nickname LiveData and 1 for the avatar LiveData,
        // matching the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.draletec.school.view.CommonTitleBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv = (android.widget.TextView) bindings[3];
        this.nicknameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Runs after mCallback1 exists, so the first bind can attach it; the 1 given to
        // PositionClickListener comes back as sourceId in onItemClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and the only one that attaches the click listener.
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
        if (2 == variableId) {
            // Only id 2 (BR.viewModel) is accepted; others return false, and a value that is not a
            // MineViewModel fails the cast.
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
            // 0x4 marks the view model itself; the 0xf mask in executeBindings picks it up and
            // reads both LiveData again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is viewModel.getNickNameData(), getAvatarData(); a change of its value sets dirty bit i.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            // For example, when the avatar LiveData emits as local field 1, bit 0x2 is set, and
            // returning true lets ViewDataBinding schedule the rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change arriving during this pass sets a fresh
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.MineViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickNameData = null;
        java.lang.String viewModelNickNameDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarData = null;
        java.lang.String viewModelAvatarDataGetValue = null;

        // Any of the four bits reloads both values, so a nickname-only change (0x1) still re-reads
        // the avatar and reloads the image.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.getNickNameData()
                viewModelNickNameData = viewModel.getNickNameData();
            }
            // Observes the current nickname LiveData as local field 0 in place of any earlier one;
            // with no view model it passes null and observes nothing.
            updateLiveDataRegistration(0, viewModelNickNameData);
            if (viewModelNickNameData != null) {
                viewModelNickNameDataGetValue = viewModelNickNameData.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getAvatarData()
                viewModelAvatarData = viewModel.getAvatarData();
            }
            // The avatar LiveData is registered the same way, as local field 1.
            updateLiveDataRegistration(1, viewModelAvatarData);
            if (viewModelAvatarData != null) {
                viewModelAvatarDataGetValue = viewModelAvatarData.getValue();
            }
            // With no view model or an unset LiveData, both values stay null and are passed on as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, viewModelNickNameDataGetValue);
            com.draletec.school.util.ImageBindings.loadCircleUrl(this.userAvatar, viewModelAvatarDataGetValue);
        }
        // A new view model needs no reattach, since onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nicknameTv.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; with none set the click does nothing.
        com.draletec.school.viewmodel.MineViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source id 1 is the nickname listener, the only id with a case.
        switch(sourceId) {
            case 1:
                viewModel.showEditNicknameDialog();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getNickNameData()
        flag 1 (0x2L): viewModel.getAvatarData()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
