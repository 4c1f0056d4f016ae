/*
 * Binds the item_app_check layout, a LinearLayout root holding one CheckBox under cb_app. inflate
 * creates the row and passes its root to bind. bind also accepts a view inflated elsewhere from
 * the same layout.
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

public final class ItemAppCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbApp;

  private ItemAppCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbApp) {
    this.rootView = rootView;
    this.cbApp = cbApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_app;
      // If the view under cb_app is not a CheckBox, this assignment throws ClassCastException
      // instead of reaching the missing-view path.
      CheckBox cbApp = ViewBindings.findChildViewById(rootView, id);
      if (cbApp == null) {
        break missingId;
      }

      return new ItemAppCheckBinding((LinearLayout) rootView, cbApp);
    }
    // Reached only when cb_app is absent; the message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
