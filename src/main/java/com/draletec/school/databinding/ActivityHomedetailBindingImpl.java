/*
 * Binds the home detail screen's action views to a HomeViewModel and forwards taps to the model.
 * The constructor maps the layout into a 24-slot array, hands most views to the base class and
 * keeps the four clickable ones here. invalidateAll then schedules the first executeBindings,
 * which attaches one PositionClickListener to each of those views. Each listener carries an id,
 * and onItemClick switches on it to call the view model it reads at tap time. No view shows model
 * data, so a model set after binding takes effect on the next tap without a view update.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

/**
 * Binds the home detail layout to a HomeViewModel. The four action views send their clicks through
 * PositionClickListener to onItemClick, which picks the action by position id.
 */
public class ActivityHomedetailBindingImpl extends ActivityHomedetailBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array, so slots 5 to 23 are found by id. Slots
        // 0 to 4 are the views the constructor keeps or clears tags on. sIncludes stays null
        // because no included layouts are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.hd_bottom_ll, 6);
        sViewsWithIds.put(R.id.viewComment, 7);
        sViewsWithIds.put(R.id.viewIvComment, 8);
        sViewsWithIds.put(R.id.hd_praise_iv, 9);
        sViewsWithIds.put(R.id.hd_collect_iv, 10);
        sViewsWithIds.put(R.id.sd_share_iv, 11);
        sViewsWithIds.put(R.id.hd_content_csl, 12);
        sViewsWithIds.put(R.id.hd_title_tv, 13);
        sViewsWithIds.put(R.id.hd_avatar_iv, 14);
        sViewsWithIds.put(R.id.hd_username_tv, 15);
        sViewsWithIds.put(R.id.hd_ld_tv, 16);
        sViewsWithIds.put(R.id.ivMore, 17);
        sViewsWithIds.put(R.id.hd_wv, 18);
        sViewsWithIds.put(R.id.hd_recommend_rv, 19);
        sViewsWithIds.put(R.id.hd_comment_tv, 20);
        sViewsWithIds.put(R.id.hd_praise_tv, 21);
        sViewsWithIds.put(R.id.hd_comment_rv, 22);
        sViewsWithIds.put(R.id.commentView, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout topLayout;
    @NonNull
    private final android.widget.RelativeLayout praiseLayout;
    /**
     * Each click listener is created once in the constructor and reused on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener attentionClick;
    @NonNull
    private final android.widget.RelativeLayout collectLayout;
    @Nullable
    private final android.view.View.OnClickListener collectClick;
    @NonNull
    private final android.widget.RelativeLayout shareLayout;
    @Nullable
    private final android.view.View.OnClickListener shareClick;
    @Nullable
    private final android.view.View.OnClickListener praiseClick;

    public ActivityHomedetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: the highest index used, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityHomedetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so nothing is watched and onFieldChange can
        // always return false. Each cast must match the view type at that slot in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.draletec.school.view.CommentDialogView) bindings[23]
            , (com.draletec.school.view.CommonTitleBar) bindings[5]
            , (com.draletec.school.view.HeadVipView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.webkit.WebView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the tag that marked this view for mapBindings, leaving the view's tag free for
        // other use.
        this.actionText.setTag(null);
        this.topLayout = (android.widget.RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.praiseLayout = (android.widget.RelativeLayout) bindings[1];
        this.praiseLayout.setTag(null);
        this.collectLayout = (android.widget.RelativeLayout) bindings[2];
        this.collectLayout.setTag(null);
        this.shareLayout = (android.widget.RelativeLayout) bindings[3];
        this.shareLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        attentionClick = new PositionClickListener(this, 4);
        // Position ids: 1 praise, 2 collect, 3 share, and 4 attention (attentionClick, assigned
        // above). They must match the cases in onItemClick.
        collectClick = new PositionClickListener(this, 2);
        praiseClick = new PositionClickListener(this, 1);
        shareClick = new PositionClickListener(this, 3);
        // Must come after the listeners are built, because the pass it schedules attaches them. It
        // also replaces the all-ones starting value of mDirtyFlags with just bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only the full-rebind bit that executeBindings
                // acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and cast to HomeViewModel, so a value of another type
        // throws ClassCastException, and null passes the cast and clears the model. Any other id
        // returns false so the caller knows it was not applied.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 2 so observers of this binding see the new model; the dirty bit plus
        // requestRebind schedule a pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change that arrives during the pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. After invalidateAll, dirtyFlags is 0x2 and
        // all four are set; after setViewModel alone it is 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionText.setOnClickListener(attentionClick);
            this.praiseLayout.setOnClickListener(praiseClick);
            this.collectLayout.setOnClickListener(collectClick);
            this.shareLayout.setOnClickListener(shareClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with; an id outside 1 to 4 matches no case
        // and the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.draletec.school.viewmodel.HomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // With no model set, the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.homePraise(viewModel.getPraiseStr());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.draletec.school.viewmodel.HomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Collect calls the same homePraise as praise (case 1), passing the model's
                    // collect string instead of its praise string.
                    viewModel.homePraise(viewModel.getCollectStr());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.draletec.school.viewmodel.HomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showShareDialog();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.draletec.school.viewmodel.HomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addUserAttention();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 view model, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
