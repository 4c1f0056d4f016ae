/*
 * Binds the item_cloud_phone_linear layout, whose root is a LinearLayout and whose eleven children
 * include a CheckBox and a plain ImageView in place of the shaped image used by the other
 * bindings. inflate builds the view tree and passes its root to bind, which resolves each child by
 * id in a fixed order, then calls the private constructor so every public field is final and
 * non-null. A missing child makes bind throw a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * The private constructor means bind is the only way to get an instance, and its final fields make
 * the binding a fixed view of one inflated tree.
 */
public final class ItemCloudPhoneLinearBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a LinearLayout, which holds only if the cast in bind succeeds.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under cb_item_phone must be a CheckBox, or assigning the lookup result throws
     * ClassCastException.
     */
    @NonNull
    public final CheckBox cbItemPhone;

    @NonNull
    public final ImageView ivItemPhoneSet;

    @NonNull
    public final ImageView ivItemSnap;

    @NonNull
    public final TextView tvItemDuetime;

    @NonNull
    public final TextView tvItemLocale;

    @NonNull
    public final TextView tvItemPhoneId;

    @NonNull
    public final TextView tvItemPhoneIp;

    @NonNull
    public final TextView tvItemPhoneIpBind;

    @NonNull
    public final TextView tvItemPhoneServer;

    @NonNull
    public final TextView tvItemPhoneStatus;

    @NonNull
    public final TextView tvItemSaleName;

    /**
     * No checks here; bind has made sure each argument is non-null.
     */
    private ItemCloudPhoneLinearBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbItemPhone, @NonNull ImageView ivItemPhoneSet,
            @NonNull ImageView ivItemSnap, @NonNull TextView tvItemDuetime,
            @NonNull TextView tvItemLocale, @NonNull TextView tvItemPhoneId,
            @NonNull TextView tvItemPhoneIp, @NonNull TextView tvItemPhoneIpBind,
            @NonNull TextView tvItemPhoneServer, @NonNull TextView tvItemPhoneStatus,
            @NonNull TextView tvItemSaleName) {
        this.rootView = rootView;
        this.cbItemPhone = cbItemPhone;
        this.ivItemPhoneSet = ivItemPhoneSet;
        this.ivItemSnap = ivItemSnap;
        this.tvItemDuetime = tvItemDuetime;
        this.tvItemLocale = tvItemLocale;
        this.tvItemPhoneId = tvItemPhoneId;
        this.tvItemPhoneIp = tvItemPhoneIp;
        this.tvItemPhoneIpBind = tvItemPhoneIpBind;
        this.tvItemPhoneServer = tvItemPhoneServer;
        this.tvItemPhoneStatus = tvItemPhoneStatus;
        this.tvItemSaleName = tvItemSaleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloudPhoneLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the root is returned unattached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudPhoneLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching there would make it return
        // parent, so attachment is done separately and bind still receives the new root.
        View root = inflater.inflate(R.layout.item_cloud_phone_linear, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers asking to attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudPhoneLinearBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Because id is reassigned before every lookup, the value left after a break is the
            // earliest missing id; with tv_item_duetime and tv_item_phone_server both missing, the
            // block exits at tv_item_duetime and reports that one.
            id = R.id.cb_item_phone;
            CheckBox cbItemPhone = ViewBindings.findChildViewById(rootView, id);
            if (cbItemPhone == null) {
                break missingId;
            }

            id = R.id.iv_item_phone_set;
            ImageView ivItemPhoneSet = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPhoneSet == null) {
                break missingId;
            }

            id = R.id.iv_item_snap;
            ImageView ivItemSnap = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSnap == null) {
                break missingId;
            }

            id = R.id.tv_item_duetime;
            TextView tvItemDuetime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDuetime == null) {
                break missingId;
            }

            id = R.id.tv_item_locale;
            TextView tvItemLocale = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLocale == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_id;
            TextView tvItemPhoneId = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneId == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_ip;
            TextView tvItemPhoneIp = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneIp == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_ip_bind;
            TextView tvItemPhoneIpBind = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneIpBind == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_server;
            TextView tvItemPhoneServer = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneServer == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_status;
            TextView tvItemPhoneStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneStatus == null) {
                break missingId;
            }

            id = R.id.tv_item_sale_name;
            TextView tvItemSaleName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSaleName == null) {
                break missingId;
            }

            // Only reached once all eleven lookups returned views; the root must itself be a
            // LinearLayout for this cast.
            return new ItemCloudPhoneLinearBinding((LinearLayout) rootView, cbItemPhone,
                    ivItemPhoneSet, ivItemSnap, tvItemDuetime, tvItemLocale, tvItemPhoneId,
                    tvItemPhoneIp, tvItemPhoneIpBind, tvItemPhoneServer, tvItemPhoneStatus,
                    tvItemSaleName);
        }
        // Executed only after a break, turning the stored id into its package:type/entry name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
