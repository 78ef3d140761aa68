/*
 * Drives an article-cover publishing screen from a SquarePublishViewModel. The string in the
 * squareArticleTitle LiveData is shown in three text views, and the text view in slot 5 sends
 * clicks to publishSquareArticle. setViewModel or a LiveData update sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings snapshots the flags, re-registers the observer and rewrites
 * the texts. The radio group, radio buttons and image frames for none, one and three covers are
 * only passed to the superclass; nothing here sets their state.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivitySquarepublisharticlecoverBindingImpl extends ActivitySquarepublisharticlecoverBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 7);
        sViewsWithIds.put(R.id.spac_one_ll, 8);
        sViewsWithIds.put(R.id.spac_one_image_fl, 9);
        sViewsWithIds.put(R.id.spac_one_image_iv, 10);
        sViewsWithIds.put(R.id.spac_three_ll, 11);
        sViewsWithIds.put(R.id.spac_three_image_fl1, 12);
        // Slots are not in entry order: fl2 takes 14 and iv2 takes 15, so each frame and its image
        // sit side by side in the array (12/13, 14/15, 16/17).
        sViewsWithIds.put(R.id.spac_three_image_fl2, 14);
        sViewsWithIds.put(R.id.spac_three_image_fl3, 16);
        sViewsWithIds.put(R.id.spac_three_image_iv1, 13);
        sViewsWithIds.put(R.id.spac_three_image_iv2, 15);
        sViewsWithIds.put(R.id.spac_three_image_iv3, 17);
        sViewsWithIds.put(R.id.spac_type_rg, 18);
        sViewsWithIds.put(R.id.spac_none_rb, 19);
        sViewsWithIds.put(R.id.spac_one_rb, 20);
        sViewsWithIds.put(R.id.spac_three_rb, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView6;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySquarepublisharticlecoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, indices 0 to 21; 21 is the highest id slot, used by spac_three_rb.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySquarepublisharticlecoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the one observed LiveData, squareArticleTitle, at index
        // 0.
        super(bindingComponent, root, 1
            , (com.draletec.school.view.CommonTitleBar) bindings[7]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included divider is wrapped only when slot 6 holds a view; otherwise the field stays
        // null.
        this.mboundView6 = bindings[6] != null ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.firstTitleTextView.setTag(null);
        this.secondTitleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.draletec.school.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L alone passes both the 0x7L and the 0x4L checks, so the first pass writes
                // all three title texts and attaches the click listener.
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
            // In this binding the view model is variable id 2, and setViewModel announces property
            // 2; other ids return false.
            if (2 == variableId) {
                setViewModel((com.draletec.school.viewmodel.SquarePublishViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquarePublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2L marks the view model as replaced, so the next pass reads squareArticleTitle
            // from the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSquareArticleTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSquareArticleTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSquareArticleTitle, int fieldId) {
        // fieldId 0 means the title LiveData's value changed; returning true makes the base class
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a change that arrives mid-pass is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSquareArticleTitleGetValue = null;
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSquareArticleTitle = null;

        // For example, setViewModel sets 0x2L; 0x2 & 0x7 = 2, so the title is fetched from the new
        // model.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.squareArticleTitle
                        viewModelSquareArticleTitle = viewModel.getSquareArticleTitle();
                    }
                    // Also called with null, so a previously observed LiveData is unregistered
                    // when the view model is cleared.
                    updateLiveDataRegistration(0, viewModelSquareArticleTitle);


                    // Without a view model or a current value, the string stays null and all three
                    // text views receive null.
                    if (viewModelSquareArticleTitle != null) {
                        // read viewModel.squareArticleTitle.getValue()
                        viewModelSquareArticleTitleGetValue = viewModelSquareArticleTitle.getValue();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The same string goes to all three text views, so they always show the same title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSquareArticleTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTitleTextView, viewModelSquareArticleTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTitleTextView, viewModelSquareArticleTitleGetValue);
        }
        // Attached only on the invalidateAll pass; mCallback1 is final, so later passes leave it
        // in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView5.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = mViewModel;



        // Uses the local copy read above, so the null check and the call see the same instance.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.publishSquareArticle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.squareArticleTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
