/*
 * Maps the item_group_list layout to a text view for a group name and two image views, ivGroupDel
 * and ivGroupEdit, all under a LinearLayout root. Every way in goes through bind. The inflate
 * overloads inflate item_group_list detached, add it to the parent on request, and pass the root
 * on. bind looks up the three children in turn and constructs the object only when none is
 * missing, so its fields are never null afterward.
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

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupDel;

  @NonNull
  public final ImageView ivGroupEdit;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupDel,
      @NonNull ImageView ivGroupEdit, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupDel = ivGroupDel;
    this.ivGroupEdit = ivGroupEdit;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, for callers that place the root
   * themselves.
   */
  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order is delete image, edit image, name. If the edit image and the name are both absent,
    // iv_group_edit is the id in the message.
    missingId: {
      id = R.id.iv_group_del;
      ImageView ivGroupDel = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupDel == null) {
        break missingId;
      }

      id = R.id.iv_group_edit;
      ImageView ivGroupEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupEdit == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemGroupListBinding((LinearLayout) rootView, ivGroupDel, ivGroupEdit,
          tvGroupName);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
