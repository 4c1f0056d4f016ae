/*
 * Binds the layout R.layout.activity_app_turn_on_off to typed fields. Both inflate overloads
 * funnel into bind, which looks up six required children by ID, in order, and either builds the
 * binding around the LinearLayout root or throws, naming the first absent ID. Unlike the
 * app-permission binding it has no cb_select_all field, only the group select-all check box.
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

public final class ActivityAppTurnOnOffBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnConfirm;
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

    private ActivityAppTurnOnOffBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton btnConfirm,
        @NonNull CheckBox cbSelectAllGroup,
        @NonNull ImageView ivBack,
        @NonNull RecyclerView rvAppList,
        @NonNull RecyclerView rvGroupList,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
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
    public static ActivityAppTurnOnOffBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root with no parent container supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppTurnOnOffBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to set the root's layout params; attaching is done
        // separately below, so bind always receives the inflated root itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_app_turn_on_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppTurnOnOffBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block with id set to the view just sought,
        // skipping every later lookup.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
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

            // All six views were found, so every field passed here is non-null as the annotations
            // promise.
            return new ActivityAppTurnOnOffBinding((LinearLayout) rootView, btnConfirm,
                cbSelectAllGroup, ivBack, rvAppList, rvGroupList, tvTitle);
        }
        // Example: with iv_back missing, btn_confirm and cb_select_all_group pass, the third check
        // breaks, and the exception text ends with the resource name of R.id.iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
