/*
 * Binds item_service_child: a LinearLayout root with a CheckBox and three TextViews, tv_date,
 * tv_name and tv_tag. The inflate overloads inflate this layout and hand the root to bind, which
 * looks up the four ids in order and throws on the first one missing, so a returned binding has
 * every field set. cb_select is the same id ItemRenewGroupBinding looks up, since R.id values are
 * shared across layouts.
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

public final class ItemServiceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemServiceChildBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_child, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceChildBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of any other type throws ClassCastException.
      return new ItemServiceChildBinding((LinearLayout) rootView, cbSelect, tvDate, tvName, tvTag);
    }
    // id holds the first failing lookup, for example R.id.tv_name when cb_select and tv_date were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
