/*
 * Binds the activity_transfer_manual layout to an object with two required views: an
 * AppCompatButton and an ImageView. inflate creates the tree and hands it to bind. bind checks
 * both IDs in order and throws, naming the missing one, if either is absent.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityTransferManualBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot and required by bind's cast to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTransferManual;

  @NonNull
  public final ImageView ivTransManualBack;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private ActivityTransferManualBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTransferManual, @NonNull ImageView ivTransManualBack) {
    this.rootView = rootView;
    this.btnTransferManual = btnTransferManual;
    this.ivTransManualBack = ivTransManualBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; a requested attach is
    // done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferManualBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched, so that a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.btn_transfer_manual;
      AppCompatButton btnTransferManual = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferManual == null) {
        break missingId;
      }

      id = R.id.iv_trans_manual_back;
      ImageView ivTransManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTransManualBack == null) {
        break missingId;
      }

      return new ActivityTransferManualBinding((LinearLayout) rootView, btnTransferManual,
          ivTransManualBack);
    }
    // For example, a layout lacking iv_trans_manual_back gets past the first check, breaks at the
    // second, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
