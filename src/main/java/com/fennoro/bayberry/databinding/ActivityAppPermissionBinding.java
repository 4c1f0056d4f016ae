/*
 * Binds the app-permission screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_app_permission and hands it to bind, which finds seven required children by ID
 * and passes them, with the LinearLayout root, into the private constructor. bind throws as soon
 * as one ID is absent, so a built binding always holds every field non-null. Callers use getRoot()
 * as the screen's content and reach the button, check boxes, lists and title through the public
 * final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityAppPermissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final CheckBox cbSelectAll;
    @NonNull
    public final CheckBox cbSelectAllGroup;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvAppList;
    @NonNull
    public final RecyclerView rvGroupList;
    @NonNull
    public final TextView tvTitle;

    private ActivityAppPermissionBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton btnConfirm,
        @NonNull CheckBox cbSelectAll,
        @NonNull CheckBox cbSelectAllGroup,
        @NonNull ImageView ivBack,
        @NonNull RecyclerView rvAppList,
        @NonNull RecyclerView rvGroupList,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbSelectAll = cbSelectAll;
        this.cbSelectAllGroup = cbSelectAllGroup;
        this.ivBack = ivBack;
        this.rvAppList = rvAppList;
        this.rvGroupList = rvGroupList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout params from it, while false
        // keeps the root detached; it is then added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_app_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppPermissionBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the ID
        // whose lookup failed, for the error message below.
        int id;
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

            id = R.id.cb_select_all_group;
            CheckBox cbSelectAllGroup = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAllGroup == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_app_list;
            RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
            if (rvAppList == null) {
                break missingId;
            }

            id = R.id.rv_group_list;
            RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityAppPermissionBinding((LinearLayout) rootView, btnConfirm,
                cbSelectAll, cbSelectAllGroup, ivBack, rvAppList, rvGroupList, tvTitle);
        }
        // Lookups run in field order and stop at the first miss; for example, if cb_select_all is
        // absent, id still equals R.id.cb_select_all and the message names it in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
