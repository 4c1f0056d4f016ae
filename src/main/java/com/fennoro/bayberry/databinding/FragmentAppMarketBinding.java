package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

/**
 * A view binding class for the layout file "fragment_app_market.xml".
 * This class contains references to the views within that layout.
 */
public final class FragmentAppMarketBinding implements ViewBinding {
    /** The root view of the fragment_app_market.xml layout. */
    @NonNull
    private final LinearLayout rootView;

    /** LinearLayout containing the bottom bar for the app market. */
    @NonNull
    public final LinearLayout appBottomBar;

    /** LinearLayout containing the top bar for the app market. */
    @NonNull
    public final LinearLayout appTopBar;

    /** Button for the distribution action. */
    @NonNull
    public final AppCompatButton btnDistribute;

    /** CheckBox for selecting all items in the app market. */
    @NonNull
    public final CheckBox cbSelectAll;

    /** RecyclerView for displaying the list of apps in the app market. */
    @NonNull
    public final RecyclerView recyclerViewAppMarket;

    /** TextView for deleting selected apps. */
    @NonNull
    public final TextView tvDelete;

    /**
     * Only bind() calls this, after all six views have been found, so no field is ever null.
     */
    private FragmentAppMarketBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout appBottomBar,
                                     @NonNull LinearLayout appTopBar,
                                     @NonNull AppCompatButton btnDistribute,
                                     @NonNull CheckBox cbSelectAll,
                                     @NonNull RecyclerView recyclerViewAppMarket,
                                     @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.appBottomBar = appBottomBar;
        this.appTopBar = appTopBar;
        this.btnDistribute = btnDistribute;
        this.cbSelectAll = cbSelectAll;
        this.recyclerViewAppMarket = recyclerViewAppMarket;
        this.tvDelete = tvDelete;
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
     * Inflates and returns a new binding instance for the "fragment_app_market.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new FragmentAppMarketBinding instance.
     */
    @NonNull
    public static FragmentAppMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and returns a new binding instance for the "fragment_app_market.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view where the layout will be attached.
     * @param attachToParent If true, the layout will be attached to the provided parent view.
     * @return A new FragmentAppMarketBinding instance.
     */
    @NonNull
    public static FragmentAppMarketBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The root takes the parent's layout params but is attached only by the addView below.
        View view = inflater.inflate(R.layout.fragment_app_market, parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given root view to a new FragmentAppMarketBinding instance.
     * @param rootView The root view that contains the layout views.
     * @return A new FragmentAppMarketBinding instance.
     * @throws NullPointerException if any required view is missing from the layout.
     */
    @NonNull
    public static FragmentAppMarketBinding bind(@NonNull View rootView) {
        int missingId;
        // A break skips the return below, so a binding exists only when every view was found;
        // otherwise the throw names the id in missingId.
        missingId: {
        missingId = R.id.app_bottom_bar;
        // Lookups stop at the first missing view in this order, so one run reports only one
        // missing id.
        LinearLayout appBottomBar = ViewBindings.findChildViewById(rootView, missingId);
        if (appBottomBar == null) {
            break missingId;
        }

        missingId = R.id.app_top_bar;
        LinearLayout appTopBar = ViewBindings.findChildViewById(rootView, missingId);
        if (appTopBar == null) {
            break missingId;
        }

        missingId = R.id.btn_distribute;
        AppCompatButton btnDistribute = ViewBindings.findChildViewById(rootView, missingId);
        if (btnDistribute == null) {
            break missingId;
        }

        missingId = R.id.cb_select_all;
        CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, missingId);
        if (cbSelectAll == null) {
            break missingId;
        }

        missingId = R.id.recycler_view_app_market;
        // The RecyclerView is only located here; no adapter or layout manager is set in this
        // class.
        RecyclerView recyclerViewAppMarket = ViewBindings.findChildViewById(rootView, missingId);
        if (recyclerViewAppMarket == null) {
            break missingId;
        }

        missingId = R.id.tv_delete;
        TextView tvDelete = ViewBindings.findChildViewById(rootView, missingId);
        if (tvDelete == null) {
            break missingId;
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentAppMarketBinding((LinearLayout) rootView, appBottomBar, appTopBar,
                btnDistribute, cbSelectAll, recyclerViewAppMarket, tvDelete);

        }

        // Reached only when a required view is missing.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(missingId));
    }
}
