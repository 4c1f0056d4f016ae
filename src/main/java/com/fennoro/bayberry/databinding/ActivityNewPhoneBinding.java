/*
 * Holds typed, non-null references to the views of the activity_new_phone layout: a confirm
 * button, a back image and two SpinnerWithArrow selectors. Both inflate overloads end in bind,
 * which finds each child by id and then either builds the binding or throws, naming the first view
 * it could not find.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.component.SpinnerWithArrow;

public final class ActivityNewPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SpinnerWithArrow spPhoneBrand;

    @NonNull
    public final SpinnerWithArrow spPhoneType;

    /**
     * Private, so every instance comes from bind, and only after all four lookups have succeeded.
     */
    private ActivityNewPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnConfirm,
            @NonNull ImageView ivBack, @NonNull SpinnerWithArrow spPhoneBrand,
            @NonNull SpinnerWithArrow spPhoneType) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.spPhoneBrand = spPhoneBrand;
        this.spPhoneType = spPhoneType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params and attaching stays false. The inflater
        // therefore returns the layout's own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_new_phone, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since it is used here
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewPhoneBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null lookup breaks out of this block and skips the constructor, so only the first
        // absent id in this order is reported. For example, with iv_back and sp_phone_type both
        // gone, the message names iv_back.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.sp_phone_brand;
            SpinnerWithArrow spPhoneBrand = ViewBindings.findChildViewById(rootView, id);
            if (spPhoneBrand == null) {
                break missingId;
            }

            id = R.id.sp_phone_type;
            SpinnerWithArrow spPhoneType = ViewBindings.findChildViewById(rootView, id);
            if (spPhoneType == null) {
                break missingId;
            }

            return new ActivityNewPhoneBinding((LinearLayout) rootView, btnConfirm, ivBack,
                    spPhoneBrand, spPhoneType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
