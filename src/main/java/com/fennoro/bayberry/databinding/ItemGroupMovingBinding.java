/*
 * Binds the item_group_moving layout: an AppCompatButton and two text views, tvGroupName and
 * tvGroupDeviceCount, inside a LinearLayout root. The two inflate overloads inflate the layout
 * without attaching, add it to a parent only when the flag asks, and delegate to bind. bind finds
 * the button first, then the count text, then the name text. It builds the object only if all
 * three exist.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ItemGroupMovingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result in bind is assigned to this type, so the view under btn_group_moving must be
   * an AppCompatButton or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnGroupMoving;

  @NonNull
  public final TextView tvGroupDeviceCount;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupMovingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGroupMoving, @NonNull TextView tvGroupDeviceCount,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnGroupMoving = btnGroupMoving;
    this.tvGroupDeviceCount = tvGroupDeviceCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMovingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while the parent still lends its layout
    // params.
    View root = inflater.inflate(R.layout.item_group_moving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMovingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // With the button present but tv_group_device_count missing, the break leaves id at the count
    // view's id, and the name view is never checked.
    missingId: {
      id = R.id.btn_group_moving;
      AppCompatButton btnGroupMoving = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupMoving == null) {
        break missingId;
      }

      id = R.id.tv_group_device_count;
      TextView tvGroupDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemGroupMovingBinding((LinearLayout) rootView, btnGroupMoving, tvGroupDeviceCount,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
