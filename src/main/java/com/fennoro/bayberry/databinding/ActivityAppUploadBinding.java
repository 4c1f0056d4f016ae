/*
 * Binds R.layout.activity_app_upload to a select button, a back image and an upload list. inflate
 * creates the view tree, and bind checks the three required children in order, returning a binding
 * over the LinearLayout root or throwing a NullPointerException that names the first ID not found.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fennoro.bayberry.R;

public final class ActivityAppUploadBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnSelect;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvUploadList;

    private ActivityAppUploadBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialButton btnSelect,
        @NonNull ImageView ivBack,
        @NonNull RecyclerView rvUploadList
    ) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.ivBack = ivBack;
        this.rvUploadList = rvUploadList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached, with parent used only for layout params; when
        // attachToParent is true it is added to parent here.
        View root = inflater.inflate(R.layout.activity_app_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_select;
            MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
            // The break exits with id still naming the view that was not found, which the code
            // after the block turns into a resource name.
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_upload_list;
            RecyclerView rvUploadList = ViewBindings.findChildViewById(rootView, id);
            if (rvUploadList == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new ActivityAppUploadBinding((LinearLayout) rootView, btnSelect, ivBack,
                rvUploadList);
        }
        // getResourceName turns the failed integer ID into its readable package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
