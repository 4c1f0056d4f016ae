/*
 * Binds the ten child views of the activity_password layout to public final fields. These are a
 * register button, five EditText fields for image code, phone, password, password confirmation and
 * SMS code, a back image, two TextViews and an ImageView. The inflate overloads build the tree and
 * pass its root to bind, which looks up all ten ids in a fixed order. The private constructor runs
 * only when every lookup succeeds; otherwise bind throws, naming the first missing id.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnRegister;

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
    public final TextView tvGetCode;

    /**
     * Declared as ImageView, so the layout must place an ImageView or a subclass at
     * tv_get_photo_code, and callers use ImageView methods on it.
     */
    @NonNull
    public final ImageView tvGetPhotoCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the root and ten views unchanged. Being private, it is reached only from bind after
     * all lookups succeed.
     */
    private ActivityPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnRegister, @NonNull EditText etImgCode,
            @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etPwdConfirm,
            @NonNull EditText etSmsCode, @NonNull ImageView ivBack, @NonNull TextView tvGetCode,
            @NonNull ImageView tvGetPhotoCode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.etImgCode = etImgCode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etPwdConfirm = etPwdConfirm;
        this.etSmsCode = etSmsCode;
        this.ivBack = ivBack;
        this.tvGetCode = tvGetCode;
        this.tvGetPhotoCode = tvGetPhotoCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as this layout's root, the view bind
        // has to search. Parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_password, parent, false);
        if (attachToParent) {
            // Manual attach, reached only when attachToParent is true; parent must then be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Ten lookups run in order. With both et_phone and tv_title absent, the break happens at
        // et_phone, so the message names it and tv_title is never looked up.
        missingId: {
            id = R.id.btn_register;
            AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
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

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            // The lookup is generic, so the ImageView type comes from this assignment. A different
            // view class at this id fails here with ClassCastException.
            id = R.id.tv_get_photo_code;
            ImageView tvGetPhotoCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetPhotoCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters exactly. Several share the
            // EditText type, so the compiler cannot tell them apart.
            return new ActivityPasswordBinding((LinearLayout) rootView, btnRegister, etImgCode,
                    etPhone, etPwd, etPwdConfirm, etSmsCode, ivBack, tvGetCode, tvGetPhotoCode,
              tvTitle);
        }
        // getResourceName maps the failing id to a package:type/entry string, for example one
        // ending in :id/et_sms_code, before the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
