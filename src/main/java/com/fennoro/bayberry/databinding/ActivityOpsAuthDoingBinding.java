/*
 * Exposes the four child views of the activity_ops_auth_doing layout as public final fields: two
 * AppCompatButton controls, a back ImageView and a TextView for the authorize time. A caller gets
 * a binding from an inflate overload, or from bind on an already inflated view. Both paths check
 * that every view exists before constructing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityOpsAuthDoingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnOpsAuthModify;

    @NonNull
    public final AppCompatButton btnOpsAuthSubmit;

    @NonNull
    public final ImageView ivOpsAuthBack;

    @NonNull
    public final TextView tvAuthorizeTime;

    /**
     * Takes views already found under rootView and checks nothing itself, so bind is where
     * non-null is ensured.
     */
    private ActivityOpsAuthDoingBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnOpsAuthModify, @NonNull AppCompatButton btnOpsAuthSubmit,
            @NonNull ImageView ivOpsAuthBack, @NonNull TextView tvAuthorizeTime) {
        this.rootView = rootView;
        this.btnOpsAuthModify = btnOpsAuthModify;
        this.btnOpsAuthSubmit = btnOpsAuthSubmit;
        this.ivOpsAuthBack = ivOpsAuthBack;
        this.tvAuthorizeTime = tvAuthorizeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpsAuthDoingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpsAuthDoingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater turn the root's layout attributes into params suited to
        // parent. Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.activity_ops_auth_doing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpsAuthDoingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in the order modify button, submit button, back image, time text. A break at
        // any step leaves id on that step, so if only tv_authorize_time is missing, the message
        // names it after three successful lookups.
        missingId: {
            id = R.id.btn_ops_auth_modify;
            AppCompatButton btnOpsAuthModify = ViewBindings.findChildViewById(rootView, id);
            if (btnOpsAuthModify == null) {
                break missingId;
            }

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

            id = R.id.tv_authorize_time;
            TextView tvAuthorizeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorizeTime == null) {
                break missingId;
            }

            return new ActivityOpsAuthDoingBinding((LinearLayout) rootView, btnOpsAuthModify,
                    btnOpsAuthSubmit, ivOpsAuthBack, tvAuthorizeTime);
        }
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly built binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
