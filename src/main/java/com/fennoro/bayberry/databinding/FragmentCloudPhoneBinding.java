/*
 * Wraps an inflated fragment_cloud_phone view tree and exposes its root LinearLayout and
 * twenty-four child views as final fields, so callers reach each widget without repeated lookups.
 * Both inflate overloads build the tree and pass it to bind. bind resolves every child by ID in a
 * fixed order and creates the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. Instances never change after
 * construction.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.component.SpinnerWithArrow;

public final class FragmentCloudPhoneBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyCloudPhone;

  @NonNull
  public final AppCompatButton btnBuyCloudPhoneEmpty;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatButton btnSearchAction;

  @NonNull
  public final AppCompatButton btnTryCloudPhone;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CheckBox cbSelectReverse;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSelectTools;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final Spinner siteSpinner;

  @NonNull
  public final LinearLayout spinnerContainer;

  /**
   * Custom component type: findChildViewById casts to whatever type the assignment asks for, so a
   * view of another class under swa_grid would fail in bind with ClassCastException rather than
   * NullPointerException.
   */
  @NonNull
  public final SpinnerWithArrow swaGrid;

  @NonNull
  public final SpinnerWithArrow swaGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topController;

  @NonNull
  public final TextView tvPhoneCommand;

  @NonNull
  public final TextView tvPhoneSelect;

  @NonNull
  public final TextView tvSearchName;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentCloudPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBuyCloudPhone, @NonNull AppCompatButton btnBuyCloudPhoneEmpty,
      @NonNull AppCompatButton btnSearch, @NonNull AppCompatButton btnSearchAction,
      @NonNull AppCompatButton btnTryCloudPhone, @NonNull CheckBox cbSelectAll,
      @NonNull CheckBox cbSelectReverse, @NonNull EditText editText, @NonNull ImageView ivClear,
      @NonNull ImageView ivPhoneArrow, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSelectTools, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchContainer, @NonNull Spinner siteSpinner,
      @NonNull LinearLayout spinnerContainer, @NonNull SpinnerWithArrow swaGrid,
      @NonNull SpinnerWithArrow swaGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout topController, @NonNull TextView tvPhoneCommand,
      @NonNull TextView tvPhoneSelect, @NonNull TextView tvSearchName,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnBuyCloudPhone = btnBuyCloudPhone;
    this.btnBuyCloudPhoneEmpty = btnBuyCloudPhoneEmpty;
    this.btnSearch = btnSearch;
    this.btnSearchAction = btnSearchAction;
    this.btnTryCloudPhone = btnTryCloudPhone;
    this.cbSelectAll = cbSelectAll;
    this.cbSelectReverse = cbSelectReverse;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivPhoneArrow = ivPhoneArrow;
    this.llEmpty = llEmpty;
    this.llSelectTools = llSelectTools;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.siteSpinner = siteSpinner;
    this.spinnerContainer = spinnerContainer;
    this.swaGrid = swaGrid;
    this.swaGroup = swaGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topController = topController;
    this.tvPhoneCommand = tvPhoneCommand;
    this.tvPhoneSelect = tvPhoneSelect;
    this.tvSearchName = tvSearchName;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Returns the stored root unchanged on every call; the cast to LinearLayout already happened in
   * bind, so a layout with a different top element fails there and never here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot turn container-dependent attributes of the root element
   * into LayoutParams, and the tree stays detached.
   */
  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching: the parent only supplies
    // matching LayoutParams for the root, and attaching is done by hand below so the inflater
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cloud_phone, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException;
    // bind only searches inside root, so running it after attaching gives the same result.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the cloud-phone IDs; the root itself must also be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentCloudPhoneBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so after an early break id still holds the ID
      // of the view that was not found.
      id = R.id.btn_buy_cloud_phone;
      AppCompatButton btnBuyCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCloudPhone == null) {
        break missingId;
      }

      id = R.id.btn_buy_cloud_phone_empty;
      AppCompatButton btnBuyCloudPhoneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCloudPhoneEmpty == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_action;
      AppCompatButton btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
        break missingId;
      }

      id = R.id.btn_try_cloud_phone;
      AppCompatButton btnTryCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnTryCloudPhone == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_reverse;
      CheckBox cbSelectReverse = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectReverse == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if both ll_empty and recycler_view were absent, only
      // ll_empty is reported, because the break happens before recycler_view is searched.
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_select_tools;
      LinearLayout llSelectTools = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTools == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.site_spinner;
      Spinner siteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (siteSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.swa_grid;
      SpinnerWithArrow swaGrid = ViewBindings.findChildViewById(rootView, id);
      if (swaGrid == null) {
        break missingId;
      }

      id = R.id.swa_group;
      SpinnerWithArrow swaGroup = ViewBindings.findChildViewById(rootView, id);
      if (swaGroup == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_controller;
      LinearLayout topController = ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
        break missingId;
      }

      id = R.id.tv_phone_command;
      TextView tvPhoneCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCommand == null) {
        break missingId;
      }

      id = R.id.tv_phone_select;
      TextView tvPhoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSelect == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; casting rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentCloudPhoneBinding((LinearLayout) rootView, btnBuyCloudPhone,
          btnBuyCloudPhoneEmpty, btnSearch, btnSearchAction, btnTryCloudPhone, cbSelectAll,
          cbSelectReverse, editText, ivClear, ivPhoneArrow, llEmpty, llSelectTools, recyclerView,
          searchContainer, siteSpinner, spinnerContainer, swaGrid, swaGroup, swipeRefreshLayout,
          topController, tvPhoneCommand, tvPhoneSelect, tvSearchName, tvSelectAll);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so a missing tv_select_all gives a message ending in
    // id/tv_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes to whoever called bind or inflate, and no partly filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
