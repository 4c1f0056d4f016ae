/*
 * Gives typed access to the views of the item_cloud_phone_single layout, a FrameLayout root with
 * the same twelve children as the four binding. The inflate overloads create the tree and pass its
 * root to bind, which resolves each child by id in a set order and calls the private constructor
 * only when all are present, leaving every public field final and non-null. The first id that
 * cannot be found ends the lookups and is named in a thrown NullPointerException. getRoot returns
 * the root for placing in a container.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fennoro.bayberry.R;

/**
 * bind is the sole factory because the constructor is private; since all references are final, one
 * instance can be kept for the life of its root and reused without repeated lookups.
 */
public final class ItemCloudPhoneSingleBinding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot; its FrameLayout type comes from the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivItemPhoneSet;

    /**
     * A ShapeableImageView rather than an ImageView, so the view found under iv_item_snap must be
     * of that class or the assignment throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivItemSnap;

    @NonNull
    public final LinearLayout llOverlay;

    @NonNull
    public final TextView tvItemLocale;

    @NonNull
    public final TextView tvItemPhoneId;

    @NonNull
    public final TextView tvItemPhoneIp;

    @NonNull
    public final TextView tvItemPhoneIpBind;

    @NonNull
    public final TextView tvItemPhoneSet2;

    @NonNull
    public final TextView tvItemPhoneSet3;

    @NonNull
    public final TextView tvItemPhoneStatus;

    @NonNull
    public final TextView tvItemSaleName;

    /**
     * Assigns the arguments without validation, relying on bind to have rejected any null.
     */
    private ItemCloudPhoneSingleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivItemPhoneSet, @NonNull ShapeableImageView ivItemSnap,
            @NonNull LinearLayout llOverlay, @NonNull TextView tvItemLocale,
            @NonNull TextView tvItemPhoneId, @NonNull TextView tvItemPhoneIp,
            @NonNull TextView tvItemPhoneIpBind, @NonNull TextView tvItemPhoneSet2,
            @NonNull TextView tvItemPhoneSet3, @NonNull TextView tvItemPhoneStatus,
            @NonNull TextView tvItemSaleName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivItemPhoneSet = ivItemPhoneSet;
        this.ivItemSnap = ivItemSnap;
        this.llOverlay = llOverlay;
        this.tvItemLocale = tvItemLocale;
        this.tvItemPhoneId = tvItemPhoneId;
        this.tvItemPhoneIp = tvItemPhoneIp;
        this.tvItemPhoneIpBind = tvItemPhoneIpBind;
        this.tvItemPhoneSet2 = tvItemPhoneSet2;
        this.tvItemPhoneSet3 = tvItemPhoneSet3;
        this.tvItemPhoneStatus = tvItemPhoneStatus;
        this.tvItemSaleName = tvItemSaleName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloudPhoneSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudPhoneSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left false here because an attaching inflate would hand back parent, not
        // the inflated root, and bind must search the new tree; parent is still passed so layout
        // params can be built.
        View root = inflater.inflate(R.layout.item_cloud_phone_single, parent, false);
        // When this is true, parent must not be null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudPhoneSingleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each search, so a break leaves it at the first missing view in this
            // order; with only tv_item_phone_id absent, the five lookups before it pass and the
            // block exits with id equal to R.id.tv_item_phone_id.
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_item_phone_set;
            ImageView ivItemPhoneSet = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPhoneSet == null) {
                break missingId;
            }

            id = R.id.iv_item_snap;
            ShapeableImageView ivItemSnap = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSnap == null) {
                break missingId;
            }

            id = R.id.ll_overlay;
            LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
            if (llOverlay == null) {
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

            id = R.id.tv_item_phone_set2;
            TextView tvItemPhoneSet2 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneSet2 == null) {
                break missingId;
            }

            id = R.id.tv_item_phone_set3;
            TextView tvItemPhoneSet3 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPhoneSet3 == null) {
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

            // Reached only when all twelve views were found; the root must be a FrameLayout or
            // this cast throws.
            return new ItemCloudPhoneSingleBinding((FrameLayout) rootView, ivCheck, ivItemPhoneSet,
                    ivItemSnap, llOverlay, tvItemLocale, tvItemPhoneId, tvItemPhoneIp,
                    tvItemPhoneIpBind, tvItemPhoneSet2, tvItemPhoneSet3, tvItemPhoneStatus,
                    tvItemSaleName);
        }
        // Runs only after a break, turning the integer id into its package:type/entry resource
        // name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
