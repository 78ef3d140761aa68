/*
 * Abstract binding for the edit-info layout, holding typed references to the title bar, the avatar
 * image and the sexMan and sexWoman images, plus the MineViewModel that the layout's expressions
 * read. The subclass supplies the views through the constructor and implements setViewModel, which
 * stores into mViewModel and schedules a rebind.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MineViewModel;

public abstract class ActivityEditinfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView sexMan;

  @NonNull
  public final ImageView sexWoman;

  /**
   * Stays null until setViewModel runs; getViewModel then returns it.
   */
  @Bindable
  protected MineViewModel mViewModel;

  protected ActivityEditinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar titleBar,
      ImageView userAvatar,
      ImageView sexMan,
      ImageView sexWoman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.userAvatar = userAvatar;
    this.sexMan = sexMan;
    this.sexWoman = sexWoman;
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
