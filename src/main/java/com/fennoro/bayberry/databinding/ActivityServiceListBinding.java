/*
 * Binds the activity_service_list layout, a LinearLayout root holding two required children: an
 * ImageView and a WebView. inflate builds the tree and passes it to bind, which looks up both ids
 * in order and calls the private constructor only when both are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * Provides direct references to all views in a single XML layout.
 */
@SuppressWarnings("all")
public final class ActivityServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView wvServiceList;

  /**
   * Private, so only bind creates instances, and it always supplies both views non-null.
   */
  private ActivityServiceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView wvServiceList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.wvServiceList = wvServiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent, which is the tree bind
    // searches.
    View root = inflater.inflate(R.layout.activity_service_list, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceListBinding bind(@NonNull View rootView) {
    int id;
    // If iv_back is missing, the break skips the WebView lookup, and id still holds iv_back for
    // the message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.wv_service_list;
      WebView wvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (wvServiceList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityServiceListBinding((LinearLayout) rootView, ivBack, wvServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
