/*
 * Binds the views of the dialog_group_add layout to typed fields. Both inflate overloads go
 * through bind, which can also be called on a tree already inflated from that layout. bind looks
 * up two buttons, an EditText, an ImageView and a TextView by id and fails fast at the first one
 * missing, so a returned instance never holds a null field.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGroupAddCancel;

  @NonNull
  public final AppCompatButton btnGroupAddConfirm;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView ivGroupAddClear;

  @NonNull
  public final TextView tvGroupAddTitle;

  private DialogGroupAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGroupAddCancel, @NonNull AppCompatButton btnGroupAddConfirm,
      @NonNull EditText etGroupName, @NonNull ImageView ivGroupAddClear,
      @NonNull TextView tvGroupAddTitle) {
    this.rootView = rootView;
    this.btnGroupAddCancel = btnGroupAddCancel;
    this.btnGroupAddConfirm = btnGroupAddConfirm;
    this.etGroupName = etGroupName;
    this.ivGroupAddClear = ivGroupAddClear;
    this.tvGroupAddTitle = tvGroupAddTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching happens through
    // addView so that the root view, not parent, goes to bind. A true attachToParent with a null
    // parent cannot be honoured.
    View root = inflater.inflate(R.layout.dialog_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each lookup overwrites id before it searches, so the break carries the failing id: with both
    // buttons present and et_group_name absent, the message names et_group_name and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.btn_group_add_cancel;
      AppCompatButton btnGroupAddCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupAddCancel == null) {
        break missingId;
      }

      id = R.id.btn_group_add_confirm;
      AppCompatButton btnGroupAddConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupAddConfirm == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_group_add_clear;
      ImageView ivGroupAddClear = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAddClear == null) {
        break missingId;
      }

      id = R.id.tv_group_add_title;
      TextView tvGroupAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAddTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogGroupAddBinding((LinearLayout) rootView, btnGroupAddCancel,
          btnGroupAddConfirm, etGroupName, ivGroupAddClear, tvGroupAddTitle);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
