/*
 * Binds the activity_reserve layout by inflating it or taking an already inflated root, finding
 * fifteen required child views by id and keeping them in public final fields next to the
 * LinearLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so a binding exists only when every view was found. Lookups run in a fixed
 * order, and the first id that is absent ends the search with a NullPointerException that names
 * it. Each call builds a new binding over its own view tree, and instances share no state.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.view.NoInterceptRecyclerView;

/**
 * Provides direct references to all views in a single XML layout.
 */
@SuppressWarnings("all")
public final class ActivityReserveBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot; the cast in bind makes it a LinearLayout, so
   * getRoot can narrow its return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup in bind. None can be
   * null, because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final TextView btnDecreaseReserve;

  @NonNull
  public final TextView btnIncreaseReserve;

  @NonNull
  public final TextView btnPayReserve;

  @NonNull
  public final CheckBox cbAgreeReserve;

  @NonNull
  public final EditText etPhoneReserve;

  @NonNull
  public final ImageView ivBackReserve;

  @NonNull
  public final ImageView ivPaymentIconReserve;

  @NonNull
  public final LinearLayout llPaymentMethodReserve;

  @NonNull
  public final LinearLayout llSelectServiceReserve;

  /**
   * Both list fields are typed as NoInterceptRecyclerView, so the layout must declare that class
   * at these ids. findChildViewById casts to the variable's type, so a different view class at
   * either id fails with a ClassCastException in bind.
   */
  @NonNull
  public final NoInterceptRecyclerView recyclerViewDurationReserve;

  @NonNull
  public final NoInterceptRecyclerView recyclerViewReserve;

  @NonNull
  public final TextView tvPaymentNameReserve;

  @NonNull
  public final TextView tvQuantityReserve;

  @NonNull
  public final TextView tvSelectedServiceReserve;

  @NonNull
  public final TextView tvTotalPriceReserve;

  /**
   * Private, so bind is the only entry point and every instance has all fifteen views present.
   */
  private ActivityReserveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDecreaseReserve, @NonNull TextView btnIncreaseReserve,
      @NonNull TextView btnPayReserve, @NonNull CheckBox cbAgreeReserve,
      @NonNull EditText etPhoneReserve, @NonNull ImageView ivBackReserve,
      @NonNull ImageView ivPaymentIconReserve, @NonNull LinearLayout llPaymentMethodReserve,
      @NonNull LinearLayout llSelectServiceReserve,
      @NonNull NoInterceptRecyclerView recyclerViewDurationReserve,
      @NonNull NoInterceptRecyclerView recyclerViewReserve,
      @NonNull TextView tvPaymentNameReserve, @NonNull TextView tvQuantityReserve,
      @NonNull TextView tvSelectedServiceReserve, @NonNull TextView tvTotalPriceReserve) {
    this.rootView = rootView;
    this.btnDecreaseReserve = btnDecreaseReserve;
    this.btnIncreaseReserve = btnIncreaseReserve;
    this.btnPayReserve = btnPayReserve;
    this.cbAgreeReserve = cbAgreeReserve;
    this.etPhoneReserve = etPhoneReserve;
    this.ivBackReserve = ivBackReserve;
    this.ivPaymentIconReserve = ivPaymentIconReserve;
    this.llPaymentMethodReserve = llPaymentMethodReserve;
    this.llSelectServiceReserve = llSelectServiceReserve;
    this.recyclerViewDurationReserve = recyclerViewDurationReserve;
    this.recyclerViewReserve = recyclerViewReserve;
    this.tvPaymentNameReserve = tvPaymentNameReserve;
    this.tvQuantityReserve = tvQuantityReserve;
    this.tvSelectedServiceReserve = tvSelectedServiceReserve;
    this.tvTotalPriceReserve = tvTotalPriceReserve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs. The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_reserve, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReserveBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it is exactly the id that was
    // missing, and the error path reads it outside the block.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw. Only the first gap in this order is reported. For example, if both
    // et_phone_reserve and iv_back_reserve are absent, the message names et_phone_reserve and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_decrease_reserve;
      TextView btnDecreaseReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseReserve == null) {
        break missingId;
      }

      id = R.id.btn_increase_reserve;
      TextView btnIncreaseReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseReserve == null) {
        break missingId;
      }

      id = R.id.btn_pay_reserve;
      TextView btnPayReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnPayReserve == null) {
        break missingId;
      }

      id = R.id.cb_agree_reserve;
      CheckBox cbAgreeReserve = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeReserve == null) {
        break missingId;
      }

      id = R.id.et_phone_reserve;
      EditText etPhoneReserve = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneReserve == null) {
        break missingId;
      }

      id = R.id.iv_back_reserve;
      ImageView ivBackReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivBackReserve == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon_reserve;
      ImageView ivPaymentIconReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIconReserve == null) {
        break missingId;
      }

      id = R.id.ll_payment_method_reserve;
      LinearLayout llPaymentMethodReserve = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethodReserve == null) {
        break missingId;
      }

      id = R.id.ll_select_service_reserve;
      LinearLayout llSelectServiceReserve = ViewBindings.findChildViewById(rootView, id);
      if (llSelectServiceReserve == null) {
        break missingId;
      }

      id = R.id.recycler_view_duration_reserve;
      NoInterceptRecyclerView recyclerViewDurationReserve = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDurationReserve == null) {
        break missingId;
      }

      id = R.id.recycler_view_reserve;
      NoInterceptRecyclerView recyclerViewReserve = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReserve == null) {
        break missingId;
      }

      id = R.id.tv_payment_name_reserve;
      TextView tvPaymentNameReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentNameReserve == null) {
        break missingId;
      }

      id = R.id.tv_quantity_reserve;
      TextView tvQuantityReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityReserve == null) {
        break missingId;
      }

      id = R.id.tv_selected_service_reserve;
      TextView tvSelectedServiceReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedServiceReserve == null) {
        break missingId;
      }

      id = R.id.tv_total_price_reserve;
      TextView tvTotalPriceReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceReserve == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, even when all children were found.
      return new ActivityReserveBinding((LinearLayout) rootView, btnDecreaseReserve,
          btnIncreaseReserve, btnPayReserve, cbAgreeReserve, etPhoneReserve, ivBackReserve,
          ivPaymentIconReserve, llPaymentMethodReserve, llSelectServiceReserve,
          recyclerViewDurationReserve, recyclerViewReserve, tvPaymentNameReserve,
          tvQuantityReserve, tvSelectedServiceReserve, tvTotalPriceReserve);
    }
    // Turns the numeric id into its package-qualified resource name, so the message names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
