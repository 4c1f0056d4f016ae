/*
 * Inflates or wraps the activity_dispatch_app layout and exposes a confirm button, a back image, a
 * RecyclerView and two text views as final fields next to the LinearLayout root. Inflation always
 * routes through bind, which resolves the five IDs in order. It builds the object only when all
 * are found and otherwise throws a NullPointerException naming the first absent ID. The
 * file-dispatch binding uses the same five IDs and field types and differs only in the layout it
 * inflates.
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

public final class ActivityDispatchAppBinding implements ViewBinding {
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
   * Private, so instances only come from bind, with every view already found.
   */
  private ActivityDispatchAppBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDispatchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets container layout params only once a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The manual addView below does the attaching and
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_dispatch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchAppBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks with id still set to that ID. A missing tv_dispatch_select_inverse,
    // for example, gives "Missing required view with ID: <package>:id/tv_dispatch_select_inverse".
    missingId: {
      id = R.id.btn_dispatch_confirm;
      // The generic lookup result is cast on assignment, so a view of another class under this ID
      // throws ClassCastException here.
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

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityDispatchAppBinding((LinearLayout) rootView, btnDispatchConfirm,
          ivDispatchBack, rvDispatchCloud, tvDispatchSelectAll, tvDispatchSelectInverse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
