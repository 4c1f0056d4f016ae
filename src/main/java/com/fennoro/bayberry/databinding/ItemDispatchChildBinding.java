/*
 * Wraps the item_dispatch_child layout, whose root is a LinearLayout, and exposes its check box
 * and three text views as final fields. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id and then calls the private constructor. Once built, the object holds
 * fixed references, so a holder can keep it and reach the views without repeated lookups.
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

public final class ItemDispatchChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChildSelect;

  @NonNull
  public final TextView tvChildDate;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvChildTag;

  private ItemDispatchChildBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbChildSelect, @NonNull TextView tvChildDate,
      @NonNull TextView tvChildName, @NonNull TextView tvChildTag) {
    this.rootView = rootView;
    this.cbChildSelect = cbChildSelect;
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
  public static ItemDispatchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ItemDispatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while attaching stays
    // under the caller's flag below.
    View root = inflater.inflate(R.layout.item_dispatch_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked in a fixed order: check box, date, name, tag. If both the date and tag
    // views are missing, tv_child_date is the id reported.
    missingId: {
      id = R.id.cb_child_select;
      CheckBox cbChildSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbChildSelect == null) {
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

      // The cast expects the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemDispatchChildBinding((LinearLayout) rootView, cbChildSelect, tvChildDate,
          tvChildName, tvChildTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
