package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * A view binding class for the layout file "dialog_version_select.xml".
 * This class contains references to the views within that layout.
 */
public final class DialogVersionSelectBinding implements ViewBinding {
    /** The root view of the dialog_version_select.xml layout. */
    @NonNull
    private final LinearLayout rootView;

    /** TextView for displaying the title of the version selection dialog. */
    @NonNull
    public final TextView tvTitle;

    /** GridLayout containing the version selection options. */
    @NonNull
    public final GridLayout versionGridLayout;

    /**
     * Only bind() calls this, once both views have been found, so neither field is ever null.
     */
    private DialogVersionSelectBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvTitle,
                                       @NonNull GridLayout versionGridLayout) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.versionGridLayout = versionGridLayout;
    }

    /**
     * Returns the inflated layout root itself, which bind() requires to be a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and returns a new binding instance for the "dialog_version_select.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new DialogVersionSelectBinding instance.
     */
    @NonNull
    public static DialogVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and returns a new binding instance for the "dialog_version_select.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view where the layout will be attached.
     * @param attachToParent If true, the layout will be attached to the provided parent view.
     * @return A new DialogVersionSelectBinding instance.
     */
    @NonNull
    public static DialogVersionSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The root takes the parent's layout params but is attached only by the addView below, and
        // never twice.
        View view = inflater.inflate(R.layout.dialog_version_select, parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given root view to a new DialogVersionSelectBinding instance.
     * @param rootView The root view that contains the layout views.
     * @return A new DialogVersionSelectBinding instance.
     * @throws NullPointerException if any required view is missing from the layout.
     */
    @NonNull
    public static DialogVersionSelectBinding bind(@NonNull View rootView) {
        int missingId;
        // A break from here reaches the throw with missingId still set to the id that was not
        // found.
        missingId: {
        missingId = R.id.tv_title;
        // The title is checked first, so if both views are absent the error names tv_title.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, missingId);
        if (tvTitle == null) {
            break missingId;
        }

        missingId = R.id.version_grid_layout;
        GridLayout versionGridLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (versionGridLayout == null) {
                break missingId;
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new DialogVersionSelectBinding((LinearLayout) rootView, tvTitle, versionGridLayout);
        }
        // Reached only when a required view is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }
}
