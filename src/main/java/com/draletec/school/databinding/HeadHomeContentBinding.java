/*
 * Holds a list header's Banner view for data binding. The banner is passed once to the constructor
 * and kept final, and the class declares no view-model variable.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

/**
 * List header: the banner.
 */
public abstract class HeadHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  protected HeadHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
