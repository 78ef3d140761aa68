/*
 * Base binding for a settings screen that holds its title bar and a UID text view, with a
 * MineViewModel as the bound variable; ActivitySettingBindingImpl sets that variable and adds the
 * clickable rows.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MineViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final TextView settingUidTv;

  /**
   * Read by the subclass at click time, so replacing it redirects later clicks.
   */
  @Bindable
  protected MineViewModel mViewModel;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      TextView settingUidTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.settingUidTv = settingUidTv;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }
}
