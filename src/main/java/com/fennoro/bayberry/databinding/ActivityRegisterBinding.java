/*
 * Binds the activity_register layout: fourteen required children plus the LinearLayout root. The
 * children are one AppCompatButton, one CheckBox, five EditTexts, two ImageViews, two RadioButtons
 * and three TextViews. inflate creates the tree and delegates to bind, which resolves every id in
 * the same sequence as the constructor's parameters. It aborts at the first absent id with a
 * NullPointerException carrying that id's resource name. Once built, the object never changes its
 * references, and callers reach the views through its public final fields.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbFriend;

  @NonNull
  public final RadioButton rbSearch;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final ImageView tvGetPhotoCode;

  @NonNull
  public final TextView tvPrivateAgreement;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Takes the fourteen views in bind's lookup order, which is alphabetical by id name. Keeping the
   * arguments in step with this parameter list matters because several parameters share a type
   * (five EditTexts in a row), and a swap would still compile.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull CheckBox cbAgree, @NonNull EditText etImgCode,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etPwdConfirm,
      @NonNull EditText etSmsCode, @NonNull ImageView ivBack, @NonNull RadioButton rbFriend,
      @NonNull RadioButton rbSearch, @NonNull TextView tvGetCode, @NonNull ImageView tvGetPhotoCode,
      @NonNull TextView tvPrivateAgreement, @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.etImgCode = etImgCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.etSmsCode = etSmsCode;
    this.ivBack = ivBack;
    this.rbFriend = rbFriend;
    this.rbSearch = rbSearch;
    this.tvGetCode = tvGetCode;
    this.tvGetPhotoCode = tvGetPhotoCode;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only on the output of inflate; rootView must contain
   * all fourteen ids with matching view types.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Worked case: if et_pwd_confirm is absent, btn_register through et_pwd all resolve and id
    // becomes R.id.et_pwd_confirm. The null check then breaks out, and the lookups from
    // et_sms_code onward are never run.
    missingId: {
      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      EditText etImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_confirm;
      EditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_friend;
      RadioButton rbFriend = ViewBindings.findChildViewById(rootView, id);
      if (rbFriend == null) {
        break missingId;
      }

      id = R.id.rb_search;
      RadioButton rbSearch = ViewBindings.findChildViewById(rootView, id);
      if (rbSearch == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_get_photo_code;
      // The declared ImageView type drives the generic lookup's cast, so a view with this id that
      // is not an ImageView or subclass fails with ClassCastException rather than the missing-view
      // exception below.
      ImageView tvGetPhotoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhotoCode == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TextView tvPrivateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast additionally
      // requires the layout's top-level view to be a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, cbAgree, etImgCode,
          etPhone, etPwd, etPwdConfirm, etSmsCode, ivBack, rbFriend, rbSearch, tvGetCode,
          tvGetPhotoCode, tvPrivateAgreement, tvServiceAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the resource name, so a missing et_sms_code reads as Missing
    // required view with ID: followed by package:id/et_sms_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
