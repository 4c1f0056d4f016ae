/*
 * Binds the activity_private_list layout, exposing its ImageView iv_back and its WebView
 * wv_private_list as fields alongside the LinearLayout root. inflate produces the view tree from
 * the layout resource and passes it to bind. bind either returns a full binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityPrivateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView wvPrivateList;

  private ActivityPrivateListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView wvPrivateList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.wvPrivateList = wvPrivateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Two lookups run, iv_back then wv_private_list; if both are missing only iv_back is reported,
    // because the first null breaks out before the second is tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.wv_private_list;
      WebView wvPrivateList = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivateList == null) {
        break missingId;
      }

      return new ActivityPrivateListBinding((LinearLayout) rootView, ivBack, wvPrivateList);
    }
    // getResourceName turns the int id into text of the form package:type/entry, so a missing
    // wv_private_list shows up in the message as package:id/wv_private_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
