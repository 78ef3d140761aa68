/*
 * Binds the question publishing layout to a SquarePublishViewModel: two TextViews show the names
 * of the selected grade and subject, and two EditTexts show the subject number and question text
 * and write edits back. Four LiveData fields are observed under local ids 0 to 3, and each owns
 * one dirty bit; bit 0x10 marks a new view model and bit 0x20 a full rebind. The change handlers
 * and setViewModel OR bits in. executeBindings swaps the flags out under the lock, re-reads only
 * the LiveData whose mask matches and updates the matching views.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.draletec.school.R;
import com.draletec.school.viewmodel.SquarePublishViewModel;

public class ActivitySquarePublishQuestionBindingImpl extends ActivitySquarePublishQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.spq_grade_rl, 6);
        sViewsWithIds.put(R.id.spq_subject_rl, 7);
        sViewsWithIds.put(R.id.spq_rv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener subjectNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.subjectNoData
            String text = TextViewBindingAdapter.getTextString(mboundView3);
            SquarePublishViewModel viewModel = ActivitySquarePublishQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> subjectNoData = viewModel.getSubjectNoData();
                if (subjectNoData != null) {
                    subjectNoData.setValue(text);
                }
            }
        }
    };
    /**
     * Does the same as the listener above, for the question EditText and subjectQuestionData.
     */
    private InverseBindingListener subjectQuestionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.subjectQuestionData
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            SquarePublishViewModel viewModel = ActivitySquarePublishQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> subjectQuestionData = viewModel.getSubjectQuestionData();
                if (subjectQuestionData != null) {
                    subjectQuestionData.setValue(text);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySquarePublishQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, four bound views and four id-mapped views, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySquarePublishQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: subjectNoData, selectSubjectData, selectGradeData and
        // subjectQuestionData, as local ids 0 to 3.
        super(bindingComponent, root, 4
            , (com.draletec.school.view.CommonTitleBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so that all four texts and both text watchers are in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough, because it is part of every mask checked in
                // executeBindings.
                mDirtyFlags = 32L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the viewModel variable, is accepted; any other id returns false and leaves
        // the state untouched.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.SquarePublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquarePublishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four LiveData masks, so a new model re-reads and re-registers
            // every observed field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls: 0 is the subject number, 1 the
        // selected subject, 2 the selected grade and 3 the question text. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onSubjectNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSelectSubjectChanged((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.CommonData>) object, fieldId);
            case 2 :
                return onSelectGradeChanged((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.CommonData>) object, fieldId);
            case 3 :
                return onSubjectQuestionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSubjectNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubjectNoData, int fieldId) {
        // Only field id 0, the LiveData's own value, counts as a change. The three handlers below
        // follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectSubjectChanged(androidx.lifecycle.MutableLiveData<com.draletec.school.bean.CommonData> ViewModelSelectSubjectData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectGradeChanged(androidx.lifecycle.MutableLiveData<com.draletec.school.bean.CommonData> ViewModelSelectGradeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubjectQuestionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubjectQuestionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any change that lands
            // mid-pass in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.bean.CommonData viewModelSelectSubjectDataGetValue = null;
        java.lang.String viewModelSubjectNoDataGetValue = null;
        com.draletec.school.bean.CommonData viewModelSelectGradeDataGetValue = null;
        androidx.lifecycle.LiveData<com.draletec.school.bean.CommonData> viewModelSelectSubjectData1 = null;
        java.lang.String viewModelSubjectQuestionDataGetValue = null;
        java.lang.String viewModelSelectSubjectDataGetName = null;
        androidx.lifecycle.LiveData<com.draletec.school.bean.CommonData> viewModelSelectGradeData1 = null;
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = this.viewModel;
        java.lang.String viewModelSelectGradeDataGetName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubjectNoData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubjectQuestionData1 = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: picking a subject sets 0x2. Since 0x2 & 0x31 is zero, this branch is
            // skipped, while 0x2 & 0x32 runs the next one, so only the subject name is refreshed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subjectNoData
                        viewModelSubjectNoData1 = viewModel.getSubjectNoData();
                    }
                    updateLiveDataRegistration(0, viewModelSubjectNoData1);


                    if (viewModelSubjectNoData1 != null) {
                        // read viewModel.subjectNoData.getValue()
                        viewModelSubjectNoDataGetValue = viewModelSubjectNoData1.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectSubjectData
                        viewModelSelectSubjectData1 = viewModel.getSelectSubjectData();
                    }
                    updateLiveDataRegistration(1, viewModelSelectSubjectData1);


                    if (viewModelSelectSubjectData1 != null) {
                        // read viewModel.selectSubjectData.getValue()
                        viewModelSelectSubjectDataGetValue = viewModelSelectSubjectData1.getValue();
                    }


                    // When the LiveData holds no selection, the name stays null, and the subject
                    // TextView is updated with null.
                    if (viewModelSelectSubjectDataGetValue != null) {
                        // read viewModel.selectSubjectData.getValue().getName()
                        viewModelSelectSubjectDataGetName = viewModelSelectSubjectDataGetValue.getName();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectGradeData
                        viewModelSelectGradeData1 = viewModel.getSelectGradeData();
                    }
                    updateLiveDataRegistration(2, viewModelSelectGradeData1);


                    if (viewModelSelectGradeData1 != null) {
                        // read viewModel.selectGradeData.getValue()
                        viewModelSelectGradeDataGetValue = viewModelSelectGradeData1.getValue();
                    }


                    // The grade name follows the same rule: an empty selectGradeData leaves the
                    // name null for the grade TextView.
                    if (viewModelSelectGradeDataGetValue != null) {
                        // read viewModel.selectGradeData.getValue().getName()
                        viewModelSelectGradeDataGetName = viewModelSelectGradeDataGetValue.getName();
                    }
            }
            // Mask 0x38 is bit 0x8 plus the model and full-rebind bits, and it feeds only the
            // question EditText.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subjectQuestionData
                        viewModelSubjectQuestionData1 = viewModel.getSubjectQuestionData();
                    }
                    updateLiveDataRegistration(3, viewModelSubjectQuestionData1);


                    if (viewModelSubjectQuestionData1 != null) {
                        // read viewModel.subjectQuestionData.getValue()
                        viewModelSubjectQuestionDataGetValue = viewModelSubjectQuestionData1.getValue();
                    }


            }
        }
        // Views are written after all reads, each under the same mask that gated its read, so a
        // view is touched only when its value was just recomputed.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSelectGradeDataGetName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSelectSubjectDataGetName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubjectNoDataGetValue);
        }
        // Only a full rebind installs the watchers. A new model (0x10) does not attach them again,
        // because 0x10 is not part of 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subjectNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subjectQuestionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSubjectQuestionDataGetValue);
        }
    }
}
