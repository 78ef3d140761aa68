/*
 * Binds SquarePublishViewModel to the publish screen: the location LiveData fills a text view, the
 * article title LiveData is bound both ways with an EditText, and a tap on the cover text calls
 * jumpCover. Model changes set bits in dirtyFlags (0x1 location, 0x2 title, 0x4 new model, 0x8
 * full invalidation), and executeBindings refreshes only what those bits cover. Typing in the
 * title runs titleInverseListener, which writes the text into the title LiveData. That change sets
 * bit 0x2 and comes back through executeBindings to the same EditText.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivitySquarePublishArticleBindingImpl extends ActivitySquarePublishArticleBinding implements PositionClickListener.PositionCallback {

    /**
     * Null, so no include is handled specially; the divider at index 4 is bound by hand in the
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns view ids to indices 5 to 31 of the 32-entry bindings array; indices 0 to 4 are the
     * tagged views handled in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.action_undo, 6);
        sViewsWithIds.put(R.id.action_redo, 7);
        sViewsWithIds.put(R.id.action_bold, 8);
        sViewsWithIds.put(R.id.action_italic, 9);
        sViewsWithIds.put(R.id.action_subscript, 10);
        sViewsWithIds.put(R.id.action_superscript, 11);
        sViewsWithIds.put(R.id.action_strikethrough, 12);
        sViewsWithIds.put(R.id.action_underline, 13);
        sViewsWithIds.put(R.id.action_heading1, 14);
        sViewsWithIds.put(R.id.action_heading2, 15);
        sViewsWithIds.put(R.id.action_heading3, 16);
        sViewsWithIds.put(R.id.action_heading4, 17);
        sViewsWithIds.put(R.id.action_heading5, 18);
        sViewsWithIds.put(R.id.action_heading6, 19);
        sViewsWithIds.put(R.id.action_txt_color, 20);
        sViewsWithIds.put(R.id.action_bg_color, 21);
        sViewsWithIds.put(R.id.action_indent, 22);
        sViewsWithIds.put(R.id.action_outdent, 23);
        sViewsWithIds.put(R.id.action_align_left, 24);
        sViewsWithIds.put(R.id.action_align_center, 25);
        sViewsWithIds.put(R.id.action_align_right, 26);
        sViewsWithIds.put(R.id.action_insert_bullets, 27);
        sViewsWithIds.put(R.id.action_insert_numbers, 28);
        sViewsWithIds.put(R.id.action_blockquote, 29);
        sViewsWithIds.put(R.id.action_insert_image, 30);
        sViewsWithIds.put(R.id.spa_content_re, 31);
    }

    /**
     * Views at indices 0 to 3 that only this class keeps. Of these, the location text, the title
     * field and the cover text are the ones it binds.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final LayoutCommonDividerBinding commonDivider;
    @NonNull
    private final android.widget.TextView locationText;
    @NonNull
    private final android.widget.EditText titleEditText;
    @NonNull
    private final android.widget.TextView coverTextView;
    /**
     * Uses source id 1. onItemClick does not look at the id, so this must stay the only listener
     * routed there.
     */
    @Nullable
    private final android.view.View.OnClickListener coverClickListener;
    // writes the edited title back into viewModel.getSquareArticleTitle()
    private androidx.databinding.InverseBindingListener titleInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text the user typed. This runs on each text change once setTextWatcher in
            // executeBindings has attached the listener.
            java.lang.String titleEditTextandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEditText);
            com.draletec.school.viewmodel.SquarePublishViewModel viewModel = mViewModel;
            // viewModel.getSquareArticleTitle() != null
            boolean viewModelSquareArticleTitleJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSquareArticleTitle()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSquareArticleTitle = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model, or a model whose title LiveData is null, the edit is dropped and only
            // the field keeps the text.
            if (viewModelJavaLangObjectNull) {


                // viewModel.getSquareArticleTitle()
                viewModelSquareArticleTitle = viewModel.getSquareArticleTitle();
                // viewModel.getSquareArticleTitle() != null
                viewModelSquareArticleTitleJavaLangObjectNull = (viewModelSquareArticleTitle) != (null);
                if (viewModelSquareArticleTitleJavaLangObjectNull) {




                    // Setting the value fires onChangeSquareArticleTitle and bit 0x2, and the next
                    // pass calls setText with the same string. TextViewBindingAdapter.setText
                    // leaves unchanged text alone, which keeps this round trip from looping.
                    viewModelSquareArticleTitle.setValue(((java.lang.String) titleEditTextandroidTextAttrChanged));
                }
            }
        }
    };
    // bit flags of pending binding changes
    private long dirtyFlags = -1L;

    /**
     * Builds the 32-slot view array from the tags and sViewsWithIds before handing it to the
     * private constructor.
     */
    public ActivitySquarePublishArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivitySquarePublishArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 location, 1 title. The casts follow the base
        // constructor's parameter order, not index order, so editing one side needs the same edit
        // on the other.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[24]
                , (android.widget.ImageButton) bindings[26]
                , (android.widget.ImageButton) bindings[21]
                , (android.widget.ImageButton) bindings[29]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageButton) bindings[15]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.ImageButton) bindings[18]
                , (android.widget.ImageButton) bindings[19]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[30]
                , (android.widget.ImageButton) bindings[28]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageButton) bindings[23]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageButton) bindings[20]
                , (android.widget.ImageButton) bindings[13]
                , (android.widget.ImageButton) bindings[6]
                , (com.draletec.school.view.CommonTitleBar) bindings[5]
                , (jp.wasabeef.richeditor.RichEditor) bindings[31]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The divider binding exists only if the layout holds a view at index 4.
        this.commonDivider = bindings[4] != null ? LayoutCommonDividerBinding.bind((android.view.View) bindings[4]) : null;
        this.locationText = (android.widget.TextView) bindings[1];
        this.locationText.setTag(null);
        this.titleEditText = (android.widget.EditText) bindings[2];
        this.titleEditText.setTag(null);
        this.coverTextView = (android.widget.TextView) bindings[3];
        this.coverTextView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that it already exists when the first pass attaches it.
        this.coverClickListener = new com.draletec.school.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8. That bit is inside both the 0xd and 0xe masks, so this
     * one bit refreshes both texts and re-attaches the watcher and the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings consumes the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the id setViewModel reports; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.SquarePublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 sits in both LiveData masks, so the next pass re-fetches and re-registers location
     * and title from the new model. The inverse listener and the click handler read mViewModel
     * when they run, so they follow the new model without being re-attached.
     */
    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquarePublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 location, 1 title; anything
     * else returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationArticleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSquareArticleTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change: bit 0x1 here and 0x2 in the title handler below.
     */
    private boolean onChangeLocationArticleData(androidx.lifecycle.MutableLiveData<java.lang.String> LocationArticleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquareArticleTitle(androidx.lifecycle.MutableLiveData<java.lang.String> SquareArticleTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, after a title edit dirtyFlags is 0x2, so 0xe matches and 0xd does not. The
     * title is read and set again, and the location text and the listeners are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so updates that arrive during this pass set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> squareArticleTitle = null;
        java.lang.String locationArticleDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> locationArticleData = null;
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = mViewModel;
        java.lang.String squareArticleTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLocationArticleData()
                    locationArticleData = viewModel.getLocationArticleData();
                }
                // Re-registered on each matching pass, passing null when there is no model, so
                // observation follows the current model's LiveData.
                updateLiveDataRegistration(0, locationArticleData);


                if (locationArticleData != null) {
                    // read viewModel.getLocationArticleData().getValue()
                    locationArticleDataGetValue = locationArticleData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSquareArticleTitle()
                    squareArticleTitle = viewModel.getSquareArticleTitle();
                }
                updateLiveDataRegistration(1, squareArticleTitle);


                if (squareArticleTitle != null) {
                    // read viewModel.getSquareArticleTitle().getValue()
                    squareArticleTitleGetValue = squareArticleTitle.getValue();
                }
            }
        }
        // A null location, or a missing model, leaves the location view empty.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, locationArticleDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, squareArticleTitleGetValue);
        }
        // Only invalidateAll sets this bit, so the text watcher and the cover listener are
        // attached on the first pass and after a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            // The three nulls leave out the before, on and after text callbacks, so only the
            // inverse listener hears about edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, null, null, titleInverseListener);
            this.coverTextView.setOnClickListener(this.coverClickListener);
        }
    }

    /**
     * sourceId is ignored because coverClickListener is the only listener. With no model the tap
     * does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        com.draletec.school.viewmodel.SquarePublishViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.jumpCover();
        }
    }
}
