/*
 * Binds the activity_root layout by finding seven required child views under a LinearLayout root
 * and holding them in public final fields. Both inflate overloads produce the tree and delegate to
 * bind, and bind alone calls the private constructor once every lookup succeeds. The first missing
 * id in lookup order causes a NullPointerException that carries its resource name.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * Provides direct references to all views in a single XML layout.
 */
@SuppressWarnings("all")
public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is non-null after construction, because bind stops and throws before creating a
   * binding if any view is absent.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGroupList;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with all seven views already checked for null.
   */
  private ActivityRootBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull CheckBox cbSelectAll, @NonNull ImageView ivBack, @NonNull LinearLayout llGroupList,
      @NonNull RecyclerView rvGroupList, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.llGroupList = llGroupList;
    this.rvGroupList = rvGroupList;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root rather than the parent, so bind gets the
    // correct tree to search.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so the error path reports the first id that came
    // back null.
    int id;
    // A null lookup breaks straight to the throw below. For example, if tv_selected_count and
    // tv_title are both missing, the search stops at tv_selected_count and tv_title is never
    // looked up.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_group_list;
      LinearLayout llGroupList = ViewBindings.findChildViewById(rootView, id);
      if (llGroupList == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Another root type raises a ClassCastException
      // here.
      return new ActivityRootBinding((LinearLayout) rootView, btnConfirm, cbSelectAll, ivBack,
          llGroupList, rvGroupList, tvSelectedCount, tvTitle);
    }
    // Converts the int id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
