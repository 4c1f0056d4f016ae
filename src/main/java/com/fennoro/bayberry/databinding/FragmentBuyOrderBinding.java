/*
 * Wraps the inflated fragment_buy_order layout, whose root is a TouchDispatchLayout, and exposes
 * its thirteen looked-up child views plus the root itself as final typed fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so an instance
 * exists only when every view was found. The root is stored twice: once as rootView behind getRoot
 * and once as the public touchDispatchLayout field, both the same object. The first missing id, in
 * lookup order, aborts binding with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.view.NoInterceptRecyclerView;
import com.fennoro.bayberry.view.TouchDispatchLayout;

public final class FragmentBuyOrderBinding implements ViewBinding {
  /**
   * Private; reached through getRoot and also shared with touchDispatchLayout.
   */
  @NonNull
  private final TouchDispatchLayout rootView;

  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final LinearLayout llSelectService;

  @NonNull
  public final NoInterceptRecyclerView recyclerViewBuy;

  @NonNull
  public final NoInterceptRecyclerView recyclerViewDuration;

  /**
   * Same object as the root: bind casts the root instead of searching by id, so this field can
   * never be reported as a missing view.
   */
  @NonNull
  public final TouchDispatchLayout touchDispatchLayout;

  @NonNull
  public final TextView tvCloudPhoneDesc;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSelectedService;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Receives the root twice, as rootView and touchDispatchLayout; bind passes the same view for
   * both, so the two fields always agree.
   */
  private FragmentBuyOrderBinding(@NonNull TouchDispatchLayout rootView,
      @NonNull TextView btnDecrease, @NonNull TextView btnIncrease, @NonNull TextView btnPay,
      @NonNull ImageView ivPaymentIcon, @NonNull LinearLayout llPaymentMethod,
      @NonNull LinearLayout llSelectService, @NonNull NoInterceptRecyclerView recyclerViewBuy,
      @NonNull NoInterceptRecyclerView recyclerViewDuration,
      @NonNull TouchDispatchLayout touchDispatchLayout, @NonNull TextView tvCloudPhoneDesc,
      @NonNull TextView tvPaymentName, @NonNull TextView tvQuantity,
      @NonNull TextView tvSelectedService, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnPay = btnPay;
    this.ivPaymentIcon = ivPaymentIcon;
    this.llPaymentMethod = llPaymentMethod;
    this.llSelectService = llSelectService;
    this.recyclerViewBuy = recyclerViewBuy;
    this.recyclerViewDuration = recyclerViewDuration;
    this.touchDispatchLayout = touchDispatchLayout;
    this.tvCloudPhoneDesc = tvCloudPhoneDesc;
    this.tvPaymentName = tvPaymentName;
    this.tvQuantity = tvQuantity;
    this.tvSelectedService = tvSelectedService;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public TouchDispatchLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; prefer the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; null is
   * only acceptable with false.
   */
  @NonNull
  public static FragmentBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the returned View is the layout root, which bind must
    // receive; giving parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_buy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding the view before bind is fine because bind only searches inside root and never looks
    // at its parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere if it has these ids; a view of the wrong class at a
   * matching id fails with ClassCastException at its typed assignment, not with the missing-view
   * error.
   */
  @NonNull
  public static FragmentBuyOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id left on the failing lookup, while success
    // returns from inside it. Example: btn_decrease and btn_increase found, btn_pay absent, so id
    // is R.id.btn_pay and the message names it.
    missingId: {
      id = R.id.btn_decrease;
      TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_select_service;
      LinearLayout llSelectService = ViewBindings.findChildViewById(rootView, id);
      if (llSelectService == null) {
        break missingId;
      }

      id = R.id.recycler_view_buy;
      NoInterceptRecyclerView recyclerViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBuy == null) {
        break missingId;
      }

      id = R.id.recycler_view_duration;
      NoInterceptRecyclerView recyclerViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDuration == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, and the cast runs only after the first eight lookups
      // succeed, so a root of another class then fails with ClassCastException rather than the
      // missing-view message.
      TouchDispatchLayout touchDispatchLayout = (TouchDispatchLayout) rootView;

      id = R.id.tv_cloud_phone_desc;
      TextView tvCloudPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_selected_service;
      TextView tvSelectedService = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedService == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Casts rootView again; this yields the same object already held in touchDispatchLayout.
      return new FragmentBuyOrderBinding((TouchDispatchLayout) rootView, btnDecrease, btnIncrease,
          btnPay, ivPaymentIcon, llPaymentMethod, llSelectService, recyclerViewBuy,
          recyclerViewDuration, touchDispatchLayout, tvCloudPhoneDesc, tvPaymentName, tvQuantity,
          tvSelectedService, tvTotalPrice);
    }
    // Runs only after a break; getResourceName turns id into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
