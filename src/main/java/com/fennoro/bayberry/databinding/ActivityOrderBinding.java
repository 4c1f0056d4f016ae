/*
 * Maps the activity_order layout to typed fields: three TextView controls for all, completed and
 * pending orders, a FrameLayout container and a back ImageView. inflate builds the views, and bind
 * looks up all five children. bind returns a binding with every field set, or throws for the first
 * child that is absent.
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

import com.fennoro.bayberry.R;

public final class ActivityOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as TextView, so only TextView and View methods are available on it without a cast.
     */
    @NonNull
    public final TextView btnAllOrders;

    @NonNull
    public final TextView btnCompletedOrders;

    @NonNull
    public final TextView btnPendingOrders;

    /**
     * A plain FrameLayout reference. The binding does not add any fragment or child to it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivOrderBack;

    private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllOrders,
            @NonNull TextView btnCompletedOrders, @NonNull TextView btnPendingOrders,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivOrderBack) {
        this.rootView = rootView;
        this.btnAllOrders = btnAllOrders;
        this.btnCompletedOrders = btnCompletedOrders;
        this.btnPendingOrders = btnPendingOrders;
        this.fragmentContainer = fragmentContainer;
        this.ivOrderBack = ivOrderBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always the same LinearLayout that bind was given and passed to the constructor.
        return rootView;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups are tried in field order. If btn_all_orders is absent, bind stops at once and
        // the message names it, even if the other four are absent too.
        missingId: {
            id = R.id.btn_all_orders;
            TextView btnAllOrders = ViewBindings.findChildViewById(rootView, id);
            if (btnAllOrders == null) {
                break missingId;
            }

            id = R.id.btn_completed_orders;
            TextView btnCompletedOrders = ViewBindings.findChildViewById(rootView, id);
            if (btnCompletedOrders == null) {
                break missingId;
            }

            id = R.id.btn_pending_orders;
            TextView btnPendingOrders = ViewBindings.findChildViewById(rootView, id);
            if (btnPendingOrders == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The back image is checked last, so the constructor is reached only after all five
            // lookups returned non-null views.
            id = R.id.iv_order_back;
            ImageView ivOrderBack = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderBack == null) {
                break missingId;
            }

            return new ActivityOrderBinding((LinearLayout) rootView, btnAllOrders,
                    btnCompletedOrders, btnPendingOrders, fragmentContainer, ivOrderBack);
        }
        // Reached only by a break, so id is the one lookup that failed. getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
