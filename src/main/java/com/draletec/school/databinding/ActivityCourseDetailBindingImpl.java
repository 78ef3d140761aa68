/*
 * Binds the course detail layout to five LiveData values of CourseViewModel and wires three click
 * handlers back into the model. The constructor maps twenty slots, passes the ten id-mapped views
 * to the base class and keeps nine unmapped views locally. It creates PositionClickListener
 * objects with callback ids 1 to 3 and invalidates everything. LiveData changes arrive through
 * onFieldChange, which sets one dirty bit each. executeBindings then takes and clears the mask,
 * re-reads only the affected values and sets the matching TextViews. Clicks come back through
 * onItemClick, keyed by the same callback ids.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.draletec.school.R;
import com.draletec.school.bean.CourseDetail;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.CommentDialogView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.CourseViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 10 to 19; slots 0 to 9 are the root and the nine views bound
        // directly, which have no id entry.
        sViewsWithIds.put(R.id.common_title, 10);
        sViewsWithIds.put(R.id.sd_bottom_ll, 11);
        sViewsWithIds.put(R.id.viewComment, 12);
        sViewsWithIds.put(R.id.viewIvComment, 13);
        sViewsWithIds.put(R.id.sd_share_iv, 14);
        sViewsWithIds.put(R.id.fragment_content, 15);
        sViewsWithIds.put(R.id.ll_tab, 16);
        sViewsWithIds.put(R.id.sd2_stl, 17);
        sViewsWithIds.put(R.id.sd2_vp, 18);
        sViewsWithIds.put(R.id.commentView, 19);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvObserver;
    @NonNull
    private final TextView tvLiulanCount;
    @NonNull
    private final TextView tvUpdateTime;
    @NonNull
    private final TextView tvContent;
    @NonNull
    private final TextView downloadOneView;
    @NonNull
    private final TextView downloadTwoView;
    @Nullable
    private final View.OnClickListener onDownloadOneClick;
    @Nullable
    private final View.OnClickListener onDownloadTwoClick;
    @Nullable
    private final View.OnClickListener onShareClick;

    public ActivityCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the root, the nine directly bound views and the ten id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves one observer slot per LiveData; the ids 0 to 4 match the
        // cases in onFieldChange and the registrations in executeBindings.
        super(bindingComponent, root, 5
            , (CommentDialogView) bindings[19]
            , (CommonTitleBar) bindings[10]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (SlidingTabLayout) bindings[17]
            , (ViewPager) bindings[18]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvObserver = (TextView) bindings[4];
        this.tvObserver.setTag(null);
        this.tvLiulanCount = (TextView) bindings[5];
        this.tvLiulanCount.setTag(null);
        this.tvUpdateTime = (TextView) bindings[6];
        this.tvUpdateTime.setTag(null);
        this.tvContent = (TextView) bindings[7];
        this.tvContent.setTag(null);
        this.downloadOneView = (TextView) bindings[8];
        this.downloadOneView.setTag(null);
        this.downloadTwoView = (TextView) bindings[9];
        this.downloadTwoView.setTag(null);
        setRootTag(root);
        // listeners
        this.onDownloadOneClick = new PositionClickListener(this, 2);
        this.onDownloadTwoClick = new PositionClickListener(this, 3);
        this.onShareClick = new PositionClickListener(this, 1);
        // Invalidating after the listeners exist guarantees the first executeBindings can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings, so this single bit
                // re-reads all five values and also attaches the click listeners.
                mDirtyFlags = 0x40L;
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
        // Id 2 is the only accepted variable; any other id returns false.
        if (2 == variableId) {
            setViewModel((CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is included in all five value masks but not in the listener bit. A new
            // model therefore re-reads and re-registers every LiveData without reattaching
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that property 2 changed, then requests a rebind so
        // the new model's values are shown.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateLiveDataRegistration, so the case order must
        // match that registration order.
        switch (localFieldId) {
            case 0 :
                return onChangeCourseNameData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeCourseTitleData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCourseDetailData((MutableLiveData<CourseDetail>) object, fieldId);
            case 3 :
                return onChangeCourseObserverData((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeCourseContentData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourseNameData(MutableLiveData<String> CourseNameData, int fieldId) {
        // Only field id 0 marks the bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourseTitleData(MutableLiveData<String> CourseTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourseDetailData(MutableLiveData<CourseDetail> CourseDetailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourseObserverData(MutableLiveData<String> CourseObserverData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourseContentData(MutableLiveData<String> CourseContentData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a change arriving while views are
            // being set raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String courseNameDataGetValue = null;
        LiveData<String> courseNameData = null;
        String courseTitleDataGetValue = null;
        String courseDetailDataGetUpdateTime = null;
        // Reading the model once keeps a single pass consistent even if setViewModel runs
        // meanwhile.
        CourseViewModel viewModel = this.viewModel;
        CourseDetail courseDetailDataGetValue = null;
        LiveData<CourseDetail> courseDetailData = null;
        String courseDetailDataGetLiulanCount = null;
        LiveData<String> courseTitleData = null;
        String courseObserverDataGetValue = null;
        String courseContentDataGetValue = null;
        LiveData<String> courseObserverData = null;
        LiveData<String> courseContentData = null;

        // 0x7f covers all seven bits. For example, if only the title changed, the mask is 0x2.
        // That passes this test and 0x62, but fails 0x61, 0x64, 0x68 and 0x70, so only the title
        // is fetched and only tvTitle is set.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                        courseNameData = ((viewModel != null) ? (viewModel.getCourseNameData()) : (null));
                    // Registering under slot 0 replaces whatever LiveData was observed there
                    // before, so a swapped model stops feeding the old value.
                    updateLiveDataRegistration(0, courseNameData);
                        if (courseNameData != null) {
                            courseNameDataGetValue = (courseNameData.getValue());
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        courseTitleData = ((viewModel != null) ? (viewModel.getCourseTitleData()) : (null));
                    updateLiveDataRegistration(1, courseTitleData);
                        if (courseTitleData != null) {
                            courseTitleDataGetValue = (courseTitleData.getValue());
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        courseDetailData = ((viewModel != null) ? (viewModel.getCourseDetailData()) : (null));
                    updateLiveDataRegistration(2, courseDetailData);
                        if (courseDetailData != null) {
                            courseDetailDataGetValue = (courseDetailData.getValue());
                        }

                        // A null detail leaves both strings null, and the two TextViews below are
                        // then given null text.
                        if (courseDetailDataGetValue != null) {
                            courseDetailDataGetUpdateTime = courseDetailDataGetValue.getUpdate_time();
                            courseDetailDataGetLiulanCount = courseDetailDataGetValue.getLiulan_count();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        courseObserverData = ((viewModel != null) ? (viewModel.getCourseObserverData()) : (null));
                    updateLiveDataRegistration(3, courseObserverData);
                        if (courseObserverData != null) {
                            courseObserverDataGetValue = (courseObserverData.getValue());
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        courseContentData = ((viewModel != null) ? (viewModel.getCourseContentData()) : (null));
                    updateLiveDataRegistration(4, courseContentData);
                        if (courseContentData != null) {
                            courseContentDataGetValue = (courseContentData.getValue());
                        }
                }
        }
        // Listeners never change after construction, so they are attached only when the
        // full-invalidation bit is set.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(onShareClick);
            this.downloadOneView.setOnClickListener(onDownloadOneClick);
            this.downloadTwoView.setOnClickListener(onDownloadTwoClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, courseTitleDataGetValue);
        }
        // Each view update repeats the mask used to fetch its value, so a view is touched only
        // when its value was actually re-read.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, courseNameDataGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvObserver, courseObserverDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvLiulanCount, courseDetailDataGetLiulanCount);
            TextViewBindingAdapter.setText(this.tvUpdateTime, courseDetailDataGetUpdateTime);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, courseContentDataGetValue);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // The callback id is the number given to the PositionClickListener that fired.
        int id = callbackArg_0;
        CourseViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(id) {

            case 2: {
                // Each case checks the model first; a click with no model bound does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {

                    // The first download view passes 1 and the second passes 2, which tells the
                    // model which file to fetch.
                    viewModel.downFile(1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {

                    viewModel.downFile(2);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {

                    viewModel.showShareDialog();
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones value with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseNameData
        flag 1 (0x2L): courseTitleData
        flag 2 (0x4L): courseDetailData
        flag 3 (0x8L): courseObserverData
        flag 4 (0x10L): courseContentData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
