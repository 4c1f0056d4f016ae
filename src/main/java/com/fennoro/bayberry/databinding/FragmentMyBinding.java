/*
 * Wraps the inflated fragment_my layout, whose root is a ScrollView, and holds typed references to
 * its eighteen child views so callers can reach them without repeated lookups. Instances come only
 * from bind. Both inflate overloads end in bind after inflating the layout. bind looks up every
 * required id in a fixed order and fails on the first one it cannot find. Every field is final and
 * non-null, so a binding stays tied to one inflated view tree for its whole life.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cloudPhoneTransfer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRechargeArrow;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMyCustom;

  @NonNull
  public final LinearLayout llMyHelp;

  @NonNull
  public final LinearLayout llMyPreserveRecorder;

  @NonNull
  public final LinearLayout llMyReserve;

  @NonNull
  public final LinearLayout llMyVersion;

  @NonNull
  public final LinearLayout llOpsAuth;

  @NonNull
  public final LinearLayout llOrderRecord;

  @NonNull
  public final LinearLayout previewSet;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvExpireNum;

  @NonNull
  public final TextView tvGoRecharge;

  @NonNull
  public final TextView tvHemaCoin;

  @NonNull
  public final TextView tvMyVersion;

  @NonNull
  public final TextView tvUserAccount;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private FragmentMyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cloudPhoneTransfer, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRechargeArrow, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llMyCustom, @NonNull LinearLayout llMyHelp,
      @NonNull LinearLayout llMyPreserveRecorder, @NonNull LinearLayout llMyReserve,
      @NonNull LinearLayout llMyVersion, @NonNull LinearLayout llOpsAuth,
      @NonNull LinearLayout llOrderRecord, @NonNull LinearLayout previewSet,
      @NonNull TextView tvDeviceNum, @NonNull TextView tvExpireNum, @NonNull TextView tvGoRecharge,
      @NonNull TextView tvHemaCoin, @NonNull TextView tvMyVersion, @NonNull TextView tvUserAccount) {
    this.rootView = rootView;
    this.cloudPhoneTransfer = cloudPhoneTransfer;
    this.ivLogo = ivLogo;
    this.ivRechargeArrow = ivRechargeArrow;
    this.llLogout = llLogout;
    this.llMyCustom = llMyCustom;
    this.llMyHelp = llMyHelp;
    this.llMyPreserveRecorder = llMyPreserveRecorder;
    this.llMyReserve = llMyReserve;
    this.llMyVersion = llMyVersion;
    this.llOpsAuth = llOpsAuth;
    this.llOrderRecord = llOrderRecord;
    this.previewSet = previewSet;
    this.tvDeviceNum = tvDeviceNum;
    this.tvExpireNum = tvExpireNum;
    this.tvGoRecharge = tvGoRecharge;
    this.tvHemaCoin = tvHemaCoin;
    this.tvMyVersion = tvMyVersion;
    this.tvUserAccount = tvUserAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returning the narrower ScrollView type spares callers a cast when they need scroll-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout root's layout_ attributes into layout
    // params, and the root stays detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type. inflate then returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // Each lookup stores its id first and then breaks out on null, skipping the return and falling
    // through to the throw. Lookups run in field order, so if both tv_device_num and
    // tv_user_account are absent, the message names tv_device_num.
    missingId: {
      id = R.id.cloud_phone_transfer;
      // The result type is inferred from the variable. A view of a different class under this id
      // makes the assignment throw ClassCastException instead of taking the missing-view path.
      LinearLayout cloudPhoneTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cloudPhoneTransfer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_recharge_arrow;
      ImageView ivRechargeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeArrow == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_my_custom;
      LinearLayout llMyCustom = ViewBindings.findChildViewById(rootView, id);
      if (llMyCustom == null) {
        break missingId;
      }

      id = R.id.ll_my_help;
      LinearLayout llMyHelp = ViewBindings.findChildViewById(rootView, id);
      if (llMyHelp == null) {
        break missingId;
      }

      id = R.id.ll_my_preserve_recorder;
      LinearLayout llMyPreserveRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMyPreserveRecorder == null) {
        break missingId;
      }

      id = R.id.ll_my_reserve;
      LinearLayout llMyReserve = ViewBindings.findChildViewById(rootView, id);
      if (llMyReserve == null) {
        break missingId;
      }

      id = R.id.ll_my_version;
      LinearLayout llMyVersion = ViewBindings.findChildViewById(rootView, id);
      if (llMyVersion == null) {
        break missingId;
      }

      id = R.id.ll_ops_auth;
      LinearLayout llOpsAuth = ViewBindings.findChildViewById(rootView, id);
      if (llOpsAuth == null) {
        break missingId;
      }

      id = R.id.ll_order_record;
      LinearLayout llOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRecord == null) {
        break missingId;
      }

      id = R.id.preview_set;
      LinearLayout previewSet = ViewBindings.findChildViewById(rootView, id);
      if (previewSet == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_expire_num;
      TextView tvExpireNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireNum == null) {
        break missingId;
      }

      id = R.id.tv_go_recharge;
      TextView tvGoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecharge == null) {
        break missingId;
      }

      id = R.id.tv_hema_coin;
      TextView tvHemaCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHemaCoin == null) {
        break missingId;
      }

      id = R.id.tv_my_version;
      TextView tvMyVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast assumes the root is a ScrollView,
      // and any other root type fails here.
      return new FragmentMyBinding((ScrollView) rootView, cloudPhoneTransfer, ivLogo,
          ivRechargeArrow, llLogout, llMyCustom, llMyHelp, llMyPreserveRecorder, llMyReserve,
          llMyVersion, llOpsAuth, llOrderRecord, previewSet, tvDeviceNum, tvExpireNum,
          tvGoRecharge, tvHemaCoin, tvMyVersion, tvUserAccount);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in line with the non-null contract of
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
