/*
 * Maps the activity_preview_set layout onto four typed child references plus its LinearLayout
 * root. Both inflate overloads funnel into bind, which resolves iv_back, preview_set, tv_name_set
 * and tv_titlet in that order. It stops at the first one absent and reports it by resource name in
 * a NullPointerException. A binding is only ever built with all four found.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityPreviewSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout previewSet;

  @NonNull
  public final TextView tvNameSet;

  @NonNull
  public final TextView tvTitlet;

  private ActivityPreviewSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout previewSet, @NonNull TextView tvNameSet,
      @NonNull TextView tvTitlet) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.previewSet = previewSet;
    this.tvNameSet = tvNameSet;
    this.tvTitlet = tvTitlet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_set, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument inflate passes null and false and so never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewSetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.preview_set;
      LinearLayout previewSet = ViewBindings.findChildViewById(rootView, id);
      if (previewSet == null) {
        break missingId;
      }

      id = R.id.tv_name_set;
      TextView tvNameSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSet == null) {
        break missingId;
      }

      id = R.id.tv_titlet;
      TextView tvTitlet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlet == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; a layout whose root is
      // another view type throws ClassCastException here.
      return new ActivityPreviewSetBinding((LinearLayout) rootView, ivBack, previewSet, tvNameSet,
          tvTitlet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
