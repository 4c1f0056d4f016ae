/*
 * Wraps the activity_ops_auth_modify layout in typed fields: a submit button, a back image, two
 * AppCompatSpinner selectors for days and hours, and TextViews for end time and hint. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves the six ids in order and
 * fails on the first absent one. After construction the binding keeps its views and offers the
 * root through getRoot.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityOpsAuthModifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnOpsAuthModifySubmit;

    @NonNull
    public final ImageView ivOpsAuthBack;

    @NonNull
    public final AppCompatSpinner spOpsAuthDays;

    @NonNull
    public final AppCompatSpinner spOpsAuthHours;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvHint;

    /**
     * All seven references are stored as given. Since the constructor is private, callers can
     * reach it only through bind.
     */
    private ActivityOpsAuthModifyBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnOpsAuthModifySubmit, @NonNull ImageView ivOpsAuthBack,
            @NonNull AppCompatSpinner spOpsAuthDays, @NonNull AppCompatSpinner spOpsAuthHours,
            @NonNull TextView tvEndTime, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnOpsAuthModifySubmit = btnOpsAuthModifySubmit;
        this.ivOpsAuthBack = ivOpsAuthBack;
        this.spOpsAuthDays = spOpsAuthDays;
        this.spOpsAuthHours = spOpsAuthHours;
        this.tvEndTime = tvEndTime;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpsAuthModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the tree is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpsAuthModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ops_auth_modify, parent, false);
        if (attachToParent) {
            // The caller's attachToParent choice is applied by hand here, because the inflater
            // itself was told not to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpsAuthModifyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break jumps to the error path below, while success returns from inside the block, so
        // the code after the block runs only on failure.
        missingId: {
            id = R.id.btn_ops_auth_modify_submit;
            AppCompatButton btnOpsAuthModifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnOpsAuthModifySubmit == null) {
                break missingId;
            }

            id = R.id.iv_ops_auth_back;
            ImageView ivOpsAuthBack = ViewBindings.findChildViewById(rootView, id);
            if (ivOpsAuthBack == null) {
                break missingId;
            }

            id = R.id.sp_ops_auth_days;
            AppCompatSpinner spOpsAuthDays = ViewBindings.findChildViewById(rootView, id);
            if (spOpsAuthDays == null) {
                break missingId;
            }

            id = R.id.sp_ops_auth_hours;
            AppCompatSpinner spOpsAuthHours = ViewBindings.findChildViewById(rootView, id);
            if (spOpsAuthHours == null) {
                break missingId;
            }

            // The two TextViews are checked last, so a missing end-time or hint view is reported
            // only once all four controls above were found.
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. Any other root type
            // throws ClassCastException here instead of producing a binding.
            return new ActivityOpsAuthModifyBinding((LinearLayout) rootView,
                    btnOpsAuthModifySubmit, ivOpsAuthBack, spOpsAuthDays, spOpsAuthHours, tvEndTime,
                    tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
