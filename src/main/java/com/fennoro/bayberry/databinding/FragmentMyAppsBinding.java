/*
 * Binds the fragment_my_apps layout, a LinearLayout root with six required children. The inflate
 * overloads create the view tree and pass it to bind. bind checks each child in order and either
 * builds the binding or throws a NullPointerException that names the first missing ID.
 */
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

public final class FragmentMyAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBottomBar;

  @NonNull
  public final LinearLayout appTopBar;

  @NonNull
  public final AppCompatButton btnDistribute;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView recyclerViewMyMarket;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so every instance comes from bind, and only after all six lookups returned non-null
   * views.
   */
  private FragmentMyAppsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBottomBar, @NonNull LinearLayout appTopBar,
      @NonNull AppCompatButton btnDistribute, @NonNull CheckBox cbSelectAll,
      @NonNull RecyclerView recyclerViewMyMarket, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appBottomBar = appBottomBar;
    this.appTopBar = appTopBar;
    this.btnDistribute = btnDistribute;
    this.cbSelectAll = cbSelectAll;
    this.recyclerViewMyMarket = recyclerViewMyMarket;
    this.tvDelete = tvDelete;
  }

  /**
   * Returns the same root each time; its type was already checked by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view, with
    // LayoutParams built from the parent when one is given.
    View root = inflater.inflate(R.layout.fragment_my_apps, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAppsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that an early break leaves it on the missing view; for
      // example, if app_top_bar is missing, the message names it and btn_distribute is never
      // searched.
      id = R.id.app_bottom_bar;
      LinearLayout appBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (appBottomBar == null) {
        break missingId;
      }

      id = R.id.app_top_bar;
      LinearLayout appTopBar = ViewBindings.findChildViewById(rootView, id);
      if (appTopBar == null) {
        break missingId;
      }

      id = R.id.btn_distribute;
      AppCompatButton btnDistribute = ViewBindings.findChildViewById(rootView, id);
      if (btnDistribute == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view_my_market;
      RecyclerView recyclerViewMyMarket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyMarket == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast fails with ClassCastException for a
      // non-LinearLayout root.
      return new FragmentMyAppsBinding((LinearLayout) rootView, appBottomBar, appTopBar,
          btnDistribute, cbSelectAll, recyclerViewMyMarket, tvDelete);
    }
    // Only reached through a break; the full resource name, such as one ending in
    // id/recycler_view_my_market, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
