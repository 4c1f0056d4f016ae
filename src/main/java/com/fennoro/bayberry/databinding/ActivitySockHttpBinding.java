/*
 * Turns the activity_sock_http layout into an object with one public final field per required
 * view. There are thirteen such fields, among them text fields, two AppCompatRadioButton views and
 * four LinearLayout groups. inflate creates the view tree without adding it to a parent during
 * inflation and then hands the root to bind. bind looks up each view by ID in declaration order
 * and calls the private constructor only when all thirteen are found. Otherwise it throws an
 * exception naming the first missing ID. getRoot returns the root LinearLayout for the caller to
 * show.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivitySockHttpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; its LinearLayout type is enforced by the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etServerIp;

  @NonNull
  public final EditText etServerPort;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHttp;

  @NonNull
  public final LinearLayout llPasswordGroup;

  @NonNull
  public final LinearLayout llSocks5;

  @NonNull
  public final LinearLayout llUsernameGroup;

  @NonNull
  public final AppCompatRadioButton rbHttp;

  @NonNull
  public final AppCompatRadioButton rbSocks5;

  /**
   * Private, so instances come only from bind, which passes it views already checked for null.
   */
  private ActivitySockHttpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etPassword, @NonNull EditText etServerIp, @NonNull EditText etServerPort,
      @NonNull EditText etUsername, @NonNull ImageView ivBack, @NonNull LinearLayout llHttp,
      @NonNull LinearLayout llPasswordGroup, @NonNull LinearLayout llSocks5,
      @NonNull LinearLayout llUsernameGroup, @NonNull AppCompatRadioButton rbHttp,
      @NonNull AppCompatRadioButton rbSocks5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.etServerIp = etServerIp;
    this.etServerPort = etServerPort;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.llHttp = llHttp;
    this.llPasswordGroup = llPasswordGroup;
    this.llSocks5 = llSocks5;
    this.llUsernameGroup = llUsernameGroup;
    this.rbHttp = rbHttp;
    this.rbSocks5 = rbSocks5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySockHttpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockHttpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because a true value would make
    // inflate return parent instead of the layout root that bind must search.
    View root = inflater.inflate(R.layout.activity_sock_http, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySockHttpBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each assignment to a typed local also checks the class: a view with this ID that is not an
      // AppCompatButton causes a ClassCastException instead of a null.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_server_ip;
      EditText etServerIp = ViewBindings.findChildViewById(rootView, id);
      if (etServerIp == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      EditText etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_http;
      LinearLayout llHttp = ViewBindings.findChildViewById(rootView, id);
      if (llHttp == null) {
        break missingId;
      }

      id = R.id.ll_password_group;
      LinearLayout llPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordGroup == null) {
        break missingId;
      }

      id = R.id.ll_socks5;
      LinearLayout llSocks5 = ViewBindings.findChildViewById(rootView, id);
      if (llSocks5 == null) {
        break missingId;
      }

      id = R.id.ll_username_group;
      LinearLayout llUsernameGroup = ViewBindings.findChildViewById(rootView, id);
      if (llUsernameGroup == null) {
        break missingId;
      }

      id = R.id.rb_http;
      AppCompatRadioButton rbHttp = ViewBindings.findChildViewById(rootView, id);
      if (rbHttp == null) {
        break missingId;
      }

      id = R.id.rb_socks5;
      // The last required lookup; passing it means all thirteen views exist under rootView.
      AppCompatRadioButton rbSocks5 = ViewBindings.findChildViewById(rootView, id);
      if (rbSocks5 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivitySockHttpBinding((LinearLayout) rootView, btnCancel, btnSubmit, etPassword,
          etServerIp, etServerPort, etUsername, ivBack, llHttp, llPasswordGroup, llSocks5,
          llUsernameGroup, rbHttp, rbSocks5);
    }
    // Only a break reaches this point. If a layout lacked both rb_http and rb_socks5, the message
    // would name rb_http, since rb_http is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
