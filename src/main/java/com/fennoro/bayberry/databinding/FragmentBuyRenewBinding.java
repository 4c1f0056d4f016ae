/*
 * Wraps the inflated fragment_buy_renew layout and exposes its thirteen required views as final
 * typed fields under a LinearLayout root. Both inflate overloads end in bind, and bind alone calls
 * the private constructor, so every instance holds references that were all found. If any view is
 * absent, binding stops at the first missing id in lookup order and throws a NullPointerException
 * naming it. The root is cast to LinearLayout only after every lookup succeeds.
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

public final class FragmentBuyRenewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final AppCompatButton btnSearchAction;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llVersionSelect;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout toolbarBuyRenew;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectInverse;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so callers must go through bind, which has null-checked every view beforehand; the
   * constructor only assigns.
   */
  private FragmentBuyRenewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRenew,
      @NonNull AppCompatButton btnSearchAction, @NonNull EditText editText,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llVersionSelect, @NonNull RecyclerView recyclerViewGroups,
      @NonNull LinearLayout searchContainer, @NonNull LinearLayout toolbarBuyRenew,
      @NonNull TextView tvSearch, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectInverse,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.btnSearchAction = btnSearchAction;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llVersionSelect = llVersionSelect;
    this.recyclerViewGroups = recyclerViewGroups;
    this.searchContainer = searchContainer;
    this.toolbarBuyRenew = toolbarBuyRenew;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectInverse = tvSelectInverse;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not built for any container; use the
   * three-argument overload when the parent is known.
   */
  @NonNull
  public static FragmentBuyRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentBuyRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root itself, which bind requires,
    // while parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_buy_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that has these ids under a LinearLayout root; a view of a different
   * class at one of these ids throws ClassCastException at its typed assignment instead of the
   * missing-view error.
   */
  @NonNull
  public static FragmentBuyRenewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out with id still set to that lookup, and success returns from inside
    // the block, so the code after it runs only on failure. Example: the first five views found,
    // ll_version_select absent, so id is R.id.ll_version_select and the message names it.
    missingId: {
      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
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

      id = R.id.ll_version_select;
      LinearLayout llVersionSelect = ViewBindings.findChildViewById(rootView, id);
      if (llVersionSelect == null) {
        break missingId;
      }

      id = R.id.recycler_view_groups;
      RecyclerView recyclerViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroups == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_buy_renew;
      LinearLayout toolbarBuyRenew = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBuyRenew == null) {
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

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all thirteen lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new FragmentBuyRenewBinding((LinearLayout) rootView, btnRenew, btnSearchAction,
          editText, ivClear, ivSearch, llVersionSelect, recyclerViewGroups, searchContainer,
          toolbarBuyRenew, tvSearch, tvSelectAll, tvSelectInverse, tvVersion);
    }
    // getResourceName turns id into package:id/name form, so the error shows the id's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
