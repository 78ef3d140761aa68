/*
 * Binds a subject detail screen to a SubjectViewModel. Fields of the view model's detail LiveData
 * go into eight text views, the date LiveData goes into one more, and taps on the like and share
 * layouts go back to the view model. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the same lock and
 * refreshes only the views whose bits are set. Both LiveData objects are read again and
 * re-registered whenever the view model changes or everything is invalidated, so a new view model
 * swaps the observed sources.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.draletec.school.R;
import com.draletec.school.bean.SubjectDetailBean;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.viewmodel.SubjectViewModel;

public class ActivitySubjectDetailBindingImpl extends ActivitySubjectDetailBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleView, 12);
        sViewsWithIds.put(R.id.viewBack, 13);
        sViewsWithIds.put(R.id.ivBack, 14);
        sViewsWithIds.put(R.id.tvSubscribe, 15);
        sViewsWithIds.put(R.id.viewMore, 16);
        sViewsWithIds.put(R.id.ivMore, 17);
        sViewsWithIds.put(R.id.common_title, 18);
        sViewsWithIds.put(R.id.sd_bottom_ll, 19);
        sViewsWithIds.put(R.id.viewComment, 20);
        sViewsWithIds.put(R.id.viewIvComment, 21);
        sViewsWithIds.put(R.id.ivLike, 22);
        sViewsWithIds.put(R.id.sd_share_iv, 23);
        sViewsWithIds.put(R.id.tvStatus, 24);
        sViewsWithIds.put(R.id.sd_subject_rv, 25);
        sViewsWithIds.put(R.id.sd_recommend_rv, 26);
        sViewsWithIds.put(R.id.sd_comment_tv, 27);
        sViewsWithIds.put(R.id.sd_praise_tv, 28);
        sViewsWithIds.put(R.id.sd_comment_rv, 29);
        sViewsWithIds.put(R.id.commentView, 30);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout likeLayout;
    @NonNull
    private final android.widget.RelativeLayout shareLayout;
    /**
     * The like and share listeners are built once in the constructor. They are attached in
     * executeBindings only when bit 3 is set, and their clicks come back through onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener likeListener;
    @Nullable
    private final android.view.View.OnClickListener shareListener;

    // bit 0: detail data, bit 1: date data, bit 2: view model, bit 3: all views
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView liulanCountTopTv;
    @NonNull
    private final TextView dateTv;
    @NonNull
    private final TextView titleTv;
    @NonNull
    private final TextView contentTv;
    @NonNull
    private final TextView subscribeCountTv;
    @NonNull
    private final TextView liulanCountTv;
    @NonNull
    private final TextView titleBottomTv;
    @NonNull
    private final TextView typeNameTv;
    @NonNull
    private final TextView subscribeCountBottomTv;

    public ActivitySubjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 31-entry array, indices 0 to 30, from the
        // layout tags and sViewsWithIds. The private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivitySubjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. It matches the two LiveData ids, 0 and 1,
        // handled in onFieldChange.
        super(bindingComponent, root, 2
                , (com.draletec.school.view.CommentDialogView) bindings[30]
                , (com.draletec.school.view.CommonTitleBar) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (android.widget.ImageView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[16]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag marked this view for mapBindings; once the view is stored in a field, that
        // marker is cleared.
        this.rootLayout.setTag(null);
        this.likeLayout = (android.widget.RelativeLayout) bindings[1];
        this.likeLayout.setTag(null);
        this.liulanCountTopTv = (android.widget.TextView) bindings[10];
        this.liulanCountTopTv.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[11];
        this.dateTv.setTag(null);
        this.shareLayout = (android.widget.RelativeLayout) bindings[2];
        this.shareLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[3];
        this.titleTv.setTag(null);
        this.contentTv = (android.widget.TextView) bindings[4];
        this.contentTv.setTag(null);
        this.subscribeCountTv = (android.widget.TextView) bindings[5];
        this.subscribeCountTv.setTag(null);
        this.liulanCountTv = (android.widget.TextView) bindings[6];
        this.liulanCountTv.setTag(null);
        this.titleBottomTv = (android.widget.TextView) bindings[7];
        this.titleBottomTv.setTag(null);
        this.typeNameTv = (android.widget.TextView) bindings[8];
        this.typeNameTv.setTag(null);
        this.subscribeCountBottomTv = (android.widget.TextView) bindings[9];
        this.subscribeCountBottomTv.setTag(null);
        // Links the root view to this binding so that a lookup from the root finds it.
        setRootTag(root);
        // listeners
        likeListener = new PositionClickListener(this, 1);
        // The numbers 1 and 2 are the positions onItemClick switches on: 1 calls like and 2 calls
        // showShareDialog.
        shareListener = new PositionClickListener(this, 2);
        // Sets bit 3. Both 0xd and 0xe include bit 3, so the first executeBindings attaches the
        // listeners and reads both LiveData sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 already satisfies every mask tested in
            // executeBindings; lower bits pending before the call add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even a lone bit 3, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable. Any other id is refused and reported as false.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.SubjectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubjectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls in both 0xd and 0xe, so the next pass fetches both LiveData objects from
            // the new model again and re-registers on them.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 2 changed. requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for the detail data and 1
        // for the date data. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSubjectDetailData((androidx.lifecycle.MutableLiveData<SubjectDetailBean>) object, fieldId);
            case 1:
                return onChangeSubjectDetailDateData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubjectDetailData(androidx.lifecycle.MutableLiveData<SubjectDetailBean> SubjectDetailData, int fieldId) {
        // A change of the LiveData value arrives as fieldId 0. Other ids are ignored and set no
        // dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubjectDetailDateData(androidx.lifecycle.MutableLiveData<java.lang.String> SubjectDetailDateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String subjectDetailDataTypeName = null;
        java.lang.String subjectDetailDataDingyueCount = null;
        java.lang.String subjectDetailDataLiulanCount = null;
        java.lang.String subjectDetailDateData = null;
        com.draletec.school.viewmodel.SubjectViewModel viewModel = mViewModel;
        java.lang.String subjectDetailDataContent = null;
        com.draletec.school.bean.SubjectDetailBean subjectDetailDataValue = null;
        LiveData<com.draletec.school.bean.SubjectDetailBean> subjectDetailDataViewModelGetSubjectDetailDataData = null;
        LiveData<java.lang.String> subjectDetailDateDataViewModelGetSubjectDetailDateDataData = null;

        // 0xf is every bit, 0xd is bits 0, 2 and 3, and 0xe is bits 1, 2 and 3. Example: a detail
        // change alone gives 0x1, which passes 0xd but not 0xe, so only the detail texts are read
        // and dateTv keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With no view model, all detail strings stay null and are written as null, so the
                // views show no text.
                if (viewModel != null) {
                    // read viewModel.getSubjectDetailData1()
                    subjectDetailDataViewModelGetSubjectDetailDataData = viewModel.getSubjectDetailData1();
                }
                // Observes this LiveData under local field id 0. Its later value changes then
                // arrive in onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, subjectDetailDataViewModelGetSubjectDetailDataData);

                if (subjectDetailDataViewModelGetSubjectDetailDataData != null) {
                    subjectDetailDataValue = subjectDetailDataViewModelGetSubjectDetailDataData.getValue();
                }

                // When the LiveData has no value yet, all five strings stay null and the views
                // below are emptied.
                if (subjectDetailDataValue != null) {
                    subjectDetailDataTypeName = subjectDetailDataValue.getType_name();
                    // Each value is read once and written to two views: the liulan count to
                    // liulanCountTopTv and liulanCountTv, and the title and dingyue count likewise
                    // to two views each.
                    subjectDetailDataLiulanCount = subjectDetailDataValue.getLiulan_count();
                    subjectDetailDataDingyueCount = subjectDetailDataValue.getDingyue_count();
                    subjectDetailDataContent = subjectDetailDataValue.getContent();
                    title = subjectDetailDataValue.getTitle();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubjectDetailDateData()
                    subjectDetailDateDataViewModelGetSubjectDetailDateDataData = viewModel.getSubjectDetailDateData();
                }
                updateLiveDataRegistration(1, subjectDetailDateDataViewModelGetSubjectDetailDateDataData);

                if (subjectDetailDateDataViewModelGetSubjectDetailDateDataData != null) {
                    subjectDetailDateData = subjectDetailDateDataViewModelGetSubjectDetailDateDataData.getValue();
                }
            }
        }
        // Only invalidateAll sets bit 3. Listeners are attached on the first pass and after a full
        // invalidation, never on a data change alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.likeLayout.setOnClickListener(likeListener);
            this.shareLayout.setOnClickListener(shareListener);
        }
        // TextViewBindingAdapter.setText compares the new value with the view's current text and
        // leaves the view alone when they are equal.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liulanCountTopTv, subjectDetailDataLiulanCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, subjectDetailDataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeCountTv, subjectDetailDataDingyueCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liulanCountTv, subjectDetailDataLiulanCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBottomTv, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeNameTv, subjectDetailDataTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeCountBottomTv, subjectDetailDataDingyueCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, subjectDetailDateData);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        com.draletec.school.viewmodel.SubjectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // A tap while no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // position is the number given to each PositionClickListener: 1 for the like layout
            // and 2 for the share layout. Any other value does nothing.
            switch (position) {
                case 1: {
                    viewModel.like();
                    break;
                }
                case 2: {
                    viewModel.showShareDialog();
                    break;
                }
            }
        }
    }
}
