/*
 * Wraps the dialog_command layout so callers get typed references to its views instead of looking
 * each one up by id. Either inflate overload builds the view tree from R.layout.dialog_command and
 * hands its root to bind. bind resolves all 39 required ids under that root, throws an exception
 * naming the first id it cannot find, and otherwise passes every found view to the private
 * constructor. The resulting object holds references into that one view tree, so its fields point
 * at whatever views that tree contains, and a re-inflated layout needs a new binding.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fennoro.bayberry.R;

/**
 * Holds one final reference per required view plus the root. The constructor is called only from
 * bind, so a non-null instance means every listed view was present when it was bound.
 */
public final class DialogCommandBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot so callers can hand it to a dialog
   * or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike most containers here this child is a ConstraintLayout, so LayoutParams for views added
   * to it must be ConstraintLayout params.
   */
  @NonNull
  public final ConstraintLayout commandMultipleStyle;

  /**
   * A GridLayout, so children added to it take GridLayout.LayoutParams rather than LinearLayout
   * ones.
   */
  @NonNull
  public final GridLayout glCommandGrid;

  /**
   * The three close images share the ImageView type, so only the argument order in bind keeps each
   * one on its own field.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseSingle;

  @NonNull
  public final ImageView ivCloseSingleTwo;

  @NonNull
  public final LinearLayout llAutoRenew;

  /**
   * The ll_cmd_* views from here to llCmdSwitchIp are all LinearLayouts; because they share a
   * type, the compiler cannot catch two of them being swapped in the constructor call inside bind.
   */
  @NonNull
  public final LinearLayout llCmdAccessibility;

  @NonNull
  public final LinearLayout llCmdAppPermission;

  @NonNull
  public final LinearLayout llCmdChangeResolution;

  @NonNull
  public final LinearLayout llCmdCloseIp;

  @NonNull
  public final LinearLayout llCmdDeviceMaster;

  @NonNull
  public final LinearLayout llCmdFactoryReset;

  @NonNull
  public final LinearLayout llCmdHome;

  @NonNull
  public final LinearLayout llCmdIpLocate;

  @NonNull
  public final LinearLayout llCmdRestart;

  @NonNull
  public final LinearLayout llCmdRootOff;

  @NonNull
  public final LinearLayout llCmdRootOn;

  @NonNull
  public final LinearLayout llCmdSocks;

  @NonNull
  public final LinearLayout llCmdStartApp;

  @NonNull
  public final LinearLayout llCmdStopApp;

  @NonNull
  public final LinearLayout llCmdSwitchIp;

  @NonNull
  public final LinearLayout llCommandOne;

  @NonNull
  public final LinearLayout llCommandSingleGroup;

  /**
   * Despite its ll prefix this field is a FlexboxLayout from the flexbox library, so it cannot be
   * treated as a LinearLayout and its children use FlexboxLayout.LayoutParams.
   */
  @NonNull
  public final FlexboxLayout llCommandSingleGroupThree;

  @NonNull
  public final LinearLayout llCommandSingleGroupTwo;

  @NonNull
  public final LinearLayout llCommandSingleType;

  @NonNull
  public final LinearLayout llMoveGroup;

  @NonNull
  public final LinearLayout llRenew;

  /**
   * The TextViews from here down share one type as well, so their order in the constructor
   * parameters and in the call in bind must match one to one.
   */
  @NonNull
  public final TextView tvCommandDataFlag;

  @NonNull
  public final TextView tvCommandDownload;

  @NonNull
  public final TextView tvCommandIpProxy;

  @NonNull
  public final TextView tvCommandNewPhone;

  @NonNull
  public final TextView tvCommandPhoneId;

  @NonNull
  public final TextView tvCommandPhoneRemark;

  @NonNull
  public final TextView tvCommandRenewMode;

  @NonNull
  public final TextView tvCommandSaleName;

  @NonNull
  public final TextView tvCommandSaleNameValue;

  @NonNull
  public final TextView tvCommandTitle;

  @NonNull
  public final TextView tvCommandTry;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Adding a view
   * means adding a field, a parameter here, an assignment, a lookup in bind and an argument in the
   * same position of the call in bind.
   */
  private DialogCommandBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout commandMultipleStyle, @NonNull GridLayout glCommandGrid,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseSingle,
      @NonNull ImageView ivCloseSingleTwo, @NonNull LinearLayout llAutoRenew,
      @NonNull LinearLayout llCmdAccessibility, @NonNull LinearLayout llCmdAppPermission,
      @NonNull LinearLayout llCmdChangeResolution, @NonNull LinearLayout llCmdCloseIp,
      @NonNull LinearLayout llCmdDeviceMaster, @NonNull LinearLayout llCmdFactoryReset,
      @NonNull LinearLayout llCmdHome, @NonNull LinearLayout llCmdIpLocate,
      @NonNull LinearLayout llCmdRestart, @NonNull LinearLayout llCmdRootOff,
      @NonNull LinearLayout llCmdRootOn, @NonNull LinearLayout llCmdSocks,
      @NonNull LinearLayout llCmdStartApp, @NonNull LinearLayout llCmdStopApp,
      @NonNull LinearLayout llCmdSwitchIp, @NonNull LinearLayout llCommandOne,
      @NonNull LinearLayout llCommandSingleGroup, @NonNull FlexboxLayout llCommandSingleGroupThree,
      @NonNull LinearLayout llCommandSingleGroupTwo, @NonNull LinearLayout llCommandSingleType,
      @NonNull LinearLayout llMoveGroup, @NonNull LinearLayout llRenew,
      @NonNull TextView tvCommandDataFlag, @NonNull TextView tvCommandDownload,
      @NonNull TextView tvCommandIpProxy, @NonNull TextView tvCommandNewPhone,
      @NonNull TextView tvCommandPhoneId, @NonNull TextView tvCommandPhoneRemark,
      @NonNull TextView tvCommandRenewMode, @NonNull TextView tvCommandSaleName,
      @NonNull TextView tvCommandSaleNameValue, @NonNull TextView tvCommandTitle,
      @NonNull TextView tvCommandTry) {
    // Plain assignments with no checks; the non-null guarantee on every field comes from the
    // lookups in bind.
    this.rootView = rootView;
    this.commandMultipleStyle = commandMultipleStyle;
    this.glCommandGrid = glCommandGrid;
    this.ivClose = ivClose;
    this.ivCloseSingle = ivCloseSingle;
    this.ivCloseSingleTwo = ivCloseSingleTwo;
    this.llAutoRenew = llAutoRenew;
    this.llCmdAccessibility = llCmdAccessibility;
    this.llCmdAppPermission = llCmdAppPermission;
    this.llCmdChangeResolution = llCmdChangeResolution;
    this.llCmdCloseIp = llCmdCloseIp;
    this.llCmdDeviceMaster = llCmdDeviceMaster;
    this.llCmdFactoryReset = llCmdFactoryReset;
    this.llCmdHome = llCmdHome;
    this.llCmdIpLocate = llCmdIpLocate;
    this.llCmdRestart = llCmdRestart;
    this.llCmdRootOff = llCmdRootOff;
    this.llCmdRootOn = llCmdRootOn;
    this.llCmdSocks = llCmdSocks;
    this.llCmdStartApp = llCmdStartApp;
    this.llCmdStopApp = llCmdStopApp;
    this.llCmdSwitchIp = llCmdSwitchIp;
    this.llCommandOne = llCommandOne;
    this.llCommandSingleGroup = llCommandSingleGroup;
    this.llCommandSingleGroupThree = llCommandSingleGroupThree;
    this.llCommandSingleGroupTwo = llCommandSingleGroupTwo;
    this.llCommandSingleType = llCommandSingleType;
    this.llMoveGroup = llMoveGroup;
    this.llRenew = llRenew;
    this.tvCommandDataFlag = tvCommandDataFlag;
    this.tvCommandDownload = tvCommandDownload;
    this.tvCommandIpProxy = tvCommandIpProxy;
    this.tvCommandNewPhone = tvCommandNewPhone;
    this.tvCommandPhoneId = tvCommandPhoneId;
    this.tvCommandPhoneRemark = tvCommandPhoneRemark;
    this.tvCommandRenewMode = tvCommandRenewMode;
    this.tvCommandSaleName = tvCommandSaleName;
    this.tvCommandSaleNameValue = tvCommandSaleNameValue;
    this.tvCommandTitle = tvCommandTitle;
    this.tvCommandTry = tvCommandTry;
  }

  /**
   * Returns the same LinearLayout that was inflated or passed to bind, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root get no parent LayoutParams
   * until some container attaches the view.
   */
  @NonNull
  public static DialogCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false so that the root's layout_* attributes
   * become LayoutParams for that parent type, while attaching stays under this method's control.
   */
  @NonNull
  public static DialogCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_command, parent, false);
    // Attaching here instead of through the inflater's own flag keeps root as the layout root;
    // with attach true the inflater would return the parent instead. parent must be non-null
    // whenever attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of dialog_command, since the call at the end casts it
   * without a check; each id is searched across the whole subtree below it.
   */
  @NonNull
  public static DialogCommandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step writes id before its lookup, and break skips all later lookups and the return,
    // landing on the throw below. Example: if tv_command_title and tv_command_try are both absent,
    // only tv_command_title is reported, because it is checked first.
    missingId: {
      id = R.id.command_multiple_style;
      // findChildViewById searches the descendants of rootView, so a view nested deep inside
      // another container still binds. null means no view in the subtree carries that id, and if
      // two views share an id, the first one the traversal reaches is bound.
      ConstraintLayout commandMultipleStyle = ViewBindings.findChildViewById(rootView, id);
      if (commandMultipleStyle == null) {
        break missingId;
      }

      id = R.id.gl_command_grid;
      GridLayout glCommandGrid = ViewBindings.findChildViewById(rootView, id);
      if (glCommandGrid == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_single;
      ImageView ivCloseSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSingle == null) {
        break missingId;
      }

      id = R.id.iv_close_single_two;
      ImageView ivCloseSingleTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSingleTwo == null) {
        break missingId;
      }

      id = R.id.ll_auto_renew;
      LinearLayout llAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (llAutoRenew == null) {
        break missingId;
      }

      id = R.id.ll_cmd_accessibility;
      LinearLayout llCmdAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (llCmdAccessibility == null) {
        break missingId;
      }

      id = R.id.ll_cmd_app_permission;
      LinearLayout llCmdAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (llCmdAppPermission == null) {
        break missingId;
      }

      id = R.id.ll_cmd_change_resolution;
      LinearLayout llCmdChangeResolution = ViewBindings.findChildViewById(rootView, id);
      if (llCmdChangeResolution == null) {
        break missingId;
      }

      id = R.id.ll_cmd_close_ip;
      LinearLayout llCmdCloseIp = ViewBindings.findChildViewById(rootView, id);
      if (llCmdCloseIp == null) {
        break missingId;
      }

      id = R.id.ll_cmd_device_master;
      LinearLayout llCmdDeviceMaster = ViewBindings.findChildViewById(rootView, id);
      if (llCmdDeviceMaster == null) {
        break missingId;
      }

      id = R.id.ll_cmd_factory_reset;
      LinearLayout llCmdFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (llCmdFactoryReset == null) {
        break missingId;
      }

      id = R.id.ll_cmd_home;
      LinearLayout llCmdHome = ViewBindings.findChildViewById(rootView, id);
      if (llCmdHome == null) {
        break missingId;
      }

      id = R.id.ll_cmd_ip_locate;
      LinearLayout llCmdIpLocate = ViewBindings.findChildViewById(rootView, id);
      if (llCmdIpLocate == null) {
        break missingId;
      }

      id = R.id.ll_cmd_restart;
      LinearLayout llCmdRestart = ViewBindings.findChildViewById(rootView, id);
      if (llCmdRestart == null) {
        break missingId;
      }

      id = R.id.ll_cmd_root_off;
      LinearLayout llCmdRootOff = ViewBindings.findChildViewById(rootView, id);
      if (llCmdRootOff == null) {
        break missingId;
      }

      id = R.id.ll_cmd_root_on;
      LinearLayout llCmdRootOn = ViewBindings.findChildViewById(rootView, id);
      if (llCmdRootOn == null) {
        break missingId;
      }

      id = R.id.ll_cmd_socks;
      LinearLayout llCmdSocks = ViewBindings.findChildViewById(rootView, id);
      if (llCmdSocks == null) {
        break missingId;
      }

      id = R.id.ll_cmd_start_app;
      LinearLayout llCmdStartApp = ViewBindings.findChildViewById(rootView, id);
      if (llCmdStartApp == null) {
        break missingId;
      }

      id = R.id.ll_cmd_stop_app;
      LinearLayout llCmdStopApp = ViewBindings.findChildViewById(rootView, id);
      if (llCmdStopApp == null) {
        break missingId;
      }

      id = R.id.ll_cmd_switch_ip;
      LinearLayout llCmdSwitchIp = ViewBindings.findChildViewById(rootView, id);
      if (llCmdSwitchIp == null) {
        break missingId;
      }

      id = R.id.ll_command_one;
      LinearLayout llCommandOne = ViewBindings.findChildViewById(rootView, id);
      if (llCommandOne == null) {
        break missingId;
      }

      id = R.id.ll_command_single_group;
      LinearLayout llCommandSingleGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCommandSingleGroup == null) {
        break missingId;
      }

      id = R.id.ll_command_single_group_three;
      // The generic lookup result is cast to FlexboxLayout by this assignment, so a view with this
      // id of another type throws ClassCastException here instead of the missing-view exception.
      FlexboxLayout llCommandSingleGroupThree = ViewBindings.findChildViewById(rootView, id);
      if (llCommandSingleGroupThree == null) {
        break missingId;
      }

      id = R.id.ll_command_single_group_two;
      LinearLayout llCommandSingleGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (llCommandSingleGroupTwo == null) {
        break missingId;
      }

      id = R.id.ll_command_single_type;
      LinearLayout llCommandSingleType = ViewBindings.findChildViewById(rootView, id);
      if (llCommandSingleType == null) {
        break missingId;
      }

      id = R.id.ll_move_group;
      LinearLayout llMoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (llMoveGroup == null) {
        break missingId;
      }

      id = R.id.ll_renew;
      LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
      if (llRenew == null) {
        break missingId;
      }

      id = R.id.tv_command_data_flag;
      TextView tvCommandDataFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandDataFlag == null) {
        break missingId;
      }

      id = R.id.tv_command_download;
      TextView tvCommandDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandDownload == null) {
        break missingId;
      }

      id = R.id.tv_command_ip_proxy;
      TextView tvCommandIpProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandIpProxy == null) {
        break missingId;
      }

      id = R.id.tv_command_new_phone;
      TextView tvCommandNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandNewPhone == null) {
        break missingId;
      }

      id = R.id.tv_command_phone_id;
      TextView tvCommandPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandPhoneId == null) {
        break missingId;
      }

      id = R.id.tv_command_phone_remark;
      TextView tvCommandPhoneRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandPhoneRemark == null) {
        break missingId;
      }

      id = R.id.tv_command_renew_mode;
      TextView tvCommandRenewMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandRenewMode == null) {
        break missingId;
      }

      id = R.id.tv_command_sale_name;
      TextView tvCommandSaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandSaleName == null) {
        break missingId;
      }

      id = R.id.tv_command_sale_name_value;
      TextView tvCommandSaleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandSaleNameValue == null) {
        break missingId;
      }

      id = R.id.tv_command_title;
      TextView tvCommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandTitle == null) {
        break missingId;
      }

      // Last of the 39 lookups; getting past it means every required id resolved.
      id = R.id.tv_command_try;
      TextView tvCommandTry = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandTry == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. The arguments are positional and must follow
      // the constructor's parameter order exactly, since many neighbours share a type.
      return new DialogCommandBinding((LinearLayout) rootView, commandMultipleStyle, glCommandGrid,
          ivClose, ivCloseSingle, ivCloseSingleTwo, llAutoRenew, llCmdAccessibility,
          llCmdAppPermission, llCmdChangeResolution, llCmdCloseIp, llCmdDeviceMaster,
          llCmdFactoryReset, llCmdHome, llCmdIpLocate, llCmdRestart, llCmdRootOff, llCmdRootOn,
          llCmdSocks, llCmdStartApp, llCmdStopApp, llCmdSwitchIp, llCommandOne, llCommandSingleGroup,
          llCommandSingleGroupThree, llCommandSingleGroupTwo, llCommandSingleType, llMoveGroup,
          llRenew, tvCommandDataFlag, tvCommandDownload, tvCommandIpProxy, tvCommandNewPhone,
          tvCommandPhoneId, tvCommandPhoneRemark, tvCommandRenewMode, tvCommandSaleName,
          tvCommandSaleNameValue, tvCommandTitle, tvCommandTry);
    }
    // getResourceName turns the int id into its full resource name of the form package:id/entry. A
    // missing tv_command_try, for example, yields a message ending in id/tv_command_try, which is
    // easier to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a view this binding declares non-null; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
