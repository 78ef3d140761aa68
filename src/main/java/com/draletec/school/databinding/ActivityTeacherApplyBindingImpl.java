/*
 * Binds the teacher-application screen to an ApplyViewModel. Two EditTexts stay in sync both ways
 * with the view model's name and ID-number LiveData, and three image views forward clicks to
 * switchPhoto. setViewModel and LiveData change events set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose bits
 * are set, and writes them into the views. Text typed by the user flows back through the two
 * inverse listeners into the same LiveData, which triggers a rebind of its own.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.mine.ApplyViewModel;

public class ActivityTeacherApplyBindingImpl extends ActivityTeacherApplyBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the IDs of views that have no binding expression to slots 10 to 15 of the
        // mapBindings array; those slots go to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 10);
        sViewsWithIds.put(R.id.ivHead, 11);
        sViewsWithIds.put(R.id.viewSelectSubject, 12);
        sViewsWithIds.put(R.id.tvSelected, 13);
        sViewsWithIds.put(R.id.view_qualification, 14);
        sViewsWithIds.put(R.id.tvSubmit, 15);
    }

    /**
     * Runs when the user edits nameEdit and stores the current text in the view model's name
     * LiveData; with no view model or no LiveData the edit is dropped. The write reaches
     * onNameChanged, so the next pass writes the same text back, which the adapter's setText skips
     * when the contents are unchanged.
     */
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameEdit);
            ApplyViewModel viewModel = mViewModel;
            boolean value = viewModel != null;
            if (value) {
                MutableLiveData<String> name = viewModel.getName();
                boolean value1 = name != null;
                if (value1) {
                    name.setValue(textString);
                }
            }
        }
    };
    /**
     * Follows the same path as nameChangeListener, for idNumberEdit and the idNumber LiveData; the
     * write sets dirty bit 0 through onIdNumberChanged.
     */
    private InverseBindingListener idNumberChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(idNumberEdit);
            ApplyViewModel viewModel = mViewModel;
            boolean value = viewModel != null;
            if (value) {
                MutableLiveData<String> idNumber = viewModel.getIdNumber();
                boolean value1 = idNumber != null;
                if (value1) {
                    idNumber.setValue(textString);
                }
            }
        }
    };
    // bit 0: idNumber, bit 1: name, bit 2: view model, bit 3: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Included divider layouts from slots 7 to 9. Each is null when its slot holds no view, and
     * executeBindings never rebinds them.
     */
    @Nullable
    private final LayoutCommonDividerBinding mboundView3;
    @Nullable
    private final LayoutCommonDividerBinding mboundView6;
    @Nullable
    private final LayoutCommonDividerBinding mboundView9;
    @NonNull
    private final EditText nameEdit;
    @NonNull
    private final EditText idNumberEdit;
    /**
     * The position given to each listener picks the branch in onItemClick: 1 for
     * qualificationImage, 2 for positiveImage and 3 for reverseImage, as wired in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityTeacherApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityTeacherApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: LiveData registration id 0 for idNumber and
        // id 1 for name.
        super(bindingComponent, root, 2, (CommonTitleBar) bindings[10], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[13], (TextView) bindings[15], (LinearLayout) bindings[14], (LinearLayout) bindings[12]);
        this.positiveImage.setTag(null);
        this.qualificationImage.setTag(null);
        this.reverseImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = bindings[7] != null ? LayoutCommonDividerBinding.bind((View) bindings[7]) : null;
        this.mboundView6 = bindings[8] != null ? LayoutCommonDividerBinding.bind((View) bindings[8]) : null;
        this.mboundView9 = bindings[9] != null ? LayoutCommonDividerBinding.bind((View) bindings[9]) : null;
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.idNumberEdit = (EditText) bindings[3];
        this.idNumberEdit.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll because the first executeBindings pass
        // attaches them.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Replaces the -1 in mDirtyFlags with only the initial-binding bit and schedules the first
        // pass.
        invalidateAll();
    }


    /**
     * mViewModel is read at click time, so a click with no view model set does nothing. The
     * LiveData passed to switchPhoto selects which of the three photos changes, and unknown
     * positions are ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        ApplyViewModel viewModel;
        switch (position) {
            case 1:
                viewModel = this.mViewModel;
                boolean value1 = viewModel != null;
                if (value1) {
                    viewModel.switchPhoto(viewModel.getQualification());
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                boolean value2 = viewModel != null;
                if (value2) {
                    viewModel.switchPhoto(viewModel.getPositive());
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                boolean value3 = viewModel != null;
                if (value3) {
                    viewModel.switchPhoto(viewModel.getReverse_side());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Bit 2 lies inside both the idNumber mask (13) and the name mask (14), so the next pass
     * re-registers and re-reads both LiveData of the new model. The 2 passed to
     * notifyPropertyChanged is the id that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable ApplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Each mask combines one LiveData bit with the view-model and initial bits: 13 is bits 0, 2
     * and 3, and 14 is bits 1, 2 and 3. For example, when only the name changes, the flags are 2.
     * Because 2 & 13 is 0, idNumber is skipped, and because 2 & 14 is 2, name is read and set on
     * nameEdit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any change recorded during this pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String idNumberName = null;
        String nameName = null;
        ApplyViewModel applyViewModel = this.mViewModel;
        boolean variableValue = (dirtyFlags & 15) != 0;
        if (variableValue) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> idNumber =
                        applyViewModel != null ? applyViewModel.getIdNumber() : null;
                // Id 0 links this LiveData to onFieldChange, and passing null drops any earlier
                // observer. Updates arrive only when a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, idNumber);

                if (idNumber != null) {
                    idNumberName = idNumber.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<String> name =
                        applyViewModel != null ? applyViewModel.getName() : null;
                updateLiveDataRegistration(1, name);

                if (name != null) {
                    nameName = name.getValue();
                }
            }
        }
        // Only the first pass after invalidateAll (bit 3) attaches the click listeners and text
        // watchers; later passes leave them in place.
        boolean value1 = (dirtyFlags & 8) != 0;
        if (value1) {
            this.positiveImage.setOnClickListener(this.mCallback2);
            this.qualificationImage.setOnClickListener(this.mCallback1);
            this.reverseImage.setOnClickListener(this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.nameChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.idNumberEdit, null, null, null, this.idNumberChangeListener);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, nameName);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.idNumberEdit, idNumberName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }


    /**
     * localFieldId is the registration id from executeBindings. A true result makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0)
            return onIdNumberChanged(((MutableLiveData<String>) object), fieldId);

        if (localFieldId == 1)
            return onNameChanged(((MutableLiveData<String>) object), fieldId);

        return false;
    }

    /**
     * fieldId 0 is the whole-value change that LiveData reports; any other id leaves the flags
     * alone and returns false.
     */
    private boolean onIdNumberChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


    /**
     * Only variable id 2 is accepted; any other id returns false. A non-null object that is not an
     * ApplyViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ApplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
