/*
 * Gives typed access to the three child views of the activity_order_record layout, a back
 * ImageView, a RecyclerView and a SwipeRefreshLayout, under its LinearLayout root. bind checks
 * each view by id before the private constructor runs, so every public field is non-null once a
 * binding exists.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityOrderRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvOrderList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called only from bind, with views it has already found, in the same order as the fields.
     */
    private ActivityOrderRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvOrderList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvOrderList = rvOrderList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here whatever the caller asked, so the inflater returns the layout root
        // for bind instead of the parent.
        View root = inflater.inflate(R.layout.activity_order_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The RecyclerView and the SwipeRefreshLayout are found separately by id. The binding
            // does not check how they nest in the layout.
            id = R.id.rv_order_list;
            RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ActivityOrderRecordBinding((LinearLayout) rootView, ivBack, rvOrderList,
                    swipeRefreshLayout);
        }
        // A missing view is reported by its resource name, for instance one ending in
        // :id/rv_order_list. It is thrown as NullPointerException, so no partial binding is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
