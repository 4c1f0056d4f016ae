/*
 * Binds item_upload_list to two ImageViews and three TextViews, held as public final fields next
 * to a private LinearLayout root. Both inflate overloads build views from that layout and hand the
 * root to bind. bind resolves each child by id and either returns a complete binding or throws, so
 * no binding is made with a null field. The one-argument inflate passes no parent, so the root
 * gets no layout params from a container.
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

public final class ItemUploadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApkIcon;

  @NonNull
  public final ImageView ivUploadStatus;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvUploadStatus;

  private ItemUploadListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApkIcon,
      @NonNull ImageView ivUploadStatus, @NonNull TextView tvAppName, @NonNull TextView tvFileName,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.ivApkIcon = ivApkIcon;
    this.ivUploadStatus = ivUploadStatus;
    this.tvAppName = tvAppName;
    this.tvFileName = tvFileName;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_list, parent, false);
    // Attaching is done here, and only when asked; it adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Image views are looked up before text views, and the first null stops the search with id
      // still set to that view's id.
      id = R.id.iv_apk_icon;
      ImageView ivApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApkIcon == null) {
        break missingId;
      }

      id = R.id.iv_upload_status;
      ImageView ivUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so every field of the result is non-null.
      return new ItemUploadListBinding((LinearLayout) rootView, ivApkIcon, ivUploadStatus, tvAppName,
          tvFileName, tvUploadStatus);
    }
    // The message carries the resource name of the id stored last, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
