/*
 * Keeps six EditText fields of a publishing form in two-way sync with six MutableLiveData string
 * properties of PublishSubjectViewModel. The constructor gets the views of the inflated layout as
 * an array, wraps the divider views and calls invalidateAll, which schedules the first pass.
 * View-model swaps and LiveData changes only set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, re-reads and re-observes only the affected
 * LiveData, and writes their values into the EditTexts. Typing goes back through one
 * InverseBindingListener per field, which stores the text in the matching LiveData.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.PublishSubjectViewModel;

import org.angmarch.views.NiceSpinner;

/**
 * Adds the two-way text binding to ActivityPublishSubjectBinding; the title bar, the four
 * spinners, the subject container and tvSelected are handed to the superclass and get no binding
 * logic here.
 */
public class ActivityPublishSubjectBindingImpl extends ActivityPublishSubjectBinding  {

    /**
     * Null because no included layout is described for mapBindings; the divider layouts are
     * instead wrapped one by one with LayoutCommonDividerBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have no binding expression to array slots 19 to 25;
     * mapBindings puts the views with binding tags in slots 0 to 18, so all 26 slots are distinct.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 19);
        sViewsWithIds.put(R.id.spinnerArea, 20);
        sViewsWithIds.put(R.id.spinnerGrade, 21);
        sViewsWithIds.put(R.id.spinnerType, 22);
        sViewsWithIds.put(R.id.spinnerStatus, 23);
        sViewsWithIds.put(R.id.view_subject, 24);
        sViewsWithIds.put(R.id.tvSelected, 25);
    }
    /**
     * Outermost LinearLayout from slot 0; after construction its only use is having its tag
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Each divider binding is null when its slot in the bindings array holds no view, so any code
     * that uses one must check for null first.
     */
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView8;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView17;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView18;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView9;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView10;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView11;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView12;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView13;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView14;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView15;
    @Nullable
    private final com.draletec.school.databinding.LayoutCommonDividerBinding mboundView16;
    /**
     * The six EditTexts map, in order, to title (2), viewNumber (3), subscribe (4), download (5),
     * sort (6) and brief (7); executeBindings and the six listeners use the same pairing.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Runs on each text change in mboundView2 once setTextWatcher has installed it. The new text
     * goes into viewModel.title, whose observer then sets flag 0x10. The next pass writes the same
     * string back, which TextViewBindingAdapter.setText skips when the content is unchanged, so
     * the loop ends.
     */
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            //         is viewModel.title.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



            // With no view model, or with a null title LiveData, the typed text is stored nowhere
            // and stays only in the EditText until a later pass overwrites it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    // MutableLiveData.setValue has to run on the main thread; text watcher
                    // callbacks run there, so this call is allowed.
                    viewModelTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the title listener: mboundView3's text goes into viewModel.viewNumber, and
     * that LiveData's observer then raises flag 0x8.
     */
    private InverseBindingListener viewNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.viewNumber.getValue()
            //         is viewModel.viewNumber.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.viewNumber != null
            boolean viewModelViewNumberJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
            // viewModel.viewNumber
            MutableLiveData<java.lang.String> viewModelViewNumber = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelViewNumber = viewModel.getViewNumber();

                viewModelViewNumberJavaLangObjectNull = (viewModelViewNumber) != (null);
                if (viewModelViewNumberJavaLangObjectNull) {




                    viewModelViewNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into viewModel.subscribe; the change comes back as flag 0x20.
     */
    private InverseBindingListener subscribeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.subscribe.getValue()
            //         is viewModel.subscribe.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
            // viewModel.subscribe
            MutableLiveData<java.lang.String> viewModelSubscribe = null;
            // viewModel.subscribe != null
            boolean viewModelSubscribeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSubscribe = viewModel.getSubscribe();

                viewModelSubscribeJavaLangObjectNull = (viewModelSubscribe) != (null);
                if (viewModelSubscribeJavaLangObjectNull) {




                    viewModelSubscribe.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView5's text into viewModel.download; the change comes back as flag 0x2.
     */
    private InverseBindingListener downloadandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.download.getValue()
            //         is viewModel.download.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.download
            MutableLiveData<java.lang.String> viewModelDownload = null;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
            // viewModel.download != null
            boolean viewModelDownloadJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDownload = viewModel.getDownload();

                viewModelDownloadJavaLangObjectNull = (viewModelDownload) != (null);
                if (viewModelDownloadJavaLangObjectNull) {




                    viewModelDownload.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into viewModel.sort; the change comes back as flag 0x4.
     */
    private InverseBindingListener sortandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sort.getValue()
            //         is viewModel.sort.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel.sort
            MutableLiveData<java.lang.String> viewModelSort = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sort != null
            boolean viewModelSortJavaLangObjectNull = false;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSort = viewModel.getSort();

                viewModelSortJavaLangObjectNull = (viewModelSort) != (null);
                if (viewModelSortJavaLangObjectNull) {




                    viewModelSort.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView7's text into viewModel.brief; the change comes back as flag 0x1.
     */
    private InverseBindingListener briefandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.brief.getValue()
            //         is viewModel.brief.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel.brief
            MutableLiveData<java.lang.String> viewModelBrief = null;
            // viewModel
            com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.brief != null
            boolean viewModelBriefJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBrief = viewModel.getBrief();

                viewModelBriefJavaLangObjectNull = (viewModelBrief) != (null);
                if (viewModelBriefJavaLangObjectNull) {




                    viewModelBrief.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view hierarchy and fills a 26-slot array, using sViewsWithIds for
     * slots 19 to 25 and binding tags for the rest; the private constructor then reads the slots
     * by index.
     */
    public ActivityPublishSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to the superclass is the number of observed local fields, matching the LiveData
     * slots 0 to 5 used by updateLiveDataRegistration and onFieldChange.
     */
    private ActivityPublishSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.draletec.school.view.CommonTitleBar) bindings[19]
            , (org.angmarch.views.NiceSpinner) bindings[20]
            , (org.angmarch.views.NiceSpinner) bindings[21]
            , (org.angmarch.views.NiceSpinner) bindings[23]
            , (org.angmarch.views.NiceSpinner) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the layout used to mark this view for binding, so the view's tag is free
        // again after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Wraps each divider view in its own binding so the divider layout gets its own views;
        // empty slots leave the field null.
        this.mboundView8 = (bindings[8] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView17 = (bindings[17] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView18 = (bindings[18] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView9 = (bindings[9] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView10 = (bindings[10] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView11 = (bindings[11] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView12 = (bindings[12] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView13 = (bindings[13] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView14 = (bindings[14] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView15 = (bindings[15] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView16 = (bindings[16] != null) ? com.draletec.school.databinding.LayoutCommonDividerBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because the pass it schedules
        // touches all six EditTexts and installs their text watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in; that is enough because every read mask and every
     * setText mask includes 0x80, so a full pass follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own bits; a pending flag from any property or from the view
     * model counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is viewModel; any other id returns false so the caller knows the variable is
     * not declared here. A non-null value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.PublishSubjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 is part of each of the six read masks, so a new view model, or null, makes the
     * next pass re-read every property and move every LiveData observer to the new instances.
     */
    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.PublishSubjectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property observers of this binding that variable 2 changed, then schedules
        // executeBindings through requestRebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 brief, 1 download, 2 sort, 3
     * viewNumber, 4 title, 5 subscribe. A true result asks the framework for a rebind; unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBrief((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDownload((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSort((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelViewNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubscribe((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a value change here. It sets flag 0x10, so the next pass re-reads
     * only title and rewrites only mboundView2.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x8, which limits the next pass to viewNumber and mboundView3.
     */
    private boolean onChangeViewModelViewNumber(MutableLiveData<java.lang.String> ViewModelViewNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which limits the next pass to download and mboundView5.
     */
    private boolean onChangeViewModelDownload(MutableLiveData<java.lang.String> ViewModelDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x4, which limits the next pass to sort and mboundView6.
     */
    private boolean onChangeViewModelSort(MutableLiveData<java.lang.String> ViewModelSort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x1, which limits the next pass to brief and mboundView7.
     */
    private boolean onChangeViewModelBrief(MutableLiveData<java.lang.String> ViewModelBrief, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x20, which limits the next pass to subscribe and mboundView4.
     */
    private boolean onChangeViewModelSubscribe(MutableLiveData<java.lang.String> ViewModelSubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views; the framework calls it after requestRebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelDownloadGet = null;
        LiveData<java.lang.String> viewModelViewNumber = null;
        LiveData<java.lang.String> viewModelSubscribe = null;
        com.draletec.school.viewmodel.PublishSubjectViewModel viewModel = mViewModel;
        java.lang.String viewModelViewNumberGet = null;
        LiveData<java.lang.String> viewModelSort = null;
        java.lang.String viewModelSubscribeGet = null;
        LiveData<java.lang.String> viewModelBrief = null;
        LiveData<java.lang.String> viewModelDownload = null;
        java.lang.String viewModelBriefGet = null;
        java.lang.String viewModelSortGet = null;

        // 0xff covers all eight flags; if no bit is set, no property is read and no setText below
        // runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is brief (0x1), viewModel (0x40) and full invalidation (0x80). For example, a
            // brief change leaves dirtyFlags at 0x1, so 0x1 & 0xc1 is non-zero here while 0x1 &
            // 0xc2 is zero at the next check, and only brief is re-read.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brief
                        viewModelBrief = viewModel.getBrief();
                    }
                    // Runs even when viewModel is null, so a null argument removes the observer
                    // from the previous brief LiveData instead of leaving it attached.
                    updateLiveDataRegistration(0, viewModelBrief);


                    // A missing LiveData leaves viewModelBriefGet null, and the setText call
                    // further down then clears mboundView7.
                    if (viewModelBrief != null) {
                        // read viewModel.brief.getValue()
                        viewModelBriefGet = viewModelBrief.getValue();
                    }
            }
            // 0xc2 is the download bit 0x2 plus 0x40 and 0x80; the read and re-registration follow
            // the brief block.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.download
                        viewModelDownload = viewModel.getDownload();
                    }
                    updateLiveDataRegistration(1, viewModelDownload);


                    if (viewModelDownload != null) {
                        // read viewModel.download.getValue()
                        viewModelDownloadGet = viewModelDownload.getValue();
                    }
            }
            // 0xc4 is the sort bit 0x4 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sort
                        viewModelSort = viewModel.getSort();
                    }
                    updateLiveDataRegistration(2, viewModelSort);


                    if (viewModelSort != null) {
                        // read viewModel.sort.getValue()
                        viewModelSortGet = viewModelSort.getValue();
                    }
            }
            // 0xc8 is the viewNumber bit 0x8 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewNumber
                        viewModelViewNumber = viewModel.getViewNumber();
                    }
                    updateLiveDataRegistration(3, viewModelViewNumber);


                    if (viewModelViewNumber != null) {
                        // read viewModel.viewNumber.getValue()
                        viewModelViewNumberGet = viewModelViewNumber.getValue();
                    }
            }
            // 0xd0 is the title bit 0x10 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            // 0xe0 is the subscribe bit 0x20 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subscribe
                        viewModelSubscribe = viewModel.getSubscribe();
                    }
                    updateLiveDataRegistration(5, viewModelSubscribe);


                    if (viewModelSubscribe != null) {
                        // read viewModel.subscribe.getValue()
                        viewModelSubscribeGet = viewModelSubscribe.getValue();
                    }
            }
        }
        // Uses the same mask as the title read, so the value written is the one just read, or null
        // when title was unavailable.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        // Only full invalidation installs the watchers, which in practice means once, from the
        // constructor. A later setViewModel does not need them again because each listener reads
        // mViewModel at the moment the text changes.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, viewNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, subscribeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, downloadandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sortandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, briefandroidTextAttrChanged);
        }
        // Each write below uses the same mask as the read of its property, so only the fields
        // whose LiveData or view model changed get new text.
        if ((dirtyFlags & 0xc8L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, viewModelViewNumberGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView4, viewModelSubscribeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView5, viewModelDownloadGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView6, viewModelSortGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView7, viewModelBriefGet);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces that with 0x80
     * before the first pass. All reads and writes take the lock on this object.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.brief
        flag 1 (0x2L): viewModel.download
        flag 2 (0x4L): viewModel.sort
        flag 3 (0x8L): viewModel.viewNumber
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.subscribe
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
