package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fennoro.bayberry.R;

/**
 * A view binding class for the layout file "fragment_apps.xml".
 * This class contains references to the views within that layout.
 */
public final class FragmentAppsBinding implements ViewBinding {
    /** The root view of the fragment_apps.xml layout. */
    @NonNull
    private final LinearLayout rootView;

    /** LinearLayout containing the top bar of the apps fragment. */
    @NonNull
    public final LinearLayout appTopBar;

    /** Button for performing the search action. */
    @NonNull
    public final AppCompatButton btnSearchAction;

    /** Button for uploading. */
    @NonNull
    public final AppCompatButton btnUpload;

    /** EditText for input in the search bar. */
    @NonNull
    public final EditText editText;

    /** ImageView for the clear button in the search bar. */
    @NonNull
    public final ImageView ivClear;

    /** ImageView for the search icon in the search bar. */
    @NonNull
    public final ImageView ivSearch;

    /** ImageView for the upload icon. */
    @NonNull
    public final ImageView ivUploadIcon;

    /** LinearLayout containing the search bar. */
    @NonNull
    public final LinearLayout searchContainer;

    /** TabLayout for navigation between different sections. */
    @NonNull
    public final TabLayout tabLayout;

    /** ViewPager2 holding the pages of the tabs. */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind() calls this, after all ten views have been found, so no field is ever null.
     */
    private FragmentAppsBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout appTopBar,
                                @NonNull AppCompatButton btnSearchAction,
                                @NonNull AppCompatButton btnUpload,
                                @NonNull EditText editText,
                                @NonNull ImageView ivClear,
                                @NonNull ImageView ivSearch,
                                @NonNull ImageView ivUploadIcon,
                                @NonNull LinearLayout searchContainer,
                                @NonNull TabLayout tabLayout,
                                @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appTopBar = appTopBar;
        this.btnSearchAction = btnSearchAction;
        this.btnUpload = btnUpload;
        this.editText = editText;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.ivUploadIcon = ivUploadIcon;
        this.searchContainer = searchContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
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
     * Inflates and returns a new binding instance for the "fragment_apps.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new FragmentAppsBinding instance.
     */
    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and returns a new binding instance for the "fragment_apps.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view where the layout will be attached.
     * @param attachToParent If true, the layout will be attached to the provided parent view.
     * @return A new FragmentAppsBinding instance.
     */
    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root takes the parent's layout params but is attached only by the addView below.
        View view = inflater.inflate(R.layout.fragment_apps, parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given root view to a new FragmentAppsBinding instance.
     * @param rootView The root view that contains the layout views.
     * @return A new FragmentAppsBinding instance.
     * @throws NullPointerException if any required view is missing from the layout.
     */
    @NonNull
    public static FragmentAppsBinding bind(@NonNull View rootView) {
        int missingId;
        // A break skips the return below, and the throw then reports the id held in missingId.
        missingId: {
        missingId = R.id.app_top_bar;
        // Lookups stop at the first missing view in this order, so one run reports only one
        // missing id.
        LinearLayout appTopBar = ViewBindings.findChildViewById(rootView, missingId);
        if (appTopBar == null) {
            break missingId;
        }

        missingId = R.id.btn_search_action;
        AppCompatButton btnSearchAction = ViewBindings.findChildViewById(rootView, missingId);
        if (btnSearchAction == null) {
            break missingId;
        }

        missingId = R.id.btn_upload;
        AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, missingId);
        if (btnUpload == null) {
            break missingId;
        }

        // The ids editText and ivClear are camelCase in the layout, unlike the snake_case ids
        // around them; renaming either in the XML changes the R.id name used here.
        missingId = R.id.editText;
        EditText editText = ViewBindings.findChildViewById(rootView, missingId);
        if (editText == null) {
            break missingId;
        }

        missingId = R.id.ivClear;
        ImageView ivClear = ViewBindings.findChildViewById(rootView, missingId);
        if (ivClear == null) {
            break missingId;
        }

        missingId = R.id.iv_search;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, missingId);
        if (ivSearch == null) {
            break missingId;
        }

        missingId = R.id.iv_upload_icon;
        ImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, missingId);
        if (ivUploadIcon == null) {
            break missingId;
        }

        missingId = R.id.search_container;
        LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, missingId);
        if (searchContainer == null) {
            break missingId;
        }

        missingId = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (tabLayout == null) {
            break missingId;
        }

        missingId = R.id.view_pager;
        // The ViewPager2 and TabLayout are only located here; this class never links them or sets
        // an adapter.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, missingId);
        if (viewPager == null) {
            break missingId;
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentAppsBinding((LinearLayout) rootView, appTopBar, btnSearchAction,
                btnUpload, editText, ivClear, ivSearch, ivUploadIcon, searchContainer, tabLayout, viewPager);

        }

        // Reached only when a required view is missing.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(missingId));
    }
}
