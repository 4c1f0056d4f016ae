/*
 * Binds the item_app_turn layout, a LinearLayout root with one AppCompatRadioButton found under
 * cb_app. inflate creates the row and hands its root to bind, which throws if cb_app is absent.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ItemAppTurnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton cbApp;

  private ItemAppTurnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRadioButton cbApp) {
    this.rootView = rootView;
    this.cbApp = cbApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_app_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTurnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_app is also the id read by ItemAppCheckBinding, where it holds a CheckBox. Here the
      // view must be an AppCompatRadioButton, or the typed assignment throws ClassCastException.
      id = R.id.cb_app;
      AppCompatRadioButton cbApp = ViewBindings.findChildViewById(rootView, id);
      if (cbApp == null) {
        break missingId;
      }

      return new ItemAppTurnBinding((LinearLayout) rootView, cbApp);
    }
    // Only reached when the lookup returned null; the resource name identifies cb_app in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
