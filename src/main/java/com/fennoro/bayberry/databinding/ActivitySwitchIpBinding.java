/*
 * Wraps the activity_switch_ip layout in an object that holds nine required views as public final
 * fields, beside the root LinearLayout. inflate creates the tree and hands the root to bind. bind
 * finds each view by ID in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first absent ID. Callers use the fields
 * directly and show getRoot.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivitySwitchIpBinding implements ViewBinding {
  /**
   * The layout's root, available through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnIpSwitchConfirm;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * Declared as the framework android.widget.GridLayout, so the view with this ID in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final GridLayout glCheckboxContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIpCurrent;

  @NonNull
  public final LinearLayout llIpNew;

  @NonNull
  public final AppCompatRadioButton rbSwitchIpCurrent;

  @NonNull
  public final AppCompatRadioButton rbSwitchIpNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and passes nine views that were each found non-null.
   */
  private ActivitySwitchIpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIpSwitchConfirm, @NonNull CheckBox cbSelectAll,
      @NonNull GridLayout glCheckboxContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llIpCurrent, @NonNull LinearLayout llIpNew,
      @NonNull AppCompatRadioButton rbSwitchIpCurrent,
      @NonNull AppCompatRadioButton rbSwitchIpNew, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIpSwitchConfirm = btnIpSwitchConfirm;
    this.cbSelectAll = cbSelectAll;
    this.glCheckboxContainer = glCheckboxContainer;
    this.ivBack = ivBack;
    this.llIpCurrent = llIpCurrent;
    this.llIpNew = llIpNew;
    this.rbSwitchIpCurrent = rbSwitchIpCurrent;
    this.rbSwitchIpNew = rbSwitchIpNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the layout root rather than parent;
    // the optional attach follows by hand.
    View root = inflater.inflate(R.layout.activity_switch_ip, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchIpBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_ip_switch_confirm;
      AppCompatButton btnIpSwitchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnIpSwitchConfirm == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.gl_checkbox_container;
      // Assigning to a GridLayout local adds a type check, so a view with this ID but of another
      // class throws ClassCastException rather than breaking out.
      GridLayout glCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (glCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_ip_current;
      LinearLayout llIpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llIpCurrent == null) {
        break missingId;
      }

      id = R.id.ll_ip_new;
      LinearLayout llIpNew = ViewBindings.findChildViewById(rootView, id);
      if (llIpNew == null) {
        break missingId;
      }

      id = R.id.rb_switch_ip_current;
      AppCompatRadioButton rbSwitchIpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchIpCurrent == null) {
        break missingId;
      }

      id = R.id.rb_switch_ip_new;
      AppCompatRadioButton rbSwitchIpNew = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchIpNew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout root.
      return new ActivitySwitchIpBinding((LinearLayout) rootView, btnIpSwitchConfirm, cbSelectAll,
          glCheckboxContainer, ivBack, llIpCurrent, llIpNew, rbSwitchIpCurrent, rbSwitchIpNew,
          tvTitle);
    }
    // Only a break reaches this point, with id set to the first missing view; for example, a
    // layout without rb_switch_ip_new reports that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
