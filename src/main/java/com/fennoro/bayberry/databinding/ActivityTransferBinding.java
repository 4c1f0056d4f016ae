/*
 * Binds the activity_transfer layout to an object holding six required views, among them two
 * AppCompatButton views, a CheckBox and an EditText. inflate builds the tree and passes the root
 * to bind. bind looks up the views in order and either returns a binding with all six set or
 * throws an exception naming the first missing ID.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTransCancel;

  @NonNull
  public final AppCompatButton btnTransConfirm;

  @NonNull
  public final CheckBox cbTransData;

  @NonNull
  public final EditText etTransAccount;

  @NonNull
  public final ImageView ivTransBack;

  @NonNull
  public final TextView tvTransCount;

  /**
   * Only bind constructs this, after confirming all six views exist.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTransCancel, @NonNull AppCompatButton btnTransConfirm,
      @NonNull CheckBox cbTransData, @NonNull EditText etTransAccount, @NonNull ImageView ivTransBack,
      @NonNull TextView tvTransCount) {
    this.rootView = rootView;
    this.btnTransCancel = btnTransCancel;
    this.btnTransConfirm = btnTransConfirm;
    this.cbTransData = cbTransData;
    this.etTransAccount = etTransAccount;
    this.ivTransBack = ivTransBack;
    this.tvTransCount = tvTransCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; attaching, when requested, is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID past the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.btn_trans_cancel;
      AppCompatButton btnTransCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTransCancel == null) {
        break missingId;
      }

      id = R.id.btn_trans_confirm;
      AppCompatButton btnTransConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTransConfirm == null) {
        break missingId;
      }

      id = R.id.cb_trans_data;
      CheckBox cbTransData = ViewBindings.findChildViewById(rootView, id);
      if (cbTransData == null) {
        break missingId;
      }

      id = R.id.et_trans_account;
      EditText etTransAccount = ViewBindings.findChildViewById(rootView, id);
      if (etTransAccount == null) {
        break missingId;
      }

      id = R.id.iv_trans_back;
      ImageView ivTransBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTransBack == null) {
        break missingId;
      }

      id = R.id.tv_trans_count;
      TextView tvTransCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransCount == null) {
        break missingId;
      }

      // All six lookups succeeded when this line runs.
      return new ActivityTransferBinding((LinearLayout) rootView, btnTransCancel, btnTransConfirm,
          cbTransData, etTransAccount, ivTransBack, tvTransCount);
    }
    // For example, if cb_trans_data were absent, the break at its check leaves id set to
    // R.id.cb_trans_data, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
