/*
 * Binds the item_resolution_check layout, whose root is itself a CheckBox, so rootView and
 * cbResolution point to the same view and no child lookup is needed.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennoro.bayberry.R;

public final class ItemResolutionCheckBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbResolution;

  private ItemResolutionCheckBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbResolution) {
    this.rootView = rootView;
    this.cbResolution = cbResolution;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resolution_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionCheckBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds, so without it a null root would
    // yield a binding with null fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a CheckBox.
    CheckBox cbResolution = (CheckBox) rootView;

    return new ItemResolutionCheckBinding((CheckBox) rootView, cbResolution);
  }
}
