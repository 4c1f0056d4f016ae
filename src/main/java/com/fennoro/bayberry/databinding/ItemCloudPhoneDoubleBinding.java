/*
 * Binds the item_cloud_phone_double layout, a LinearLayout root with one ShapeableImageView under
 * iv_item_snap. inflate creates the item and passes the root to bind, which either returns the
 * binding or throws, naming the missing id.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fennoro.bayberry.R;

public final class ItemCloudPhoneDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemSnap;

  private ItemCloudPhoneDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivItemSnap) {
    this.rootView = rootView;
    this.ivItemSnap = ivItemSnap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPhoneDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPhoneDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root, which bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_cloud_phone_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPhoneDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_snap;
      // The view under iv_item_snap must be a ShapeableImageView; a plain ImageView there would
      // make this assignment throw ClassCastException.
      ShapeableImageView ivItemSnap = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSnap == null) {
        break missingId;
      }

      // Requires a LinearLayout root; other root types fail the cast.
      return new ItemCloudPhoneDoubleBinding((LinearLayout) rootView, ivItemSnap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
