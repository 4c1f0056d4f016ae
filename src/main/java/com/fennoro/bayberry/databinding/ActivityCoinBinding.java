/*
 * Binds the activity_coin layout and holds fifteen of its child views as final fields next to the
 * LinearLayout root. Callers either inflate, which routes through bind, or call bind on a view
 * they already inflated. bind resolves the IDs one by one in a fixed order, and it only builds the
 * object when every one is found. Otherwise it throws a NullPointerException that names the first
 * ID it could not resolve.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btn1000;

  @NonNull
  public final AppCompatButton btn2000;

  @NonNull
  public final AppCompatButton btn3000;

  @NonNull
  public final AppCompatButton btn5000;

  @NonNull
  public final AppCompatButton btnCustom;

  @NonNull
  public final FrameLayout btnCustomContainer;

  /**
   * Typed as TextView, not as a button, so the layout entry only has to be some TextView.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final ImageView coinIvIcon;

  @NonNull
  public final TextView coinTvText;

  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView ivBuyBack;

  @NonNull
  public final LinearLayout llPaymentMethod;

  /**
   * Declared as plain View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvHemaCoinBalance;

  /**
   * Private, so the only way to obtain a binding is through bind, which hands in views that were
   * all found.
   */
  private ActivityCoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn1000,
      @NonNull AppCompatButton btn2000, @NonNull AppCompatButton btn3000,
      @NonNull AppCompatButton btn5000, @NonNull AppCompatButton btnCustom,
      @NonNull FrameLayout btnCustomContainer, @NonNull TextView btnPay,
      @NonNull TextView coinAmount, @NonNull ImageView coinIvIcon, @NonNull TextView coinTvText,
      @NonNull EditText etCustomAmount, @NonNull ImageView ivBuyBack,
      @NonNull LinearLayout llPaymentMethod, @NonNull View placeholder,
      @NonNull TextView tvHemaCoinBalance) {
    this.rootView = rootView;
    this.btn1000 = btn1000;
    this.btn2000 = btn2000;
    this.btn3000 = btn3000;
    this.btn5000 = btn5000;
    this.btnCustom = btnCustom;
    this.btnCustomContainer = btnCustomContainer;
    this.btnPay = btnPay;
    this.coinAmount = coinAmount;
    this.coinIvIcon = coinIvIcon;
    this.coinTvText = coinTvText;
    this.etCustomAmount = etCustomAmount;
    this.ivBuyBack = ivBuyBack;
    this.llPaymentMethod = llPaymentMethod;
    this.placeholder = placeholder;
    this.tvHemaCoinBalance = tvHemaCoinBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes the root's layout
    // params, and the manual addView attaches it. That call throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break, id is the ID that failed. Checks
    // run in the order written. If btn_pay and placeholder were both absent, btn_pay is reported
    // because it is checked first.
    missingId: {
      id = R.id.btn_1000;
      // findChildViewById is generic, so assigning its result casts it. A view with this ID but of
      // another class throws ClassCastException here instead of reaching the null check.
      AppCompatButton btn1000 = ViewBindings.findChildViewById(rootView, id);
      if (btn1000 == null) {
        break missingId;
      }

      id = R.id.btn_2000;
      AppCompatButton btn2000 = ViewBindings.findChildViewById(rootView, id);
      if (btn2000 == null) {
        break missingId;
      }

      id = R.id.btn_3000;
      AppCompatButton btn3000 = ViewBindings.findChildViewById(rootView, id);
      if (btn3000 == null) {
        break missingId;
      }

      id = R.id.btn_5000;
      AppCompatButton btn5000 = ViewBindings.findChildViewById(rootView, id);
      if (btn5000 == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      AppCompatButton btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_custom_container;
      FrameLayout btnCustomContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomContainer == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.coin_iv_icon;
      ImageView coinIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIvIcon == null) {
        break missingId;
      }

      id = R.id.coin_tv_text;
      TextView coinTvText = ViewBindings.findChildViewById(rootView, id);
      if (coinTvText == null) {
        break missingId;
      }

      id = R.id.et_custom_amount;
      EditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.iv_buy_back;
      ImageView ivBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBack == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_hema_coin_balance;
      TextView tvHemaCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHemaCoinBalance == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // fifteen lookups have passed.
      return new ActivityCoinBinding((LinearLayout) rootView, btn1000, btn2000, btn3000, btn5000,
          btnCustom, btnCustomContainer, btnPay, coinAmount, coinIvIcon, coinTvText, etCustomAmount,
          ivBuyBack, llPaymentMethod, placeholder, tvHemaCoinBalance);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
