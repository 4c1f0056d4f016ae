/*
 * Wraps the content_dispatch_app layout, whose ConstraintLayout root is the only view it exposes.
 * inflate builds the tree and passes it to bind, and getRoot returns that root. Because no child
 * fields exist, bind does no ID lookups.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennoro.bayberry.R;

public final class ContentDispatchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDispatchAppBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDispatchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDispatchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_dispatch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDispatchAppBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are the only failure points;
    // a root that isn't a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentDispatchAppBinding((ConstraintLayout) rootView);
  }
}
