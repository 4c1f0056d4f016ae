/*
 * Binds the views of the dialog_filter layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called directly on a tree already
 * inflated from that layout. bind looks up seven child views by id and throws at the first one
 * that is absent; otherwise it hands them to the private constructor, so every field of a returned
 * instance is non-null.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeviceSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llDateRange;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvDeviceSearch;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull EditText etDeviceSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llDateRange, @NonNull TextView tvDateRange,
      @NonNull TextView tvDateValue, @NonNull TextView tvDeviceSearch) {
    this.rootView = rootView;
    this.etDeviceSearch = etDeviceSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llDateRange = llDateRange;
    this.tvDateRange = tvDateRange;
    this.tvDateValue = tvDateValue;
    this.tvDeviceSearch = tvDeviceSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while attaching is left to addView below, so bind receives the layout root and not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order: if et_device_search is found but iv_clear is not, id still holds
    // R.id.iv_clear at the break, so the message names iv_clear and the other five views are never
    // searched.
    missingId: {
      id = R.id.et_device_search;
      EditText etDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_date_range;
      LinearLayout llDateRange = ViewBindings.findChildViewById(rootView, id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_device_search;
      TextView tvDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new DialogFilterBinding((LinearLayout) rootView, etDeviceSearch, ivClear, ivSearch,
          llDateRange, tvDateRange, tvDateValue, tvDeviceSearch);
    }
    // Reached only through a break, so id is the first absent view, and getResourceName turns that
    // int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
