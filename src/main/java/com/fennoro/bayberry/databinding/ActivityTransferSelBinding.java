/*
 * Holds typed references to the views of the activity_transfer_sel layout, so callers need no
 * per-view lookups. Either inflate overload builds the view tree from that layout and hands it to
 * bind. bind finds five children by ID and passes them, with the root cast to LinearLayout, to the
 * private constructor. Callers get the tree through getRoot and reach the button, back image, list
 * and two text views through public final fields set once at construction.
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

public final class ActivityTransferSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTransferSel;

  @NonNull
  public final ImageView ivTransManualBack;

  @NonNull
  public final RecyclerView rvTransferSel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectInverse;

  private ActivityTransferSelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTransferSel, @NonNull ImageView ivTransManualBack,
      @NonNull RecyclerView rvTransferSel, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectInverse) {
    this.rootView = rootView;
    this.btnTransferSel = btnTransferSel;
    this.ivTransManualBack = ivTransManualBack;
    this.rvTransferSel = rvTransferSel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectInverse = tvSelectInverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants to attach, so the parent still
    // supplies layout parameters while the optional add happens in the next step.
    View root = inflater.inflate(R.layout.activity_transfer_sel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the one-argument overload passes false
      // and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferSelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so the first lookup that returns null breaks
    // out with id still naming that view. Lookups run in the order button, back image, list,
    // select-all, select-inverse.
    missingId: {
      id = R.id.btn_transfer_sel;
      AppCompatButton btnTransferSel = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSel == null) {
        break missingId;
      }

      id = R.id.iv_trans_manual_back;
      ImageView ivTransManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTransManualBack == null) {
        break missingId;
      }

      id = R.id.rv_transfer_sel;
      RecyclerView rvTransferSel = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferSel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_inverse;
      TextView tvSelectInverse = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInverse == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTransferSelBinding((LinearLayout) rootView, btnTransferSel,
          ivTransManualBack, rvTransferSel, tvSelectAll, tvSelectInverse);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a readable name of the
    // form package:id/rv_transfer_sel when the list is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
