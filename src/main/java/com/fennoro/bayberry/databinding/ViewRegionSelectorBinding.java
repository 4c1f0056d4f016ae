/*
 * Binds view_region_selector, a LinearLayout root with an ImageView and a Spinner, to typed
 * fields. bind resolves both children by id and builds the binding only when both exist; otherwise
 * it throws a NullPointerException naming the first missing id. inflate creates the tree from the
 * layout, optionally adds it to a parent, and then calls bind.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ViewRegionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView regionShiftIcon;

  @NonNull
  public final Spinner regionSpinner;

  private ViewRegionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView regionShiftIcon, @NonNull Spinner regionSpinner) {
    this.rootView = rootView;
    this.regionShiftIcon = regionShiftIcon;
    this.regionSpinner = regionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching to it is done by hand on the next
    // lines when attachToParent is true.
    View root = inflater.inflate(R.layout.view_region_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegionSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // region_shift_icon is checked before region_spinner, so it is the one named when both are
      // absent.
      id = R.id.region_shift_icon;
      ImageView regionShiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionShiftIcon == null) {
        break missingId;
      }

      id = R.id.region_spinner;
      Spinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ViewRegionSelectorBinding((LinearLayout) rootView, regionShiftIcon, regionSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
