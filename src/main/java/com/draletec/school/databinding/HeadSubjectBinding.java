/*
 * Abstract binding for a list-header layout whose only public view is a Banner, which the subclass
 * passes in after mapping the inflated views; it holds no variables.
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
public abstract class HeadSubjectBinding extends ViewDataBinding {
  @NonNull
  public final Banner subjectBanner;

  protected HeadSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner subjectBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectBanner = subjectBanner;
  }
}
