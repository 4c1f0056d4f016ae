/*
 * Binds the item_renew_child layout: a LinearLayout root holding one CheckBox and four TextViews,
 * exposed as final public fields. inflate builds the view tree and passes it to bind; bind
 * resolves every child by id in the order the fields are declared, and throws a
 * NullPointerException naming the first id it cannot find. Callers holding an already inflated
 * view can call bind directly under the same rules.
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

public final class ItemRenewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChildSelect;

  @NonNull
  public final TextView tvChildAuto;

  @NonNull
  public final TextView tvChildDate;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvChildTag;

  private ItemRenewChildBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChildSelect,
      @NonNull TextView tvChildAuto, @NonNull TextView tvChildDate, @NonNull TextView tvChildName,
      @NonNull TextView tvChildTag) {
    this.rootView = rootView;
    this.cbChildSelect = cbChildSelect;
    this.tvChildAuto = tvChildAuto;
    this.tvChildDate = tvChildDate;
    this.tvChildName = tvChildName;
    this.tvChildTag = tvChildTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the inflated root itself rather than the
    // parent; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_renew_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewChildBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cb_child_select;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches; that null is what sends control out of the block.
      CheckBox cbChildSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbChildSelect == null) {
        break missingId;
      }

      id = R.id.tv_child_auto;
      TextView tvChildAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAuto == null) {
        break missingId;
      }

      id = R.id.tv_child_date;
      TextView tvChildDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDate == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_child_tag;
      TextView tvChildTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTag == null) {
        break missingId;
      }

      return new ItemRenewChildBinding((LinearLayout) rootView, cbChildSelect, tvChildAuto,
          tvChildDate, tvChildName, tvChildTag);
    }
    // Reached only after a break; id names the view whose lookup failed, for example
    // R.id.tv_child_date when the checkbox and tv_child_auto were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
