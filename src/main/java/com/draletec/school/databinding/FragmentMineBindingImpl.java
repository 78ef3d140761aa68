/*
 * Connects the mine screen's layout to a MineViewModel by turning taps on eighteen rows into calls
 * on the view model's jump methods. The constructor finds the views, builds one numbered click
 * listener per row and marks everything dirty, and the first executeBindings pass then attaches
 * those listeners. Every tap arrives in onItemClick with its number. onItemClick reads mViewModel
 * at that moment and does nothing while it is null. setViewModel, invalidateAll and
 * executeBindings share the flags in mDirtyFlags, and they guard them by synchronizing on this
 * binding.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.MineViewModel;

/**
 * Implementing the position callback lets one method, onItemClick, serve every row, telling rows
 * apart by the number each listener was built with.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements PositionClickListener.PositionCallback {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 19 to 25 of the bindings array. Slots 0 to 18 hold the
        // root and the clickable rows, which the mapping fills without an entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_header_layout, 19);
        sViewsWithIds.put(R.id.mine_head_view, 20);
        sViewsWithIds.put(R.id.item_nickname, 21);
        sViewsWithIds.put(R.id.mine_amount_tv, 22);
        sViewsWithIds.put(R.id.iv_not_vip, 23);
        sViewsWithIds.put(R.id.tv_vip_status, 24);
        sViewsWithIds.put(R.id.view_admin, 25);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView3 to mboundView18 have no public field in the base class and are kept here only so
     * executeBindings can attach each one's click listener; mboundView0, the root, gets no
     * listener.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback18 are created once in the constructor and reused, so running
     * executeBindings again sets the same listener objects instead of new ones.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array: one slot for each index from 0 up to the highest
        // mapped slot, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases. Slots 1 and 2 become the public login and user-info rows.
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (ImageView) bindings[23]
            , (TextView) bindings[22]
            , (HeadVipView) bindings[20]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[25]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each found view's tag is cleared after mapping so the tag is free again, and the same is
        // done for every bound view below.
        this.mboundView0.setTag(null);
        // The login and user-info rows are cleared through their base-class fields because the
        // super constructor has already stored them.
        this.mineLoginRl.setTag(null);
        this.mineUserinfoRl.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Each listener's number equals the bindings slot of the view it will be attached to, from
        // 1 for the login row to 18 for mboundView18, and is matched against sourceId in
        // onItemClick.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback13 = new PositionClickListener(this, 13);
        mCallback14 = new PositionClickListener(this, 14);
        mCallback15 = new PositionClickListener(this, 15);
        mCallback16 = new PositionClickListener(this, 16);
        mCallback17 = new PositionClickListener(this, 17);
        mCallback18 = new PositionClickListener(this, 18);
        // Starting with the rebind-all flag makes the first binding pass attach all eighteen
        // listeners even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending view-model flag. That is harmless
                // because 0x2 alone already makes executeBindings set every listener.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so repeated requests
        // before the pass runs lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether the view-model flag 0x1 or the rebind-all flag 0x2, counts as
            // pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setViewModel announces. Any other id leaves
        // the binding unchanged and returns false, telling the caller the variable does not belong
        // to this layout.
        if (2 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel ViewModel) {
        // No view is updated from the view model. Clicks read mViewModel when they happen, so the
        // new value takes effect on the next tap.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 alone fails the 0x2 test in executeBindings, so the rebind this causes only
            // clears the flag.
            mDirtyFlags |= 0x1L;
        }
        // Notifying id 2 lets anything observing this binding's bindable properties learn that the
        // view model changed.
        notifyPropertyChanged(2);
        // This schedules the pass that resets the 0x1 flag to zero.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable fields there is nothing to react to, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // For example, after invalidateAll the snapshot is 0x2 and all eighteen listeners are set.
        // After only setViewModel it is 0x1, 0x1 & 0x2 is 0, and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a flag set by another thread
            // during the pass is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mineLoginRl.setOnClickListener(mCallback1);
            // Row order here matches the callback numbers: slot 1 gets mCallback1, slot 2 gets
            // mCallback2, and each mboundViewN gets mCallbackN.
            this.mineUserinfoRl.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
            this.mboundView15.setOnClickListener(mCallback15);
            this.mboundView16.setOnClickListener(mCallback16);
            this.mboundView17.setOnClickListener(mCallback17);
            this.mboundView18.setOnClickListener(mCallback18);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId is the number the listener was built with. A value outside 1 to 18 matches no
        // case, and the tap is ignored.
        switch(sourceId) {
            // 1 is the login row, mineLoginRl, routed to jumpLogin.
            case 1: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The view model is read once into a local, so the null test and the call use the
                // same reference even if setViewModel runs on another thread in between. While it
                // is null the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpLogin();
                }
                break;
            }
            // 2 is the user-info row, mineUserinfoRl, routed to jumpEditInfo.
            case 2: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpEditInfo();
                }
                break;
            }
            // Cases 3 to 18 serve mboundView3 to mboundView18 in order, each with the same single
            // read, null test and one jump call.
            case 3: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpVipCenter();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyWallet();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyBuy();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyCollection();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyDownload();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyPublish();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpConcerned();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpFans();
                }
                break;
            }
            // Adding a row takes a new view slot, a new numbered listener in the constructor, a
            // setOnClickListener line in executeBindings and a case here with the same number.
            case 11: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpCoupon();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpMyAnswer();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpAnswerApply();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpTeacherApply();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpRealnameApply();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpPublishSubject();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.jumpExamineList();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // viewModel
                MineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // 18, the last case, is mboundView18, routed to jumpSetting.
                    viewModel.jumpSetting();
                }
                break;
            }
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
