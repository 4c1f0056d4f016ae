/*
 * Binds the dialog_payment layout's views to typed fields: three LinearLayout rows and the
 * tvCoinAmount text. The inflate overloads inflate the layout and hand its root to bind, which
 * finds each child by id in order and throws naming the first one absent, so a returned instance
 * always holds all four views.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llHemacoin;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvCoinAmount;

  private DialogPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llHemacoin, @NonNull LinearLayout llWechat,
      @NonNull TextView tvCoinAmount) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llHemacoin = llHemacoin;
    this.llWechat = llWechat;
    this.tvCoinAmount = tvCoinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; attaching through addView keeps the layout
    // root as the value handed to bind, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // With the three rows found and tv_coin_amount absent, id is R.id.tv_coin_amount at the break,
    // so the exception names that text view.
    missingId: {
      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_hemacoin;
      LinearLayout llHemacoin = ViewBindings.findChildViewById(rootView, id);
      if (llHemacoin == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new DialogPaymentBinding((LinearLayout) rootView, llAlipay, llHemacoin, llWechat,
          tvCoinAmount);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
