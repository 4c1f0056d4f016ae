/*
 * Binds the activity_renew_pay layout, holding twelve required children under a LinearLayout root:
 * seven TextViews, two ImageViews, two LinearLayouts and a RecyclerView. The two inflate overloads
 * build the tree from the layout resource and feed it to bind. bind checks the ids one after
 * another and either constructs the binding from all twelve or throws a NullPointerException
 * naming the first missing id. Nothing is looked up again after construction: the fields keep the
 * exact View instances found during bind.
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

public final class ActivityRenewPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, not a Button; bind finds btn_pay as a TextView, so any TextView subclass in
   * the layout satisfies it.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRenewPaymentIcon;

  @NonNull
  public final LinearLayout llRenewPayMethod;

  @NonNull
  public final LinearLayout llSelectService;

  @NonNull
  public final RecyclerView recyclerViewRenewPrice;

  @NonNull
  public final TextView tvRenewPaymentName;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSelectedService;

  @NonNull
  public final TextView tvSelectedVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Takes twelve views plus root, in the same order as bind's lookups; six consecutive TextView
   * parameters mean a reordered argument list would compile and silently cross the fields.
   */
  private ActivityRenewPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView ivBack, @NonNull ImageView ivRenewPaymentIcon,
      @NonNull LinearLayout llRenewPayMethod, @NonNull LinearLayout llSelectService,
      @NonNull RecyclerView recyclerViewRenewPrice, @NonNull TextView tvRenewPaymentName,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvSelectedService,
      @NonNull TextView tvSelectedVersion, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivBack = ivBack;
    this.ivRenewPaymentIcon = ivRenewPaymentIcon;
    this.llRenewPayMethod = llRenewPayMethod;
    this.llSelectService = llSelectService;
    this.recyclerViewRenewPrice = recyclerViewRenewPrice;
    this.tvRenewPaymentName = tvRenewPaymentName;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectedService = tvSelectedService;
    this.tvSelectedVersion = tvSelectedVersion;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root receives no parent-specific layout params and
    // is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_renew_pay, parent, false);
    // Attaching happens after inflation, with the parent-derived layout params already on root; a
    // true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewPayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Worked case: a layout lacking only tv_selected_count resolves the first seven ids, sets id
    // to R.id.tv_selected_count and breaks out. It never reaches tv_selected_service,
    // tv_selected_version, tv_title or tv_total_price.
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_renew_payment_icon;
      ImageView ivRenewPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewPaymentIcon == null) {
        break missingId;
      }

      id = R.id.ll_renew_pay_method;
      LinearLayout llRenewPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (llRenewPayMethod == null) {
        break missingId;
      }

      id = R.id.ll_select_service;
      LinearLayout llSelectService = ViewBindings.findChildViewById(rootView, id);
      if (llSelectService == null) {
        break missingId;
      }

      id = R.id.recycler_view_renew_price;
      RecyclerView recyclerViewRenewPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRenewPrice == null) {
        break missingId;
      }

      id = R.id.tv_renew_payment_name;
      TextView tvRenewPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_service;
      TextView tvSelectedService = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedService == null) {
        break missingId;
      }

      id = R.id.tv_selected_version;
      TextView tvSelectedVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Only this return leaves the labelled block normally; each break skips it and falls through
      // to the throw below.
      return new ActivityRenewPayBinding((LinearLayout) rootView, btnPay, ivBack, ivRenewPaymentIcon,
          llRenewPayMethod, llSelectService, recyclerViewRenewPrice, tvRenewPaymentName,
          tvSelectedCount, tvSelectedService, tvSelectedVersion, tvTitle, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException; callers that catch it see the
    // resource name, for example package:id/tv_total_price, in getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
