/*
 * Keeps a topic header in step with a SquareViewModel. The label, guanzhu, tiezi_count and comment
 * texts and a rounded icon come from the TopicDetail in the view model's topicDetailData LiveData.
 * The attention text view forwards clicks to topicAttention. Setting the view model, or a LiveData
 * change, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the flags under the object lock, re-registers the LiveData observer and writes every
 * bound view. The click listener is created once in the constructor and attached on the rebind
 * that follows invalidateAll.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivitySquareTopicBindingImpl extends ActivitySquareTopicBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 9 to 14; the lower slots hold the root and the views that carry
        // binding expressions or an include.
        sViewsWithIds.put(R.id.common_title, 9);
        sViewsWithIds.put(R.id.st_firsttop_tv, 10);
        sViewsWithIds.put(R.id.st_extends_iv, 11);
        sViewsWithIds.put(R.id.st_top_rv, 12);
        sViewsWithIds.put(R.id.st_tl, 13);
        sViewsWithIds.put(R.id.st_vp2, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDivider2Binding mboundView10;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySquareTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14, hold both the id-only views and the tagged views in
        // slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySquareTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observed field, the topicDetailData LiveData at index 0.
        // Slot numbers and field names do not line up: bindings[10] becomes firstTopTextView,
        // while mboundView10 below comes from bindings[8].
        super(bindingComponent, root, 1
            , (com.draletec.school.view.CommonTitleBar) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included layout is wrapped only when its view was found in slot 8; otherwise the
        // field stays null, hence @Nullable.
        this.mboundView10 = bindings[8] != null ? com.draletec.school.databinding.LayoutCommonDivider2Binding.bind((android.view.View) bindings[8]) : null;
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.stAttentionTv.setTag(null);
        this.stIconIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.draletec.school.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L alone still passes the 0x7L check in executeBindings, so every text and the
                // icon are rewritten, and it also passes the 0x4L check that attaches the click
                // listener.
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
            // Here variable id 1 is the view model; any other id returns false.
            if (1 == variableId) {
                setViewModel((com.draletec.school.viewmodel.SquareViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2L marks the view model itself as replaced, so the next executeBindings reads
            // topicDetailData from the new instance.
            mDirtyFlags |= 0x2L;
        }
        // Announces property 1 to anyone observing this binding, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the topicDetailData LiveData registered in executeBindings; other
        // indices are not observed and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopicDetailData((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.TopicDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopicDetailData(androidx.lifecycle.MutableLiveData<com.draletec.school.bean.TopicDetail> ViewModelTopicDetailData, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTopicDetailDataLabel = null;
        com.draletec.school.viewmodel.SquareViewModel viewModel = mViewModel;
        java.lang.String viewModelTopicDetailDataTiezi_count = null;
        java.lang.String viewModelTopicDetailDataIcon = null;
        com.draletec.school.bean.TopicDetail viewModelTopicDetailDataValue = null;
        java.lang.String viewModelTopicDetailDataComment = null;
        java.lang.String viewModelTopicDetailDataGuanzhu = null;
        androidx.lifecycle.MutableLiveData<com.draletec.school.bean.TopicDetail> viewModelTopicDetailData = null;

        // Any of the three bits causes a full re-read. For example, a LiveData change alone gives
        // 0x1 & 0x7 = 1, so all five values are fetched again.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.topicDetailData
                        viewModelTopicDetailData = viewModel.getTopicDetailData();
                    }
                    // Also called with null, so the previous LiveData is unregistered when the
                    // view model is cleared or returns a different instance.
                    updateLiveDataRegistration(0, viewModelTopicDetailData);


                    if (viewModelTopicDetailData != null) {
                        // read viewModel.topicDetailData.getValue()
                        viewModelTopicDetailDataValue = viewModelTopicDetailData.getValue();
                    }


                    // With no view model or no current value, all five strings stay null, and the
                    // texts and icon are then set from null.
                    if (viewModelTopicDetailDataValue != null) {
                        // read viewModel.topicDetailData.getValue().tiezi_count
                        viewModelTopicDetailDataTiezi_count = viewModelTopicDetailDataValue.getTiezi_count();
                        // read viewModel.topicDetailData.getValue().label
                        viewModelTopicDetailDataLabel = viewModelTopicDetailDataValue.getLabel();
                        // read viewModel.topicDetailData.getValue().icon
                        viewModelTopicDetailDataIcon = viewModelTopicDetailDataValue.getIcon();
                        // read viewModel.topicDetailData.getValue().comment
                        viewModelTopicDetailDataComment = viewModelTopicDetailDataValue.getComment();
                        // read viewModel.topicDetailData.getValue().guanzhu
                        viewModelTopicDetailDataGuanzhu = viewModelTopicDetailDataValue.getGuanzhu();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTopicDetailDataLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTopicDetailDataGuanzhu);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTopicDetailDataTiezi_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTopicDetailDataComment);
            com.draletec.school.util.ImageBindings.loadRoundUrl(this.stIconIv, viewModelTopicDetailDataIcon);
        }
        // Set only on the invalidateAll pass; mCallback1 never changes, so later passes do not
        // need to set it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.stAttentionTv.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.draletec.school.viewmodel.SquareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field is read once into a local, so a setViewModel on another thread cannot swap it
        // between the null check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.topicAttention();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topicDetailData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
