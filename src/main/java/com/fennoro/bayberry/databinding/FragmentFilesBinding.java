/*
 * Binds the fragment_files layout: it holds the root LinearLayout and fourteen child views found
 * by ID. Both inflate overloads create the tree and pass it to bind. bind finds each required view
 * in turn and returns an instance only when none is missing. IDs such as search_container,
 * cb_select_all and editText also appear in the cloud-phone binding; since every lookup is limited
 * to the given root, the shared names do not clash.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appFileBottomBar;

  @NonNull
  public final LinearLayout appFileEmptyView;

  @NonNull
  public final AppCompatButton btnFileDistribute;

  @NonNull
  public final AppCompatButton btnFileUpload;

  @NonNull
  public final AppCompatButton btnSearchAction;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final EditText editText;

  /**
   * Unlike the other containers this is a ConstraintLayout; bind only checks that a view exists
   * under file_top_bar and relies on the assignment cast for its type.
   */
  @NonNull
  public final ConstraintLayout fileTopBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFileSearch;

  @NonNull
  public final ImageView ivFileUploadIcon;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView tvDelete;

  /**
   * Only bind can call this, and it does so only once all fourteen views are non-null.
   */
  private FragmentFilesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appFileBottomBar, @NonNull LinearLayout appFileEmptyView,
      @NonNull AppCompatButton btnFileDistribute, @NonNull AppCompatButton btnFileUpload,
      @NonNull AppCompatButton btnSearchAction, @NonNull CheckBox cbSelectAll,
      @NonNull EditText editText, @NonNull ConstraintLayout fileTopBar, @NonNull ImageView ivClear,
      @NonNull ImageView ivFileSearch, @NonNull ImageView ivFileUploadIcon,
      @NonNull RecyclerView recyclerViewFiles, @NonNull LinearLayout searchContainer,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appFileBottomBar = appFileBottomBar;
    this.appFileEmptyView = appFileEmptyView;
    this.btnFileDistribute = btnFileDistribute;
    this.btnFileUpload = btnFileUpload;
    this.btnSearchAction = btnSearchAction;
    this.cbSelectAll = cbSelectAll;
    this.editText = editText;
    this.fileTopBar = fileTopBar;
    this.ivClear = ivClear;
    this.ivFileSearch = ivFileSearch;
    this.ivFileUploadIcon = ivFileUploadIcon;
    this.recyclerViewFiles = recyclerViewFiles;
    this.searchContainer = searchContainer;
    this.tvDelete = tvDelete;
  }

  /**
   * Returns the root that bind cast to LinearLayout; the same object comes back on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree here; the parent only shapes the root's LayoutParams,
    // so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the missing view; for
      // example, a tree lacking file_top_bar stops at that step, and the later ivClear lookup
      // never happens.
      id = R.id.app_file_bottom_bar;
      LinearLayout appFileBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (appFileBottomBar == null) {
        break missingId;
      }

      id = R.id.app_file_empty_view;
      LinearLayout appFileEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (appFileEmptyView == null) {
        break missingId;
      }

      id = R.id.btn_file_distribute;
      AppCompatButton btnFileDistribute = ViewBindings.findChildViewById(rootView, id);
      if (btnFileDistribute == null) {
        break missingId;
      }

      id = R.id.btn_file_upload;
      AppCompatButton btnFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnFileUpload == null) {
        break missingId;
      }

      id = R.id.btn_search_action;
      AppCompatButton btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.file_top_bar;
      ConstraintLayout fileTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fileTopBar == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_file_search;
      ImageView ivFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFileSearch == null) {
        break missingId;
      }

      id = R.id.iv_file_upload_icon;
      ImageView ivFileUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileUploadIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_files;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentFilesBinding((LinearLayout) rootView, appFileBottomBar, appFileEmptyView,
          btnFileDistribute, btnFileUpload, btnSearchAction, cbSelectAll, editText, fileTopBar,
          ivClear, ivFileSearch, ivFileUploadIcon, recyclerViewFiles, searchContainer, tvDelete);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_delete produces a
    // message ending in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
