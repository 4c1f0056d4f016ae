/*
 * Wraps R.layout.activity_cloud_phone in a binding that exposes its LinearLayout root and a single
 * FennoroWebView found by ID; inflate creates the tree and hands it to bind, which throws if the
 * web view is absent.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.view.FennoroWebView;

/**
 * View binding for R.layout.activity_cloud_phone. Its only required child is the FennoroWebView,
 * so remoteControlWebview is never null once built.
 */
public final class ActivityCloudPhoneBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FennoroWebView remoteControlWebview;

    private ActivityCloudPhoneBinding(
        @NonNull LinearLayout rootView,
        @NonNull FennoroWebView remoteControlWebview
    ) {
        this.rootView = rootView;
        this.remoteControlWebview = remoteControlWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without container layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is consulted only for layout params; the root is attached below, by hand, when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cloud_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, id can only hold R.id.remote_control_webview when the
            // code after the block runs.
            id = R.id.remote_control_webview;
            FennoroWebView remoteControlWebview = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlWebview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new ActivityCloudPhoneBinding((LinearLayout) rootView, remoteControlWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
