/*
 * Binds the dialog_file_upload layout, whose LinearLayout root holds a MaterialButton, a close
 * ImageView, a project SpinnerWithArrow and a TextView. An inflate overload builds the tree and
 * passes its root to bind, which looks up the four ids in declaration order. It either returns a
 * binding with all four references or throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.component.SpinnerWithArrow;

public final class DialogFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSelectUploadFile;

  @NonNull
  public final ImageView ivDlgFileUploadClose;

  /**
   * SpinnerWithArrow is a project component; the lookup result is cast to it, so a view of another
   * type under swa_file_type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SpinnerWithArrow swaFileType;

  @NonNull
  public final TextView tvFilePath;

  private DialogFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSelectUploadFile, @NonNull ImageView ivDlgFileUploadClose,
      @NonNull SpinnerWithArrow swaFileType, @NonNull TextView tvFilePath) {
    this.rootView = rootView;
    this.btnSelectUploadFile = btnSelectUploadFile;
    this.ivDlgFileUploadClose = ivDlgFileUploadClose;
    this.swaFileType = swaFileType;
    this.tvFilePath = tvFilePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_file_upload, parent, false);
    // parent must be non-null when attachToParent is true; attaching here keeps root, not parent,
    // as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from btn_select_upload_file to tv_file_path, and break stops at the first miss.
    // If both the close image and tv_file_path are absent, only iv_dlg_file_upload_close is
    // reported.
    missingId: {
      id = R.id.btn_select_upload_file;
      MaterialButton btnSelectUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectUploadFile == null) {
        break missingId;
      }

      id = R.id.iv_dlg_file_upload_close;
      ImageView ivDlgFileUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgFileUploadClose == null) {
        break missingId;
      }

      id = R.id.swa_file_type;
      SpinnerWithArrow swaFileType = ViewBindings.findChildViewById(rootView, id);
      if (swaFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, and the four views are passed in the
      // constructor's parameter order.
      return new DialogFileUploadBinding((LinearLayout) rootView, btnSelectUploadFile,
          ivDlgFileUploadClose, swaFileType, tvFilePath);
    }
    // id still holds the id that failed, and getResourceName expands it to the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
