/*
 * Drives the square mood screen from a SquareMoodViewModel. Four LiveData values, three image URLs
 * and one SubjectDetail, are observed in slots 0 to 3. A LiveData change, a new view model or a
 * full invalidation each set a bit in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-reads only the LiveData whose mask is hit, and writes the
 * results into the avatar, the texts and the three images. Clicks travel the other way: six
 * PositionClickListener objects hand their fixed source id to onItemClick, which reads mViewModel
 * at click time and calls the matching action.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

/**
 * Binds SquareMoodViewModel to the square mood screen. Its four LiveData values fill the avatar,
 * texts and three images, and six click sources are routed to view-model actions through
 * onItemClick.
 */
public class ActivitySquareMoodBindingImpl extends ActivitySquareMoodBinding implements PositionClickListener.PositionCallback {

    /**
     * Null, so mapBindings handles no include specially; the divider view at index 14 is bound by
     * hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the 40-entry bindings array, covering indices 15 to 39;
     * views at lower indices are the ones whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 15);
        sViewsWithIds.put(R.id.sm_bottom_ll, 16);
        sViewsWithIds.put(R.id.viewComment, 17);
        sViewsWithIds.put(R.id.viewIvComment, 18);
        sViewsWithIds.put(R.id.ivLike, 19);
        sViewsWithIds.put(R.id.ivCollect, 20);
        sViewsWithIds.put(R.id.sd_share_iv, 21);
        sViewsWithIds.put(R.id.sm_ad_tv, 22);
        sViewsWithIds.put(R.id.ivMore, 23);
        sViewsWithIds.put(R.id.sm_image_ll, 24);
        sViewsWithIds.put(R.id.viewSubject, 25);
        sViewsWithIds.put(R.id.item_area_name, 26);
        sViewsWithIds.put(R.id.item_title, 27);
        sViewsWithIds.put(R.id.item_status, 28);
        sViewsWithIds.put(R.id.item_date, 29);
        sViewsWithIds.put(R.id.item_count, 30);
        sViewsWithIds.put(R.id.item_avatar_1, 31);
        sViewsWithIds.put(R.id.item_avatar_2, 32);
        sViewsWithIds.put(R.id.item_avatar_3, 33);
        sViewsWithIds.put(R.id.viewPost, 34);
        sViewsWithIds.put(R.id.ivPost, 35);
        sViewsWithIds.put(R.id.tvPostTitle, 36);
        sViewsWithIds.put(R.id.tvCommentCount, 37);
        sViewsWithIds.put(R.id.sm_comment_rv, 38);
        sViewsWithIds.put(R.id.commentView, 39);
    }

    /**
     * Views at indices 0 to 4 that only this class holds: the root, the three containers that get
     * the praise, collect and share listeners, and a linear layout at index 4.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout praiseLayout;
    @NonNull
    private final android.widget.RelativeLayout collectLayout;
    @NonNull
    private final android.widget.RelativeLayout shareLayout;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    /**
     * Stays null when the layout has no view at index 14.
     */
    @Nullable
    private final LayoutCommonDivider2Binding commonDivider;
    /**
     * Each listener sends a fixed source id to onItemClick: follow 4, praise 1, collect 2, praise
     * count 6, label 5, share 3. They are attached to their views only on a pass where bit 0x20 is
     * set.
     */
    @Nullable
    private final android.view.View.OnClickListener followClickListener;
    @Nullable
    private final android.view.View.OnClickListener praiseListener;
    @Nullable
    private final android.view.View.OnClickListener collectListener;
    @Nullable
    private final android.view.View.OnClickListener addPraiseListener;
    @Nullable
    private final android.view.View.OnClickListener topicListener;
    @Nullable
    private final android.view.View.OnClickListener shareListener;
    // bit flags of pending binding changes
    private long dirtyFlags = -1L;

    /**
     * Collects the layout's views into a 40-slot array through the tags and the id table, then
     * passes that array to the private constructor.
     */
    public ActivitySquareMoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * The 4 given to super is the number of LiveData slots this binding observes (0 to 3, see
     * onFieldChange). The casts must stay in the base constructor's parameter order, so moving a
     * view to another index means changing both the id table and this list.
     */
    private ActivitySquareMoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.draletec.school.view.CommentDialogView) bindings[39]
                , (com.draletec.school.view.CommonTitleBar) bindings[15]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[38]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[36]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[25]
                );
        // Each tag is reset to null once its view has been taken from the array.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.praiseLayout = (android.widget.RelativeLayout) bindings[1];
        this.praiseLayout.setTag(null);
        this.collectLayout = (android.widget.RelativeLayout) bindings[2];
        this.collectLayout.setTag(null);
        this.shareLayout = (android.widget.RelativeLayout) bindings[3];
        this.shareLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[4];
        this.bottomLayout.setTag(null);
        // The included divider is wrapped in its own binding only if its view exists.
        this.commonDivider = bindings[14] != null ? LayoutCommonDivider2Binding.bind((android.view.View) bindings[14]) : null;
        // These views belong to the base class and were assigned by the super call above, so their
        // tags can only be cleared after it.
        this.followView.setTag(null);
        this.avatarView.setTag(null);
        this.contentView.setTag(null);
        this.image1View.setTag(null);
        this.image2View.setTag(null);
        this.image3View.setTag(null);
        this.praiseCountView.setTag(null);
        this.labelView.setTag(null);
        this.nicknameView.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // click listeners, each identified by its source id
        this.followClickListener = new com.draletec.school.listener.PositionClickListener(this, 4);
        this.praiseListener = new com.draletec.school.listener.PositionClickListener(this, 1);
        this.collectListener = new com.draletec.school.listener.PositionClickListener(this, 2);
        this.addPraiseListener = new com.draletec.school.listener.PositionClickListener(this, 6);
        this.topicListener = new com.draletec.school.listener.PositionClickListener(this, 5);
        this.shareListener = new com.draletec.school.listener.PositionClickListener(this, 3);
        // Marks everything dirty so the first pass both attaches the listeners created above and
        // reads every LiveData.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs. Bit 0x20 lies inside every mask tested in executeBindings (0x31,
     * 0x32, 0x34, 0x38), so this one bit is enough to refresh all views and re-attach the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the bits, and again whenever a
     * change sets a new one.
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
     * Id 2 is the only variable accepted, the same id setViewModel reports through
     * notifyPropertyChanged; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.SquareMoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which every LiveData mask contains, so the next pass re-fetches all four
     * LiveData from the new model and moves their registrations to it. The click listeners are not
     * re-attached, but they read mViewModel when clicked and so follow the new model anyway.
     * Passing null gives null texts, a praise count of "0" and clicks that do nothing.
     */
    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.SquareMoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 image 2, 1 detail data, 2
     * image 3, 3 image 1. Returning true asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSquareDetailImage2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSquareDetailData((androidx.lifecycle.MutableLiveData<com.draletec.school.bean.SubjectDetail>) object, fieldId);
            case 2 :
                return onChangeSquareDetailImage3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSquareDetailImage1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is acted on. It sets this LiveData's bit (0x1 here, then 0x2, 0x4 and 0x8 in
     * the three handlers below); other ids return false and leave dirtyFlags alone.
     */
    private boolean onChangeSquareDetailImage2(androidx.lifecycle.MutableLiveData<java.lang.String> SquareDetailImage2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquareDetailData(androidx.lifecycle.MutableLiveData<com.draletec.school.bean.SubjectDetail> SquareDetailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquareDetailImage3(androidx.lifecycle.MutableLiveData<java.lang.String> SquareDetailImage3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquareDetailImage1(androidx.lifecycle.MutableLiveData<java.lang.String> SquareDetailImage1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each LiveData block runs when its own bit, 0x10 (new model) or 0x20 (invalidateAll) is set.
     * For example, if only image 3 changes, dirtyFlags is 0x4: 0x34 matches and the other three
     * masks do not, so only image3View is reloaded.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String squareDetailImage2Value = null;
        java.lang.String stringValueOfSquareDetailDianzan = null;
        androidx.lifecycle.LiveData<java.lang.String> squareDetailImage3 = null;
        androidx.lifecycle.LiveData<com.draletec.school.bean.SubjectDetail> squareDetailData = null;
        androidx.lifecycle.LiveData<java.lang.String> squareDetailImage2 = null;
        androidx.lifecycle.LiveData<java.lang.String> squareDetailImage1 = null;
        java.lang.String squareDetailLabel_name = null;
        java.lang.String squareDetailImage3Value = null;
        java.lang.String squareDetailNickname = null;
        java.lang.String squareDetailAvatar = null;
        int squareDetailDianzan = 0;
        java.lang.String squareDetailImage1Value = null;
        com.draletec.school.bean.SubjectDetail squareDetailDataGetValue = null;
        com.draletec.school.viewmodel.SquareMoodViewModel viewModel = mViewModel;
        java.lang.String squareDetailContent = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSquareDetailImage2()
                    squareDetailImage2 = viewModel.getSquareDetailImage2();
                }
                // Re-registers slot 0 on every pass that reaches here, passing null when there is
                // no view model, so the observer follows whichever LiveData the current model
                // returns.
                updateLiveDataRegistration(0, squareDetailImage2);


                if (squareDetailImage2 != null) {
                    // read viewModel.getSquareDetailImage2().getValue()
                    squareDetailImage2Value = squareDetailImage2.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSquareDetailData()
                    squareDetailData = viewModel.getSquareDetailData();
                }
                updateLiveDataRegistration(1, squareDetailData);


                if (squareDetailData != null) {
                    // read viewModel.getSquareDetailData().getValue()
                    squareDetailDataGetValue = squareDetailData.getValue();
                }


                // With no detail value every field keeps its default: the texts stay null and the
                // praise count stays 0.
                if (squareDetailDataGetValue != null) {
                    // read viewModel.getSquareDetailData().getValue().getDianzan()
                    squareDetailDianzan = squareDetailDataGetValue.getDianzan();
                    // read viewModel.getSquareDetailData().getValue().getLabel_name()
                    squareDetailLabel_name = squareDetailDataGetValue.getLabel_name();
                    // read viewModel.getSquareDetailData().getValue().getAvatar()
                    squareDetailAvatar = squareDetailDataGetValue.getAvatar();
                    // read viewModel.getSquareDetailData().getValue().getContent()
                    squareDetailContent = squareDetailDataGetValue.getContent();
                    // read viewModel.getSquareDetailData().getValue().getNickname()
                    squareDetailNickname = squareDetailDataGetValue.getNickname();
                }


                // Converts the count for the text view: a count of 12 becomes "12", and a missing
                // detail shows "0".
                stringValueOfSquareDetailDianzan = java.lang.String.valueOf(squareDetailDianzan);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSquareDetailImage3()
                    squareDetailImage3 = viewModel.getSquareDetailImage3();
                }
                updateLiveDataRegistration(2, squareDetailImage3);


                if (squareDetailImage3 != null) {
                    // read viewModel.getSquareDetailImage3().getValue()
                    squareDetailImage3Value = squareDetailImage3.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSquareDetailImage1()
                    squareDetailImage1 = viewModel.getSquareDetailImage1();
                }
                updateLiveDataRegistration(3, squareDetailImage1);


                if (squareDetailImage1 != null) {
                    // read viewModel.getSquareDetailImage1().getValue()
                    squareDetailImage1Value = squareDetailImage1.getValue();
                }
            }
        }
        // Only invalidateAll sets this bit, so listeners are attached on the first pass and after
        // a full invalidation, not on a plain data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.praiseLayout.setOnClickListener(this.praiseListener);
            this.collectLayout.setOnClickListener(this.collectListener);
            this.shareLayout.setOnClickListener(this.shareListener);
            this.followView.setOnClickListener(this.followClickListener);
            this.praiseCountView.setOnClickListener(this.addPraiseListener);
            this.labelView.setOnClickListener(this.topicListener);
        }
        // One detail change refreshes the avatar and all four of its texts together.
        if ((dirtyFlags & 0x32L) != 0) {

            com.draletec.school.util.ImageBindings.loadCircleUrl(this.avatarView, squareDetailAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, squareDetailContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseCountView, stringValueOfSquareDetailDianzan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, squareDetailLabel_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, squareDetailNickname);
        }
        // Image 1 uses slot 3 and bit 0x8, and image 3 uses slot 2 and bit 0x4; the masks follow
        // the slots, not the image numbers.
        if ((dirtyFlags & 0x38L) != 0) {

            com.draletec.school.util.ImageBindings.loadNormalUrl(this.image1View, squareDetailImage1Value);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.draletec.school.util.ImageBindings.loadNormalUrl(this.image2View, squareDetailImage2Value);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.draletec.school.util.ImageBindings.loadNormalUrl(this.image3View, squareDetailImage3Value);
        }
    }

    /**
     * sourceId comes from the PositionClickListener that fired, and the clicked view is not used.
     * Each case checks mViewModel itself, so a click before setViewModel, or after null was set,
     * does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        com.draletec.school.viewmodel.SquareMoodViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids outside 1 to 6 match no case and are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Praise and collect both go through squarePraise; only the string taken from
                    // the model differs.
                    viewModel.squarePraise(viewModel.getPraiseStr());
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.squarePraise(viewModel.getCollectStr());
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showShareDialog();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addUserAttention();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toTopic();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addSquarePraise();
                }
                break;
            }
        }
    }
}
