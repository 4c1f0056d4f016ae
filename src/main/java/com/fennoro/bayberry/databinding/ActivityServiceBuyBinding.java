/*
 * Binds the activity_service_buy layout by inflating it or accepting an inflated root, finding
 * twelve required child views by id and keeping them in public final fields beside the
 * LinearLayout root. inflate builds the tree and hands it to bind, which checks each id in a fixed
 * order and calls the private constructor only after all have been found. The first missing id
 * stops the search with a NullPointerException naming it, so a binding never holds a null view.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * Provides direct references to all views in a single XML layout.
 */
@SuppressWarnings("all")
public final class ActivityServiceBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor from bind's lookups, and non-null for the binding's whole
   * lifetime.
   */
  @NonNull
  public final TextView btnSevOrder;

  @NonNull
  public final ImageView ivBuyBack;

  @NonNull
  public final LinearLayout llButtonsContainer;

  @NonNull
  public final LinearLayout llContentContainer;

  /**
   * llEmptyView and llContentContainer are both required. The layout must contain both views even
   * if only one is shown at a time, or bind throws.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView recyclerViewService;

  @NonNull
  public final Spinner spinnerVersionService;

  @NonNull
  public final TextView tvInverse;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * tvSpacer and tvSpacer2 are as mandatory as the other fields. If the layout drops either,
   * construction fails.
   */
  @NonNull
  public final TextView tvSpacer;

  @NonNull
  public final TextView tvSpacer2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, with all twelve views checked for null.
   */
  private ActivityServiceBuyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSevOrder, @NonNull ImageView ivBuyBack,
      @NonNull LinearLayout llButtonsContainer, @NonNull LinearLayout llContentContainer,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView recyclerViewService,
      @NonNull Spinner spinnerVersionService, @NonNull TextView tvInverse,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSpacer, @NonNull TextView tvSpacer2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSevOrder = btnSevOrder;
    this.ivBuyBack = ivBuyBack;
    this.llButtonsContainer = llButtonsContainer;
    this.llContentContainer = llContentContainer;
    this.llEmptyView = llEmptyView;
    this.recyclerViewService = recyclerViewService;
    this.spinnerVersionService = spinnerVersionService;
    this.tvInverse = tvInverse;
    this.tvSelectAll = tvSelectAll;
    this.tvSpacer = tvSpacer;
    this.tvSpacer2 = tvSpacer2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root starts detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root itself rather than the parent, and
    // that root is what bind searches.
    View root = inflater.inflate(R.layout.activity_service_buy, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBuyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was not found.
    int id;
    // Each null result breaks out of this labeled block, skipping the constructor. For example,
    // with spinner_version_service absent, the lookups from tv_inverse onward never run and the
    // message names spinner_version_service.
    missingId: {
      id = R.id.btn_sev_order;
      TextView btnSevOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSevOrder == null) {
        break missingId;
      }

      id = R.id.iv_buy_back;
      ImageView ivBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBack == null) {
        break missingId;
      }

      id = R.id.ll_buttons_container;
      LinearLayout llButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsContainer == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view_service;
      RecyclerView recyclerViewService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewService == null) {
        break missingId;
      }

      id = R.id.spinner_version_service;
      // findChildViewById casts to the variable's type, so the view at this id must be a Spinner
      // or the assignment throws a ClassCastException.
      Spinner spinnerVersionService = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVersionService == null) {
        break missingId;
      }

      id = R.id.tv_inverse;
      TextView tvInverse = ViewBindings.findChildViewById(rootView, id);
      if (tvInverse == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_spacer;
      TextView tvSpacer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacer == null) {
        break missingId;
      }

      id = R.id.tv_spacer2;
      TextView tvSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacer2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type causes a ClassCastException here.
      return new ActivityServiceBuyBinding((LinearLayout) rootView, btnSevOrder, ivBuyBack,
          llButtonsContainer, llContentContainer, llEmptyView, recyclerViewService,
          spinnerVersionService, tvInverse, tvSelectAll, tvSpacer, tvSpacer2, tvTitle);
    }
    // Resolves the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
