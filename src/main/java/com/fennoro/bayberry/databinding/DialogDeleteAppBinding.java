/*
 * Binds the dialog_delete_app layout, a LinearLayout root with one required CheckBox. inflate
 * builds the tree and bind looks up cb_uninstall, returning a binding or throwing with that id's
 * resource name.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class DialogDeleteAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbUninstall;

  private DialogDeleteAppBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbUninstall) {
    this.rootView = rootView;
    this.cbUninstall = cbUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true, parent must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_delete_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_uninstall;
      CheckBox cbUninstall = ViewBindings.findChildViewById(rootView, id);
      if (cbUninstall == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so binding a root of any other type
      // throws ClassCastException at this line.
      return new DialogDeleteAppBinding((LinearLayout) rootView, cbUninstall);
    }
    // Reached only through the break, so id still holds R.id.cb_uninstall and the message ends in
    // id/cb_uninstall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
