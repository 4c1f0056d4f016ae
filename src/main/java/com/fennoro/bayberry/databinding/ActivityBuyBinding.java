/*
 * Binds R.layout.activity_buy to a fragment container, a back image and a Material TabLayout.
 * inflate yields the view tree, and bind confirms all three children exist before wrapping them
 * with the LinearLayout root; the first missing ID aborts with a NullPointerException.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fennoro.bayberry.R;

public final class ActivityBuyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivBuyBack;
    @NonNull
    public final TabLayout tabLayout;

    private ActivityBuyBinding(
        @NonNull LinearLayout rootView,
        @NonNull FrameLayout fragmentContainer,
        @NonNull ImageView ivBuyBack,
        @NonNull TabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.ivBuyBack = ivBuyBack;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is neither given container layout
        // params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives this root rather than parent; attachToParent
        // then triggers a manual addView.
        View root = inflater.inflate(R.layout.activity_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go fragment_container, iv_buy_back, tab_layout; the first null stops the
            // rest with id left on that view.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_buy_back;
            ImageView ivBuyBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBuyBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Every required child was found, so no field of the new binding is null.
            return new ActivityBuyBinding((LinearLayout) rootView, fragmentContainer, ivBuyBack,
                tabLayout);
        }
        // For example, a missing tab_layout leaves id at R.id.tab_layout after the first two pass,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
