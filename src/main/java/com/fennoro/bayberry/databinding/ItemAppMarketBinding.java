/*
 * Binds the item_app_market layout: a LinearLayout root with a selection CheckBox, an icon
 * ImageView, and three TextViews for name, package name and version. Both inflate overloads end in
 * bind. bind resolves the five ids in a fixed order and builds the binding only when all of them
 * are present. The fields are final, so one binding stays tied to one inflated row.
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

public final class ItemAppMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAppMarketSelect;

  @NonNull
  public final ImageView ivAppMarketIcon;

  @NonNull
  public final TextView tvAppMarketName;

  @NonNull
  public final TextView tvAppMarketPackageName;

  @NonNull
  public final TextView tvAppMarketVersion;

  private ItemAppMarketBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAppMarketSelect, @NonNull ImageView ivAppMarketIcon,
      @NonNull TextView tvAppMarketName, @NonNull TextView tvAppMarketPackageName,
      @NonNull TextView tvAppMarketVersion) {
    this.rootView = rootView;
    this.cbAppMarketSelect = cbAppMarketSelect;
    this.ivAppMarketIcon = ivAppMarketIcon;
    this.tvAppMarketName = tvAppMarketName;
    this.tvAppMarketPackageName = tvAppMarketPackageName;
    this.tvAppMarketVersion = tvAppMarketVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no layout params from its XML attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated root back, rather than the parent, depends on attachToRoot being false
    // here. The optional attach is done separately right after.
    View root = inflater.inflate(R.layout.item_app_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppMarketBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it pointing at the missing view. If
    // tv_app_market_name and tv_app_market_version are both absent, the exception names
    // tv_app_market_name, because it is checked first.
    missingId: {
      id = R.id.cb_app_market_select;
      CheckBox cbAppMarketSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAppMarketSelect == null) {
        break missingId;
      }

      id = R.id.iv_app_market_icon;
      ImageView ivAppMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMarketIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_market_name;
      TextView tvAppMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMarketName == null) {
        break missingId;
      }

      id = R.id.tv_app_market_package_name;
      TextView tvAppMarketPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMarketPackageName == null) {
        break missingId;
      }

      id = R.id.tv_app_market_version;
      TextView tvAppMarketVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMarketVersion == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root type fails this cast.
      return new ItemAppMarketBinding((LinearLayout) rootView, cbAppMarketSelect, ivAppMarketIcon,
          tvAppMarketName, tvAppMarketPackageName, tvAppMarketVersion);
    }
    // Turns the failing id into its resource name and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
