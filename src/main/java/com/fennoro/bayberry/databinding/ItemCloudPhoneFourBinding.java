/*
 * Holds typed references to the views of the item_cloud_phone_four layout, a FrameLayout root with
 * twelve named children. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order and calls the private constructor only after every lookup has returned a view, so
 * each public field is final and non-null. If a lookup fails, bind stops at that id and throws a
 * NullPointerException naming it. Callers place getRoot in the view tree and write content through
 * the fields.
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
 * Only bind creates instances, since the constructor is private; the object keeps nothing but
 * final view references, so it can be held next to its root view and reused without searching the
 * tree again.
 */
public final class ItemCloudPhoneFourBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, typed as FrameLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivItemPhoneSet;

    /**
     * Declared as ShapeableImageView, so the view bind finds under iv_item_snap must be of that
     * class or the assignment throws ClassCastException.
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
     * Stores the references unchecked; bind has already rejected every null before calling here.
     */
    private ItemCloudPhoneFourBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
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
    public static ItemCloudPhoneFourBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudPhoneFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed so the inflater can build layout params for the root, yet attaching is
        // always false here: inflating with attach set to true returns parent instead of the new
        // root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.item_cloud_phone_four, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudPhoneFourBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is overwritten before each lookup, so after a break it holds the first missing id
            // in this order; for example, with iv_check and iv_item_phone_set found but
            // iv_item_snap absent, the break leaves id at R.id.iv_item_snap and the later ids are
            // never checked.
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

            // Reached only when all twelve lookups succeeded; the cast requires the root itself to
            // be a FrameLayout.
            return new ItemCloudPhoneFourBinding((FrameLayout) rootView, ivCheck, ivItemPhoneSet,
                    ivItemSnap, llOverlay, tvItemLocale, tvItemPhoneId, tvItemPhoneIp,
                    tvItemPhoneIpBind, tvItemPhoneSet2, tvItemPhoneSet3, tvItemPhoneStatus,
                    tvItemSaleName);
        }
        // Runs only after a break; converts the numeric id into its package:type/entry resource
        // name so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
