/*
 * Inflates or wraps the activity_dispatch_file layout and exposes a confirm button, a back image,
 * a RecyclerView and two text views as final fields next to the LinearLayout root. Both inflate
 * overloads end in bind, which resolves the five IDs in a fixed order and builds the object only
 * if every one is present. It uses the same IDs, field names and types as the app-dispatch
 * binding, so code written against one shape fits the other. Only the layout resource differs.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityDispatchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDispatchConfirm;

  @NonNull
  public final ImageView ivDispatchBack;

  @NonNull
  public final RecyclerView rvDispatchCloud;

  @NonNull
  public final TextView tvDispatchSelectAll;

  @NonNull
  public final TextView tvDispatchSelectInverse;

  /**
   * Private, so the sole path to an instance is bind after all five lookups have passed.
   */
  private ActivityDispatchFileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDispatchConfirm, @NonNull ImageView ivDispatchBack,
      @NonNull RecyclerView rvDispatchCloud, @NonNull TextView tvDispatchSelectAll,
      @NonNull TextView tvDispatchSelectInverse) {
    this.rootView = rootView;
    this.btnDispatchConfirm = btnDispatchConfirm;
    this.ivDispatchBack = ivDispatchBack;
    this.rvDispatchCloud = rvDispatchCloud;
    this.tvDispatchSelectAll = tvDispatchSelectAll;
    this.tvDispatchSelectInverse = tvDispatchSelectInverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done below with addView, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_dispatch_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and a break leaves id on the failing ID. If both
    // rv_dispatch_cloud and tv_dispatch_select_all were missing, rv_dispatch_cloud is the one
    // reported.
    missingId: {
      id = R.id.btn_dispatch_confirm;
      // Assigning the generic lookup result casts it. A view with this ID but not an
      // AppCompatButton throws ClassCastException before the null check.
      AppCompatButton btnDispatchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDispatchConfirm == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_back;
      ImageView ivDispatchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchBack == null) {
        break missingId;
      }

      id = R.id.rv_dispatch_cloud;
      RecyclerView rvDispatchCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvDispatchCloud == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_select_all;
      TextView tvDispatchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_select_inverse;
      TextView tvDispatchSelectInverse = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchSelectInverse == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDispatchFileBinding((LinearLayout) rootView, btnDispatchConfirm,
          ivDispatchBack, rvDispatchCloud, tvDispatchSelectAll, tvDispatchSelectInverse);
    }
    // getResourceName renders the numeric ID as "package:id/name", so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
