/*
 * Binds the user screen to a UserViewModel. One LiveData of UserBean feeds nicknameTv, fansCountTv
 * and followCountTv, and attentionTv, editInfoTv and chatTv forward clicks to the view model.
 * setViewModel and LiveData change events mark bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the bits, re-reads the bean and rewrites all three texts. The click
 * listeners are attached only on the pass after invalidateAll.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.R;
import com.draletec.school.bean.UserBean;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.UserViewModel;
import com.google.android.material.tabs.TabLayout;

public class ActivityUserBindingImpl extends ActivityUserBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression get slots 7 to 10, which are handed to the base
        // constructor.
        sViewsWithIds.put(R.id.fragment_content, 7);
        sViewsWithIds.put(R.id.user_avatar_iv, 8);
        sViewsWithIds.put(R.id.user_tl, 9);
        sViewsWithIds.put(R.id.user_vp2, 10);
    }

    // bit 0: user bean, bit 1: view model, bit 2: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView nicknameTv;
    @NonNull
    private final TextView fansCountTv;
    @NonNull
    private final TextView followCountTv;
    /**
     * Each field name's number differs from its position: mCallback9 is position 1 (attentionTv),
     * mCallback8 is 2 (editInfoTv) and mCallback10 is 3 (chatTv).
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;

    public ActivityUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 covers the single UserBean LiveData, registered under id 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[7], (TextView) bindings[1], (HeadVipView) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (TabLayout) bindings[9], (ViewPager2) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv = (TextView) bindings[4];
        this.nicknameTv.setTag(null);
        this.fansCountTv = (TextView) bindings[5];
        this.fansCountTv.setTag(null);
        this.followCountTv = (TextView) bindings[6];
        this.followCountTv.setTag(null);
        this.attentionTv.setTag(null);
        this.chatTv.setTag(null);
        this.editInfoTv.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first pass can attach them.
        this.mCallback8 = new PositionClickListener(this, 2);
        this.mCallback10 = new PositionClickListener(this, 3);
        this.mCallback9 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    /**
     * The view model is read at click time; with none set, the click is ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        UserViewModel viewModel;
        switch (position) {
            case 1:
                viewModel = this.mViewModel;
                boolean value1 = viewModel != null;
                if (value1) {
                    viewModel.addUserAttention();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                boolean value2 = viewModel != null;
                if (value2) {
                    viewModel.jumpEditInfo();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                boolean value3 = viewModel != null;
                if (value3) {
                    viewModel.startChat();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Bit 1 falls inside mask 7, so the next pass re-registers the new model's UserBean LiveData
     * and refreshes all three texts.
     */
    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Any set bit re-reads the bean, because all three texts depend on it. For example, a LiveData
     * update sets 1: 1 & 7 is non-zero, so the texts refresh, while 1 & 4 is 0, so the listeners
     * are not reattached. With no view model, an empty LiveData or a null bean, all three strings
     * stay null and the TextViews are cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String bindGuanzhuCount = null;
        String bindNickname = null;
        String bindFensiCount = null;
        UserViewModel viewModel = this.mViewModel;
        UserBean userBean;
        boolean variableValue = (dirtyFlags & 7) != 0;
        if (variableValue) {
            LiveData<UserBean> userBeanData =
                    viewModel != null ? viewModel.getUserBeanData() : null;
            // Id 0 links this LiveData to onFieldChange, and passing null drops any earlier
            // observer. Updates arrive only when a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, userBeanData);

            if (userBeanData != null) {
                userBean = userBeanData.getValue();
            } else {
                userBean = null;
            }
            if (userBean != null) {
                bindGuanzhuCount = userBean.getGuanzhu_count();
                bindFensiCount = userBean.getFensi_count();
                bindNickname = userBean.getNickname();
            }
        }
        boolean value = (dirtyFlags & 7) != 0;
        if (value) {
            TextViewBindingAdapter.setText(this.nicknameTv, bindNickname);
            TextViewBindingAdapter.setText(this.fansCountTv, bindFensiCount);
            TextViewBindingAdapter.setText(this.followCountTv, bindGuanzhuCount);
        }
        boolean value1 = (dirtyFlags & 4) != 0;
        if (value1) {
            this.attentionTv.setOnClickListener(this.mCallback9);
            this.chatTv.setOnClickListener(this.mCallback10);
            this.editInfoTv.setOnClickListener(this.mCallback8);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }


    /**
     * Id 0 is the UserBean LiveData; a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0)
            return onUserBeanChanged(((MutableLiveData<UserBean>) object), fieldId);

        return false;
    }

    private boolean onUserBeanChanged(MutableLiveData<UserBean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    /**
     * Only id 2, the same id that setViewModel notifies, is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((UserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
