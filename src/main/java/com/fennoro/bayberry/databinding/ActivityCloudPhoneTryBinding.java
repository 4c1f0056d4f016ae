/*
 * Inflates or wraps the activity_cloud_phone_try layout and exposes its LinearLayout root and four
 * child views as final fields. Both inflate overloads end in bind. bind looks up every view by ID
 * in a fixed order and throws as soon as one is missing, so a built instance never has an unset
 * field.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityCloudPhoneTryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackTry;

  @NonNull
  public final RecyclerView rvTryPhone;

  @NonNull
  public final TextView tvTryRule;

  @NonNull
  public final TextView tvTryTitle;

  /**
   * Private, so an instance only comes from bind, after every lookup has succeeded.
   */
  private ActivityCloudPhoneTryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackTry, @NonNull RecyclerView rvTryPhone, @NonNull TextView tvTryRule,
      @NonNull TextView tvTryTitle) {
    this.rootView = rootView;
    this.ivBackTry = ivBackTry;
    this.rvTryPhone = rvTryPhone;
    this.tvTryRule = tvTryRule;
    this.tvTryTitle = tvTryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhoneTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. With attachToParent true and a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_phone_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPhoneTryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID that failed, and the code after the
    // block turns it into the message. For example, a missing rv_try_phone gives "Missing required
    // view with ID: <package>:id/rv_try_phone".
    missingId: {
      id = R.id.iv_back_try;
      ImageView ivBackTry = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTry == null) {
        break missingId;
      }

      id = R.id.rv_try_phone;
      RecyclerView rvTryPhone = ViewBindings.findChildViewById(rootView, id);
      if (rvTryPhone == null) {
        break missingId;
      }

      id = R.id.tv_try_rule;
      TextView tvTryRule = ViewBindings.findChildViewById(rootView, id);
      if (tvTryRule == null) {
        break missingId;
      }

      id = R.id.tv_try_title;
      TextView tvTryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ActivityCloudPhoneTryBinding((LinearLayout) rootView, ivBackTry, rvTryPhone,
          tvTryRule, tvTryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
