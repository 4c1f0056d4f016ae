/*
 * Binds the item_select_cloud_phone layout: a LinearLayout root with a CheckBox and three
 * TextViews. Both inflate overloads inflate that layout and pass the root to bind, the only
 * creator of instances; bind resolves cb_phone, tv_phone_id, tv_phone_name and tv_phone_status in
 * that order and throws on the first one absent, so callers never see a partly filled binding.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ItemSelectCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPhone;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneStatus;

  /**
   * Receives only views that bind has already checked to be non-null.
   */
  private ItemSelectCloudPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPhone,
      @NonNull TextView tvPhoneId, @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneStatus) {
    this.rootView = rootView;
    this.cbPhone = cbPhone;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneStatus = tvPhoneStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind expects;
    // attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_select_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCloudPhoneBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cb_phone;
      // The result type is inferred from the variable, so a view with this id that is not a
      // CheckBox fails with ClassCastException rather than giving null.
      CheckBox cbPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_id;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_status;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      return new ItemSelectCloudPhoneBinding((LinearLayout) rootView, cbPhone, tvPhoneId,
          tvPhoneName, tvPhoneStatus);
    }
    // Example: if cb_phone and tv_phone_id exist but tv_phone_name does not, id is
    // R.id.tv_phone_name here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
