/*
 * Binds the dialog_resolution_select layout's RecyclerView and close TextView to typed fields. The
 * inflate overloads inflate the layout and pass its root to bind, which looks both views up by id
 * and throws naming the first one missing.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class DialogResolutionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvResolutionList;

  @NonNull
  public final TextView tvClose;

  private DialogResolutionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvResolutionList, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.rvResolutionList = rvResolutionList;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResolutionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResolutionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView attaches the root when asked, so bind always
    // receives the root view; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_resolution_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResolutionSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // rv_resolution_list is searched first, so when both views are missing the message names the
    // list.
    missingId: {
      id = R.id.rv_resolution_list;
      RecyclerView rvResolutionList = ViewBindings.findChildViewById(rootView, id);
      if (rvResolutionList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // A root element other than LinearLayout throws ClassCastException here.
      return new DialogResolutionSelectBinding((LinearLayout) rootView, rvResolutionList,
          tvClose);
    }
    // id holds the first view not found when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
