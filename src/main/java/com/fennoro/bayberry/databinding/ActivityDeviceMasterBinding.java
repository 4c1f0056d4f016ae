/*
 * Inflates or wraps the activity_device_master layout and exposes fifteen child views as final
 * fields: a confirm button, a select-all checkbox, a back image, a list, three text views, and
 * four LinearLayout rows each paired with an AppCompatRadioButton. Both inflate overloads delegate
 * to bind. bind resolves each ID in a fixed order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityDeviceMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each llClearNN row and the rbClearNN radio button of the same number are separate lookups.
   * Nothing here ties a button to its row, and neither needs to be the other's child.
   */
  @NonNull
  public final LinearLayout llClear01;

  @NonNull
  public final LinearLayout llClear02;

  @NonNull
  public final LinearLayout llClear03;

  @NonNull
  public final LinearLayout llClear04;

  @NonNull
  public final AppCompatRadioButton rbClear01;

  @NonNull
  public final AppCompatRadioButton rbClear02;

  @NonNull
  public final AppCompatRadioButton rbClear03;

  @NonNull
  public final AppCompatRadioButton rbClear04;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final TextView tvClearPath;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvInputFilePath;

  /**
   * Private, so a binding is only built by bind once every view has been found.
   */
  private ActivityDeviceMasterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView ivBack, @NonNull LinearLayout llClear01, @NonNull LinearLayout llClear02,
      @NonNull LinearLayout llClear03, @NonNull LinearLayout llClear04,
      @NonNull AppCompatRadioButton rbClear01, @NonNull AppCompatRadioButton rbClear02,
      @NonNull AppCompatRadioButton rbClear03, @NonNull AppCompatRadioButton rbClear04,
      @NonNull RecyclerView rvAppList, @NonNull TextView tvClearPath, @NonNull TextView tvFilePath,
      @NonNull TextView tvInputFilePath) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.llClear01 = llClear01;
    this.llClear02 = llClear02;
    this.llClear03 = llClear03;
    this.llClear04 = llClear04;
    this.rbClear01 = rbClear01;
    this.rbClear02 = rbClear02;
    this.rbClear03 = rbClear03;
    this.rbClear04 = rbClear04;
    this.rvAppList = rvAppList;
    this.tvClearPath = tvClearPath;
    this.tvFilePath = tvFilePath;
    this.tvInputFilePath = tvInputFilePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is forwarded only for layout params. attachToParent is applied through addView
    // below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_device_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMasterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the ID that failed. Lookups
    // run in the order written. If both rb_clear_03 and tv_file_path were missing, rb_clear_03 is
    // the one reported.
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

      // The same iv_back ID constant is also looked up by the custom-activity binding, so the two
      // layouts share this identifier.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_clear_01;
      LinearLayout llClear01 = ViewBindings.findChildViewById(rootView, id);
      if (llClear01 == null) {
        break missingId;
      }

      id = R.id.ll_clear_02;
      LinearLayout llClear02 = ViewBindings.findChildViewById(rootView, id);
      if (llClear02 == null) {
        break missingId;
      }

      id = R.id.ll_clear_03;
      LinearLayout llClear03 = ViewBindings.findChildViewById(rootView, id);
      if (llClear03 == null) {
        break missingId;
      }

      id = R.id.ll_clear_04;
      LinearLayout llClear04 = ViewBindings.findChildViewById(rootView, id);
      if (llClear04 == null) {
        break missingId;
      }

      id = R.id.rb_clear_01;
      // Assigning the generic lookup result casts it. A plain RadioButton or any non-AppCompat
      // view under this ID throws ClassCastException rather than reaching the null check.
      AppCompatRadioButton rbClear01 = ViewBindings.findChildViewById(rootView, id);
      if (rbClear01 == null) {
        break missingId;
      }

      id = R.id.rb_clear_02;
      AppCompatRadioButton rbClear02 = ViewBindings.findChildViewById(rootView, id);
      if (rbClear02 == null) {
        break missingId;
      }

      id = R.id.rb_clear_03;
      AppCompatRadioButton rbClear03 = ViewBindings.findChildViewById(rootView, id);
      if (rbClear03 == null) {
        break missingId;
      }

      id = R.id.rb_clear_04;
      AppCompatRadioButton rbClear04 = ViewBindings.findChildViewById(rootView, id);
      if (rbClear04 == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.tv_clear_path;
      TextView tvClearPath = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPath == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_input_file_path;
      TextView tvInputFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvInputFilePath == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // all fifteen lookups have succeeded.
      return new ActivityDeviceMasterBinding((LinearLayout) rootView, btnConfirm, cbSelectAll,
          ivBack, llClear01, llClear02, llClear03, llClear04, rbClear01, rbClear02, rbClear03,
          rbClear04, rvAppList, tvClearPath, tvFilePath, tvInputFilePath);
    }
    // getResourceName renders the numeric ID as "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
