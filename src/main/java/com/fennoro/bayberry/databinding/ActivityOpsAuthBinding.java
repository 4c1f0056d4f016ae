/*
 * Binds the activity_ops_auth layout to typed fields: a submit button, a back image, three
 * AppCompatSpinner selectors for days, hours and reason, and a hint TextView. Inflation goes
 * through inflate to bind, which resolves the six children in a fixed order. It returns a binding
 * only when all six exist and otherwise throws. The fields are final, so a binding always points
 * at the views it was built with.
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

public final class ActivityOpsAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnOpsAuthSubmit;

    @NonNull
    public final ImageView ivOpsAuthBack;

    @NonNull
    public final AppCompatSpinner spOpsAuthDays;

    @NonNull
    public final AppCompatSpinner spOpsAuthHours;

    @NonNull
    public final AppCompatSpinner spOpsAuthReason;

    @NonNull
    public final TextView tvHint;

    private ActivityOpsAuthBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnOpsAuthSubmit, @NonNull ImageView ivOpsAuthBack,
            @NonNull AppCompatSpinner spOpsAuthDays, @NonNull AppCompatSpinner spOpsAuthHours,
            @NonNull AppCompatSpinner spOpsAuthReason, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnOpsAuthSubmit = btnOpsAuthSubmit;
        this.ivOpsAuthBack = ivOpsAuthBack;
        this.spOpsAuthDays = spOpsAuthDays;
        this.spOpsAuthHours = spOpsAuthHours;
        this.spOpsAuthReason = spOpsAuthReason;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpsAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpsAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false means the result is this layout's root. With true, the
        // inflater would hand back the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_ops_auth, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind throws, the inflated view is
            // already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpsAuthBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Every lookup assigns id first, so after a break the variable already holds the id that
        // failed, with no flag or extra bookkeeping.
        missingId: {
            id = R.id.btn_ops_auth_submit;
            AppCompatButton btnOpsAuthSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnOpsAuthSubmit == null) {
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

            // The reason spinner is searched after the days and hours spinners, so its absence is
            // reported only if those two were found.
            id = R.id.sp_ops_auth_reason;
            AppCompatSpinner spOpsAuthReason = ViewBindings.findChildViewById(rootView, id);
            if (spOpsAuthReason == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new ActivityOpsAuthBinding((LinearLayout) rootView, btnOpsAuthSubmit,
                    ivOpsAuthBack, spOpsAuthDays, spOpsAuthHours, spOpsAuthReason, tvHint);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the error
        // names the view, for example one ending in :id/tv_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
