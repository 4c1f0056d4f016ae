/*
 * Wraps the inflated fragment_buy_auto_renew layout so callers reach its twelve required views
 * through final typed fields instead of repeated lookups. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so an instance exists only once every view
 * has been found. The first missing id, in lookup order, stops binding with a NullPointerException
 * that names it. The root must be a LinearLayout.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.component.SpinnerWithArrow;

public final class FragmentBuyAutoRenewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers see the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAutoRenew;

  @NonNull
  public final AppCompatButton btnSearchAction;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerViewGroupsAutoRenew;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final SpinnerWithArrow spinnerVersionAutoRenew;

  @NonNull
  public final LinearLayout toolbarAutoRenew;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectInverse;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only stores references.
   */
  private FragmentBuyAutoRenewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAutoRenew, @NonNull AppCompatButton btnSearchAction,
      @NonNull EditText editText, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerViewGroupsAutoRenew, @NonNull LinearLayout searchContainer,
      @NonNull SpinnerWithArrow spinnerVersionAutoRenew, @NonNull LinearLayout toolbarAutoRenew,
      @NonNull TextView tvSearch, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectInverse) {
    this.rootView = rootView;
    this.btnAutoRenew = btnAutoRenew;
    this.btnSearchAction = btnSearchAction;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.recyclerViewGroupsAutoRenew = recyclerViewGroupsAutoRenew;
    this.searchContainer = searchContainer;
    this.spinnerVersionAutoRenew = spinnerVersionAutoRenew;
    this.toolbarAutoRenew = toolbarAutoRenew;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectInverse = tvSelectInverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater has no container to build the root's layout params from; use
   * the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBuyAutoRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it is dereferenced to add the root;
   * a null parent is fine with false.
   */
  @NonNull
  public static FragmentBuyAutoRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so the returned View is the layout root rather than the
    // parent, which bind needs; passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_buy_auto_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with these ids under a LinearLayout root; a view of the wrong class at
   * a matching id throws ClassCastException at its typed assignment rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentBuyAutoRenewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out with id still holding the failed lookup, and success returns
    // from inside the block, so code after it runs only on failure. Example: btn_auto_renew found,
    // btn_search_action absent, so id is R.id.btn_search_action and the message names that.
    missingId: {
      id = R.id.btn_auto_renew;
      TextView btnAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRenew == null) {
        break missingId;
      }

      id = R.id.btn_search_action;
      AppCompatButton btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_groups_auto_renew;
      RecyclerView recyclerViewGroupsAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroupsAutoRenew == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.spinner_version_auto_renew;
      SpinnerWithArrow spinnerVersionAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVersionAutoRenew == null) {
        break missingId;
      }

      id = R.id.toolbar_auto_renew;
      LinearLayout toolbarAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAutoRenew == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_inverse;
      TextView tvSelectInverse = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInverse == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a wrong root type shows up
      // here as ClassCastException.
      return new FragmentBuyAutoRenewBinding((LinearLayout) rootView, btnAutoRenew,
          btnSearchAction, editText, ivClear, ivSearch, recyclerViewGroupsAutoRenew,
          searchContainer, spinnerVersionAutoRenew, toolbarAutoRenew, tvSearch, tvSelectAll,
          tvSelectInverse);
    }
    // getResourceName gives the package:id/name form, so the message shows the layout's id name,
    // not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
