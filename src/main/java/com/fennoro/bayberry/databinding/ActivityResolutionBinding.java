/*
 * Binds the activity_resolution layout by inflating it or wrapping an inflated root, finding eight
 * required children by id and exposing them as non-null fields. inflate builds the tree and then
 * calls bind, which checks each id in turn and calls the private constructor only when all are
 * present. A missing view stops the process with a NullPointerException that names the first
 * absent id.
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
public final class ActivityResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once by the constructor. They are never null, because bind refuses to build
   * a binding while any lookup is still missing.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final LinearLayout llGroupList;

  @NonNull
  public final LinearLayout llResolutionSelect;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final TextView tvResolution;

  /**
   * Private, so bind is the only path to an instance, and it always passes all eight views.
   */
  private ActivityResolutionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView ivBack, @NonNull ImageView ivResolution,
      @NonNull LinearLayout llGroupList, @NonNull LinearLayout llResolutionSelect,
      @NonNull RecyclerView rvGroupList, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.ivResolution = ivResolution;
    this.llGroupList = llGroupList;
    this.llResolutionSelect = llResolutionSelect;
    this.rvGroupList = rvGroupList;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, which is the
    // view bind must search. A parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_resolution, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolutionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it holds the id that was not found.
    int id;
    // Ids such as btn_confirm and iv_back are shared R.id constants that other layouts use too.
    // The lookup searches only this rootView's tree, so it matches this layout's views alone.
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

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.ll_group_list;
      LinearLayout llGroupList = ViewBindings.findChildViewById(rootView, id);
      if (llGroupList == null) {
        break missingId;
      }

      id = R.id.ll_resolution_select;
      LinearLayout llResolutionSelect = ViewBindings.findChildViewById(rootView, id);
      if (llResolutionSelect == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws a ClassCastException after all
      // children were found.
      return new ActivityResolutionBinding((LinearLayout) rootView, btnConfirm, cbSelectAll,
          ivBack, ivResolution, llGroupList, llResolutionSelect, rvGroupList, tvResolution);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
