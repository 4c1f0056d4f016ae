package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * A view binding class for the layout file "dialog_update.xml".
 * This class contains references to the views within that layout.
 */
public final class DialogUpdateBinding implements ViewBinding {
    /** The root view of the dialog_update.xml layout. */
    @NonNull
    private final LinearLayout rootView;

    /** LinearLayout for displaying download progress. */
    @NonNull
    public final LinearLayout llDownloadProgress;

    /** ProgressBar for showing the download progress. */
    @NonNull
    public final ProgressBar pbDownload;

    /** ProgressBar for showing installation progress. */
    @NonNull
    public final ProgressBar pbInstall;

    /** TextView for displaying the progress details (e.g., downloading status). */
    @NonNull
    public final TextView tvProgressDetail;

    /** TextView for displaying the progress percentage. */
    @NonNull
    public final TextView tvProgressPercent;

    /** TextView for displaying the content of the update. */
    @NonNull
    public final TextView tvUpdateContent;

    /** TextView for displaying the title of the update. */
    @NonNull
    public final TextView tvUpdateTitle;

    /** TextView for displaying the version of the update. */
    @NonNull
    public final TextView tvUpdateVersion;

    /**
     * Only bind() calls this, after every view has been found, so no field here is ever null.
     */
    private DialogUpdateBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout llDownloadProgress,
                                @NonNull ProgressBar pbDownload,
                                @NonNull ProgressBar pbInstall,
                                @NonNull TextView tvProgressDetail,
                                @NonNull TextView tvProgressPercent,
                                @NonNull TextView tvUpdateContent,
                                @NonNull TextView tvUpdateTitle,
                                @NonNull TextView tvUpdateVersion) {
        this.rootView = rootView;
        this.llDownloadProgress = llDownloadProgress;
        this.pbDownload = pbDownload;
        this.pbInstall = pbInstall;
        this.tvProgressDetail = tvProgressDetail;
        this.tvProgressPercent = tvProgressPercent;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateVersion = tvUpdateVersion;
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
     * Inflates and returns a new binding instance for the "dialog_update.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new DialogUpdateBinding instance.
     */
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and returns a new binding instance for the "dialog_update.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view where the layout will be attached.
     * @param attachToParent If true, the layout will be attached to the provided parent view.
     * @return A new DialogUpdateBinding instance.
     */
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes the parent's layout params but is not attached here; attachment happens
        // only in the addView below.
        View view = inflater.inflate(R.layout.dialog_update, parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given root view to a new DialogUpdateBinding instance.
     * @param rootView The root view that contains the layout views.
     * @return A new DialogUpdateBinding instance.
     * @throws NullPointerException if any required view is missing from the layout.
     */
    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // The local variable and the block label share one name; Java keeps labels and variables
        // in separate namespaces, so both compile.
        int missingId;

        // A break from here skips the return and reaches the throw, which reports the id last
        // stored in missingId.
        missingId: {
        // Attempt to find each view in the layout. If any is missing, throw an exception.
        missingId = R.id.ll_download_progress;
        // The first missing view stops the lookup, so later missing views are not reported until
        // this one is restored.
        LinearLayout llDownloadProgress = ViewBindings.findChildViewById(rootView, missingId);
        if (llDownloadProgress == null) {
            break missingId;
        }

        missingId = R.id.pb_download;
        ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, missingId);
        if (pbDownload == null) {
            break missingId;
        }

        missingId = R.id.pb_install;
        ProgressBar pbInstall = ViewBindings.findChildViewById(rootView, missingId);
        if (pbInstall == null) {
            break missingId;
        }

        missingId = R.id.tv_progress_detail;
        TextView tvProgressDetail = ViewBindings.findChildViewById(rootView, missingId);
        if (tvProgressDetail == null) {
            break missingId;
        }

        missingId = R.id.tv_progress_percent;
        TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvProgressPercent == null) {
            break missingId;
        }

        missingId = R.id.tv_update_content;
        TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvUpdateContent == null) {
            break missingId;
        }

        missingId = R.id.tv_update_title;
        TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, missingId);
        if (tvUpdateTitle == null) {
            break missingId;
        }

        missingId = R.id.tv_update_version;
        TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, missingId);
        if (tvUpdateVersion == null) {
            break missingId;
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new DialogUpdateBinding((LinearLayout) rootView, llDownloadProgress, pbDownload,
                pbInstall, tvProgressDetail, tvProgressPercent, tvUpdateContent,
                tvUpdateTitle, tvUpdateVersion);
        }

        // Reached only when a required view is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }
}
