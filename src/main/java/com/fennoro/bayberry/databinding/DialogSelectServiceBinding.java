package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * A view binding class for the layout file "dialog_select_service.xml".
 * This class contains references to the views within that layout.
 */
public final class DialogSelectServiceBinding implements ViewBinding {
    /** The root view of the dialog_select_service.xml layout. */
    @NonNull
    private final LinearLayout rootView;

    /** CheckBox for the "Device Master" service option. */
    @NonNull
    public final CheckBox cbSevDeviceMaster;

    /** CheckBox for the "Download" service option. */
    @NonNull
    public final CheckBox cbSevDownload;

    /** CheckBox for the "IP" service option. */
    @NonNull
    public final CheckBox cbSevIp;

    /** RadioButton for the "Dial" service option. */
    @NonNull
    public final RadioButton rbDial;

    /** RadioButton for the "Normal" service option. */
    @NonNull
    public final RadioButton rbNormal;

    /** RadioButton for the "Video" service option. */
    @NonNull
    public final RadioButton rbVideo;

    /** RadioGroup that contains the business type selection options. */
    @NonNull
    public final RadioGroup rgBusinessType;

    /** Button to cancel the service selection. */
    @NonNull
    public final AppCompatButton tvCancel;

    /** Button to confirm the service selection. */
    @NonNull
    public final AppCompatButton tvConfirm;

    /** TextView displaying the price for the first package option. */
    @NonNull
    public final TextView tvPackagePrice;

    /** TextView displaying the price for the second package option. */
    @NonNull
    public final TextView tvPackagePrice2;

    /** TextView displaying the price for the third package option. */
    @NonNull
    public final TextView tvPackagePrice3;

    /**
     * Only bind() calls this, after every view has been found, so no field here is ever null.
     */
    private DialogSelectServiceBinding(@NonNull LinearLayout rootView,
                                       @NonNull CheckBox cbSevDeviceMaster, @NonNull CheckBox cbSevDownload,
                                       @NonNull CheckBox cbSevIp, @NonNull RadioButton rbDial, @NonNull RadioButton rbNormal,
                                       @NonNull RadioButton rbVideo, @NonNull RadioGroup rgBusinessType, @NonNull AppCompatButton tvCancel,
                                       @NonNull AppCompatButton tvConfirm, @NonNull TextView tvPackagePrice, @NonNull TextView tvPackagePrice2,
                                       @NonNull TextView tvPackagePrice3) {
        this.rootView = rootView;
        this.cbSevDeviceMaster = cbSevDeviceMaster;
        this.cbSevDownload = cbSevDownload;
        this.cbSevIp = cbSevIp;
        this.rbDial = rbDial;
        this.rbNormal = rbNormal;
        this.rbVideo = rbVideo;
        this.rgBusinessType = rgBusinessType;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvPackagePrice = tvPackagePrice;
        this.tvPackagePrice2 = tvPackagePrice2;
        this.tvPackagePrice3 = tvPackagePrice3;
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
     * Inflates and returns a new binding instance for the "dialog_select_service.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new DialogSelectServiceBinding instance.
     */
    @NonNull
    public static DialogSelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container; callers who need them
        // should pass a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and returns a new binding instance for the "dialog_select_service.xml" layout.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view where the layout will be attached.
     * @param attachToParent If true, the layout will be attached to the provided parent view.
     * @return A new DialogSelectServiceBinding instance.
     */
    @NonNull
    public static DialogSelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater apply the parent's layout params to the root
        // without adding it, so addView below is the only point where it is attached.
        View root = inflater.inflate(R.layout.dialog_select_service, parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a new DialogSelectServiceBinding instance.
     * @param rootView The root view that contains the layout views.
     * @return A new DialogSelectServiceBinding instance.
     * @throws NullPointerException if any required view is missing from the layout.
     */
    @NonNull
    public static DialogSelectServiceBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a failed lookup it names the view that
        // was missing.
        int id;
        // Any break from this block skips the return and falls through to the throw, so only a
        // fully found set of views yields a binding.
        missingId: {
        // Attempt to find each view in the layout. If any is missing, throw an exception.
        id = R.id.cb_sev_device_master;
        // Lookups run in this fixed order and stop at the first missing view, so only that one id
        // is reported even if several are absent.
        CheckBox cbSevDeviceMaster = ViewBindings.findChildViewById(rootView, id);
        if (cbSevDeviceMaster == null) {
            break missingId;
        }

        id = R.id.cb_sev_download;
        CheckBox cbSevDownload = ViewBindings.findChildViewById(rootView, id);
        if (cbSevDownload == null) {
            break missingId;
        }

        id = R.id.cb_sev_ip;
        CheckBox cbSevIp = ViewBindings.findChildViewById(rootView, id);
        if (cbSevIp == null) {
            break missingId;
        }

        id = R.id.rb_dial;
        RadioButton rbDial = ViewBindings.findChildViewById(rootView, id);
        if (rbDial == null) {
            break missingId;
        }

        id = R.id.rb_normal;
        RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
        if (rbNormal == null) {
            break missingId;
        }

        id = R.id.rb_video;
        RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
        if (rbVideo == null) {
            break missingId;
        }

        // The group is looked up apart from its buttons; finding the buttons says nothing about
        // whether they sit inside this group.
        id = R.id.rg_business_type;
        RadioGroup rgBusinessType = ViewBindings.findChildViewById(rootView, id);
        if (rgBusinessType == null) {
            break missingId;
        }

        id = R.id.tv_cancel;
        AppCompatButton tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            break missingId;
        }

        id = R.id.tv_confirm;
        AppCompatButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            break missingId;
        }

        id = R.id.tv_package_price;
        TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPackagePrice == null) {
            break missingId;
        }

        id = R.id.tv_package_price2;
        TextView tvPackagePrice2 = ViewBindings.findChildViewById(rootView, id);
        if (tvPackagePrice2 == null) {
            break missingId;
        }

        id = R.id.tv_package_price3;
        TextView tvPackagePrice3 = ViewBindings.findChildViewById(rootView, id);
        if (tvPackagePrice3 == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the root is not a LinearLayout, for example when
        // bind() is given a view from another layout.
        return new DialogSelectServiceBinding((LinearLayout) rootView, cbSevDeviceMaster, cbSevDownload,
                cbSevIp, rbDial, rbNormal, rbVideo, rgBusinessType, tvCancel, tvConfirm,
                tvPackagePrice, tvPackagePrice2, tvPackagePrice3);
        }

        // Reached only when a required view is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
