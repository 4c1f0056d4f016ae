/*
 * Binds R.layout.activity_auto_renew to thirteen typed child views: open and close buttons, a back
 * image, five radio buttons, two radio groups and three text views. inflate produces the view tree
 * and hands it to bind, which looks each child up in alphabetical field order and builds the
 * binding only when all thirteen exist; otherwise it throws, naming the first missing ID. The
 * binding keeps the LinearLayout root for getRoot() and exposes the children as public final
 * fields that stay non-null for its lifetime.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityAutoRenewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnCloseAutoRenew;
    @NonNull
    public final AppCompatButton btnOpenAutoRenew;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RadioButton rbRenewAll;
    @NonNull
    public final RadioButton rbRenewCloud;
    @NonNull
    public final RadioButton rbRenewDay;
    @NonNull
    public final RadioButton rbRenewMonth;
    @NonNull
    public final RadioButton rbRenewWeek;
    @NonNull
    public final RadioGroup rgRenewType;
    @NonNull
    public final RadioGroup rgTimeType;
    @NonNull
    public final TextView tvRenewCoin;
    @NonNull
    public final TextView tvRenewCount;
    @NonNull
    public final TextView tvSumPrice;

    /**
     * Only bind calls this private constructor, and only after every lookup has succeeded, so each
     * argument is a found view.
     */
    private ActivityAutoRenewBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton btnCloseAutoRenew,
        @NonNull AppCompatButton btnOpenAutoRenew,
        @NonNull ImageView ivBack,
        @NonNull RadioButton rbRenewAll,
        @NonNull RadioButton rbRenewCloud,
        @NonNull RadioButton rbRenewDay,
        @NonNull RadioButton rbRenewMonth,
        @NonNull RadioButton rbRenewWeek,
        @NonNull RadioGroup rgRenewType,
        @NonNull RadioGroup rgTimeType,
        @NonNull TextView tvRenewCoin,
        @NonNull TextView tvRenewCount,
        @NonNull TextView tvSumPrice
    ) {
        this.rootView = rootView;
        this.btnCloseAutoRenew = btnCloseAutoRenew;
        this.btnOpenAutoRenew = btnOpenAutoRenew;
        this.ivBack = ivBack;
        this.rbRenewAll = rbRenewAll;
        this.rbRenewCloud = rbRenewCloud;
        this.rbRenewDay = rbRenewDay;
        this.rbRenewMonth = rbRenewMonth;
        this.rbRenewWeek = rbRenewWeek;
        this.rgRenewType = rgRenewType;
        this.rgTimeType = rgTimeType;
        this.tvRenewCoin = tvRenewCoin;
        this.tvRenewCount = tvRenewCount;
        this.tvSumPrice = tvSumPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAutoRenewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoRenewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflate detached; passing parent still gives the root layout params suited to
        // that container, and the root is added to parent below only when attachToParent asks for
        // it.
        View root = inflater.inflate(R.layout.activity_auto_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAutoRenewBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block leaves id on the failed lookup and skips all lookups
        // after it, so at most one missing view is reported per call.
        missingId: {
            id = R.id.btn_close_auto_renew;
            AppCompatButton btnCloseAutoRenew = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseAutoRenew == null) {
                break missingId;
            }

            id = R.id.btn_open_auto_renew;
            AppCompatButton btnOpenAutoRenew = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenAutoRenew == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Each radio button needs its own ID in the layout and is found anywhere under the
            // root, whichever radio group contains it.
            id = R.id.rb_renew_all;
            RadioButton rbRenewAll = ViewBindings.findChildViewById(rootView, id);
            if (rbRenewAll == null) {
                break missingId;
            }

            id = R.id.rb_renew_cloud;
            RadioButton rbRenewCloud = ViewBindings.findChildViewById(rootView, id);
            if (rbRenewCloud == null) {
                break missingId;
            }

            id = R.id.rb_renew_day;
            RadioButton rbRenewDay = ViewBindings.findChildViewById(rootView, id);
            if (rbRenewDay == null) {
                break missingId;
            }

            id = R.id.rb_renew_month;
            RadioButton rbRenewMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbRenewMonth == null) {
                break missingId;
            }

            id = R.id.rb_renew_week;
            RadioButton rbRenewWeek = ViewBindings.findChildViewById(rootView, id);
            if (rbRenewWeek == null) {
                break missingId;
            }

            // The two radio groups are required as well; a layout that has the buttons but lacks
            // these group IDs still fails here.
            id = R.id.rg_renew_type;
            RadioGroup rgRenewType = ViewBindings.findChildViewById(rootView, id);
            if (rgRenewType == null) {
                break missingId;
            }

            id = R.id.rg_time_type;
            RadioGroup rgTimeType = ViewBindings.findChildViewById(rootView, id);
            if (rgTimeType == null) {
                break missingId;
            }

            id = R.id.tv_renew_coin;
            TextView tvRenewCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewCoin == null) {
                break missingId;
            }

            id = R.id.tv_renew_count;
            TextView tvRenewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewCount == null) {
                break missingId;
            }

            // tv_sum_price is the last lookup, so reaching the return below means all thirteen
            // views were found.
            id = R.id.tv_sum_price;
            TextView tvSumPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSumPrice == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the inflated root is some other ViewGroup
            // type.
            return new ActivityAutoRenewBinding((LinearLayout) rootView, btnCloseAutoRenew,
                btnOpenAutoRenew, ivBack, rbRenewAll, rbRenewCloud, rbRenewDay, rbRenewMonth,
                rbRenewWeek, rgRenewType, rgTimeType, tvRenewCoin, tvRenewCount, tvSumPrice);
        }
        // Example: if rg_time_type is missing, the nine earlier lookups pass, the tenth breaks
        // with id == R.id.rg_time_type, and the message carries that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
