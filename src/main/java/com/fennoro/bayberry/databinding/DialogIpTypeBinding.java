/*
 * Binds the dialog_ip_type layout's three LinearLayout children and its LinearLayout root to typed
 * fields. bind looks the children up by id in a fixed order and throws naming the first one
 * missing; the inflate overloads inflate the layout and pass its root to bind.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class DialogIpTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIpDial;

  @NonNull
  public final LinearLayout llIpNormal;

  @NonNull
  public final LinearLayout llIpVideo;

  private DialogIpTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIpDial,
      @NonNull LinearLayout llIpNormal, @NonNull LinearLayout llIpVideo) {
    this.rootView = rootView;
    this.llIpDial = llIpDial;
    this.llIpNormal = llIpNormal;
    this.llIpVideo = llIpVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView does the attaching, so the root view, not
    // parent, reaches bind, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The order is ll_ip_dial, ll_ip_normal, then ll_ip_video; if ll_ip_normal is absent the
    // message names it even when ll_ip_video is also missing.
    missingId: {
      id = R.id.ll_ip_dial;
      LinearLayout llIpDial = ViewBindings.findChildViewById(rootView, id);
      if (llIpDial == null) {
        break missingId;
      }

      id = R.id.ll_ip_normal;
      LinearLayout llIpNormal = ViewBindings.findChildViewById(rootView, id);
      if (llIpNormal == null) {
        break missingId;
      }

      id = R.id.ll_ip_video;
      LinearLayout llIpVideo = ViewBindings.findChildViewById(rootView, id);
      if (llIpVideo == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root element is a LinearLayout.
      return new DialogIpTypeBinding((LinearLayout) rootView, llIpDial, llIpNormal, llIpVideo);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
