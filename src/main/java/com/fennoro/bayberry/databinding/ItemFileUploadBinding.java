/*
 * Exposes the views of the item_file_upload layout: an upload icon, a nested LinearLayout for
 * status, and three text views for file name, size and status. inflate builds the view tree
 * detached, adds it to the parent only when asked, and returns through bind. bind walks five ids
 * in a set order and builds the object only when every one resolves, so a holder can rely on all
 * five fields being non-null. The root and llUploadStatus share the LinearLayout type but are
 * distinct views: the root comes from the caller, and the other comes from the id lookup.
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

public final class ItemFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUploadIcon;

  /**
   * A LinearLayout child distinct from the root; bind finds it by the ll_upload_status id, not by
   * position.
   */
  @NonNull
  public final LinearLayout llUploadStatus;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUploadStatus;

  private ItemFileUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUploadIcon,
      @NonNull LinearLayout llUploadStatus, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.ivUploadIcon = ivUploadIcon;
    this.llUploadStatus = llUploadStatus;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the layout params match the container without attaching;
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Five lookups run in order: icon, status layout, name, size, status text. The first absent
    // view stops the rest, so only one id is ever reported even if several are missing.
    missingId: {
      id = R.id.iv_upload_icon;
      ImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.ll_upload_status;
      LinearLayout llUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      return new ItemFileUploadBinding((LinearLayout) rootView, ivUploadIcon, llUploadStatus,
          tvFileName, tvFileSize, tvUploadStatus);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
