/*
 * Binds the item_my_apps layout, whose LinearLayout root holds a select check box, an icon image
 * and three text views for name, package name and version. Both inflate overloads inflate
 * item_my_apps detached, add the root to the parent only on request, and then call bind. bind
 * resolves the five children one after another and reaches the constructor only when every lookup
 * succeeds. Each public field therefore refers to a found view for as long as the object is kept.
 * No field can be swapped after construction, because all of them are final.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ItemMyAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMyAppsSelect;

  @NonNull
  public final ImageView ivMyAppsIcon;

  @NonNull
  public final TextView tvMyAppsName;

  @NonNull
  public final TextView tvMyAppsPackageName;

  @NonNull
  public final TextView tvMyAppsVersion;

  private ItemMyAppsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMyAppsSelect,
      @NonNull ImageView ivMyAppsIcon, @NonNull TextView tvMyAppsName,
      @NonNull TextView tvMyAppsPackageName, @NonNull TextView tvMyAppsVersion) {
    this.rootView = rootView;
    this.cbMyAppsSelect = cbMyAppsSelect;
    this.ivMyAppsIcon = ivMyAppsIcon;
    this.tvMyAppsName = tvMyAppsName;
    this.tvMyAppsPackageName = tvMyAppsPackageName;
    this.tvMyAppsVersion = tvMyAppsVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither given container layout params nor
   * attached.
   */
  @NonNull
  public static ItemMyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but skips the attach step, which the flag
    // below controls.
    View root = inflater.inflate(R.layout.item_my_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAppsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run check box, icon, name, package name, version. With only the version view
    // missing, the first four succeed and the message names tv_my_apps_version.
    missingId: {
      id = R.id.cb_my_apps_select;
      CheckBox cbMyAppsSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbMyAppsSelect == null) {
        break missingId;
      }

      id = R.id.iv_my_apps_icon;
      ImageView ivMyAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAppsIcon == null) {
        break missingId;
      }

      id = R.id.tv_my_apps_name;
      TextView tvMyAppsName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppsName == null) {
        break missingId;
      }

      id = R.id.tv_my_apps_package_name;
      TextView tvMyAppsPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppsPackageName == null) {
        break missingId;
      }

      id = R.id.tv_my_apps_version;
      TextView tvMyAppsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppsVersion == null) {
        break missingId;
      }

      return new ItemMyAppsBinding((LinearLayout) rootView, cbMyAppsSelect, ivMyAppsIcon,
          tvMyAppsName, tvMyAppsPackageName, tvMyAppsVersion);
    }
    // getResourceName turns the integer id into its full resource name, so the exception text is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
