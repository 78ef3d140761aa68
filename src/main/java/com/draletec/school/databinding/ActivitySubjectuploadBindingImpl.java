/*
 * Binds a subject upload screen to a SubjectViewModel. It shows the title from the view model's
 * upload detail LiveData and a type name read from a plain getter, and it sends taps on tvUpload
 * to the view model's uploadSubject. Change sources set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and refreshes only the matching views. Only the detail
 * data is observed, so the type name text changes only when the view model is replaced or
 * everything is invalidated.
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

public class ActivitySubjectuploadBindingImpl extends ActivitySubjectuploadBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.common_title, 6);
        sViewsWithIds.put(R.id.su_type_tv, 7);
        sViewsWithIds.put(R.id.viewSelectImage, 8);
        sViewsWithIds.put(R.id.ivSelectImage, 9);
        sViewsWithIds.put(R.id.viewSelectFile, 10);
        sViewsWithIds.put(R.id.ivSelectFile, 11);
        sViewsWithIds.put(R.id.su_rv, 12);
        sViewsWithIds.put(R.id.viewFile, 13);
        sViewsWithIds.put(R.id.ivAddFile, 14);
        sViewsWithIds.put(R.id.viewSelected, 15);
        sViewsWithIds.put(R.id.ivIcon, 16);
        sViewsWithIds.put(R.id.tvFileName, 17);
        sViewsWithIds.put(R.id.ivDelete, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Created with id 1 in the constructor and attached to tvUpload only when bit 2 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener uploadListener;

    // bit 0: detail data, bit 1: view model, bit 2: all views
    private long mDirtyFlags = -1L;
    @Nullable
    private final LayoutCommonDivider2Binding mboundView2;
    @NonNull
    private final TextView titleTv;
    @NonNull
    private final TextView fileNameTv;

    public ActivitySubjectuploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 19 slots, indices 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivitySubjectuploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only id 0, the upload detail LiveData, is
        // used.
        super(bindingComponent, root, 1
                , (com.draletec.school.view.CommonTitleBar) bindings[6]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        // Slot 5 holds an included layout. When that view is absent, the field stays null and bind
        // is not called.
        this.mboundView2 = bindings[5] != null ? LayoutCommonDivider2Binding.bind((android.view.View) bindings[5]) : null;
        this.titleTv = (android.widget.TextView) bindings[3];
        this.titleTv.setTag(null);
        this.fileNameTv = (android.widget.TextView) bindings[4];
        this.fileNameTv.setTag(null);
        // tvUpload is a field of the parent class, filled from one of the slots passed to super
        // above, so it can be used here.
        this.tvUpload.setTag(null);
        setRootTag(root);
        // listeners
        uploadListener = new PositionClickListener(this, 1);
        // Sets bit 2, which every mask in executeBindings includes, so the first pass reads all
        // data and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2, the viewModel variable, is accepted; other ids are reported as false.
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
            // Bit 1 falls in both 0x6 and 0x7, so the next pass reads both the type name and the
            // detail LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 matches the updateLiveDataRegistration call in executeBindings.
                return onChangeUploadDetailData((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.SubjectDetailBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUploadDetailData(androidx.lifecycle.MutableLiveData<SubjectDetailBean> UploadDetailData, int fieldId) {
        // A LiveData value change arrives as fieldId 0 and marks bit 0; other field ids set
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes made during the pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String uploadTypeNameData = null;
        com.draletec.school.viewmodel.SubjectViewModel viewModel = mViewModel;
        LiveData<com.draletec.school.bean.SubjectDetailBean> uploadDetailDataViewModelGetUploadDetailDataData = null;
        com.draletec.school.bean.SubjectDetailBean uploadDetailDataTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The type name is read only for bit 1 or bit 2. After a detail change alone (0x1) it
            // stays null, but fileNameTv is not written then either, because its write also needs
            // 0x6.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubjectUploadTypeNameData()
                    uploadTypeNameData = viewModel.getSubjectUploadTypeNameData();
                }
            }

            // Unlike the type name, the detail LiveData is read again and re-registered on any
            // dirty bit, including its own change.
            if (viewModel != null) {
                // read viewModel.getSubjectUploadDetailData()
                uploadDetailDataViewModelGetUploadDetailDataData = viewModel.getSubjectUploadDetailData();
            }
            updateLiveDataRegistration(0, uploadDetailDataViewModelGetUploadDetailDataData);

            if (uploadDetailDataViewModelGetUploadDetailDataData != null) {
                uploadDetailDataTitle = uploadDetailDataViewModelGetUploadDetailDataData.getValue();
            }

            // With no view model or no value yet, title stays null and titleTv is cleared.
            if (uploadDetailDataTitle != null) {
                title = uploadDetailDataTitle.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameTv, uploadTypeNameData);
        }
        // Only invalidateAll sets bit 2, so the listener is not attached again on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvUpload.setOnClickListener(uploadListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        com.draletec.school.viewmodel.SubjectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // position is ignored. Every tap through uploadListener calls uploadSubject, as long as a
        // view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.uploadSubject();
        }
    }
}
