/*
 * Builds and holds the views of the activity_service_payment layout. inflate creates the view tree
 * and passes its root to bind, which finds twelve required child views by ID and stores them in
 * public final fields next to the root LinearLayout. Callers keep the returned object and reach
 * views through its fields instead of repeating lookups, and getRoot supplies the view to display.
 * The constructor is private, so bind is the only way to get an instance: it either returns a
 * binding with every field set or throws at the first absent ID.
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

public final class ActivityServicePaymentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot and typed LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPayPaymentSev;

  @NonNull
  public final ImageView ipTypeArrow;

  @NonNull
  public final ImageView ivBuyBack;

  @NonNull
  public final ImageView ivPaymentSevIcon;

  @NonNull
  public final LinearLayout llPaymentSev;

  @NonNull
  public final LinearLayout llSelectedIp;

  @NonNull
  public final NoInterceptRecyclerView recyclerSevPrice;

  @NonNull
  public final TextView tvPaymentSevName;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSelectedIpType;

  @NonNull
  public final TextView tvTitlePayment;

  @NonNull
  public final TextView tvTotalPrice;

  private ActivityServicePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPayPaymentSev, @NonNull ImageView ipTypeArrow,
      @NonNull ImageView ivBuyBack, @NonNull ImageView ivPaymentSevIcon,
      @NonNull LinearLayout llPaymentSev, @NonNull LinearLayout llSelectedIp,
      @NonNull NoInterceptRecyclerView recyclerSevPrice, @NonNull TextView tvPaymentSevName,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvSelectedIpType,
      @NonNull TextView tvTitlePayment, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnPayPaymentSev = btnPayPaymentSev;
    this.ipTypeArrow = ipTypeArrow;
    this.ivBuyBack = ivBuyBack;
    this.ivPaymentSevIcon = ivPaymentSevIcon;
    this.llPaymentSev = llPaymentSev;
    this.llSelectedIp = llSelectedIp;
    this.recyclerSevPrice = recyclerSevPrice;
    this.tvPaymentSevName = tvPaymentSevName;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectedIpType = tvSelectedIpType;
    this.tvTitlePayment = tvTitlePayment;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach forced to false lets the inflater take layout params from
    // parent without adding the view; attaching by hand afterwards keeps bind receiving the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_service_payment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicePaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.btn_pay_payment_sev;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the ID; lookups run in this fixed order and stop at the first miss.
      TextView btnPayPaymentSev = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPaymentSev == null) {
        break missingId;
      }

      id = R.id.ip_type_arrow;
      ImageView ipTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ipTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_buy_back;
      ImageView ivBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBack == null) {
        break missingId;
      }

      id = R.id.iv_payment_sev_icon;
      ImageView ivPaymentSevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSevIcon == null) {
        break missingId;
      }

      id = R.id.ll_payment_sev;
      LinearLayout llPaymentSev = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentSev == null) {
        break missingId;
      }

      id = R.id.ll_selected_ip;
      LinearLayout llSelectedIp = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedIp == null) {
        break missingId;
      }

      id = R.id.recycler_sev_price;
      NoInterceptRecyclerView recyclerSevPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSevPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment_sev_name;
      TextView tvPaymentSevName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSevName == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_ip_type;
      TextView tvSelectedIpType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedIpType == null) {
        break missingId;
      }

      id = R.id.tv_title_payment;
      TextView tvTitlePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePayment == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityServicePaymentBinding((LinearLayout) rootView, btnPayPaymentSev,
          ipTypeArrow, ivBuyBack, ivPaymentSevIcon, llPaymentSev, llSelectedIp, recyclerSevPrice,
          tvPaymentSevName, tvSelectedCount, tvSelectedIpType, tvTitlePayment, tvTotalPrice);
    }
    // Reached only through a break; for example, a layout lacking tv_selected_count and
    // tv_total_price reports only tv_selected_count, as package:id/tv_selected_count, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
