/*
 * Binds the photo screen to a CommonViewModel through two click targets, a back image and the save
 * button. Each target carries a position that onItemClick maps to back() or save(). The
 * constructor reads a four-slot view array, creates both listeners and calls invalidateAll, so the
 * next executeBindings sees bit 0x2 and attaches them. Setters and executeBindings share the dirty
 * flags and lock on this binding while they touch them.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draletec.school.R;
import com.draletec.school.base.BaseBindViewModel;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.viewmodel.CommonViewModel;

public class ActivityPhotoBindingImpl extends ActivityPhotoBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the pager is found by id, at slot 3; slots 0 to 2, the root, the back image and the
        // save button, are read by index in the constructor.
        sViewsWithIds.put(R.id.photo_vp, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView backImage;
    @Nullable
    private final View.OnClickListener backListener;
    @Nullable
    private final View.OnClickListener saveListener;

    public ActivityPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View view) {
        if (position == 1) {
            // Position 1 calls back() through the BaseBindViewModel type and position 2 calls
            // save(); both do nothing while the view model is null, and other positions are
            // ignored.
            BaseBindViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.back();
            }
        } else if (position == 2) {
            CommonViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.save();
            }
        }
    }

    @Override
    public void setViewModel(@Nullable CommonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set, which executeBindings does not test; the listeners need no
            // re-attaching because onItemClick reads the field on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private ActivityPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ViewPager) bindings[3]
        );
        // saveButton is the parent's field, already assigned from slot 2 by the super call, so it
        // can be used before the local fields are set.
        this.saveButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        setRootTag(root);
        // listeners
        backListener = new PositionClickListener(this, 1);
        // Positions 1 and 2 must match the branches in onItemClick.
        saveListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock keeps any flag set during this pass for the next
            // rebind.
            this.dirtyFlags = 0L;
        }
        boolean viewModelFlag = (dirtyFlags & 0x2L) != 0;

        if (viewModelFlag) {
            this.saveButton.setOnClickListener(saveListener);
            this.backImage.setOnClickListener(backListener);
        }
    }
    // bit 0: view model changed, bit 1: full rebind requested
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
                // Replaces any pending 0x1 with 0x2, so both listeners are attached on the next
                // pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((CommonViewModel) variable);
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
