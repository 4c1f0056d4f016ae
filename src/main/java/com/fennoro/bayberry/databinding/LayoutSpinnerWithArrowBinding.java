/*
 * Binds layout_spinner_with_arrow, whose LinearLayout root holds an ImageView and a Spinner found
 * by id. bind checks those two children, then exposes the root a second time as spinnerContainer,
 * so there is no separate container view to look up. inflate routes through bind as well, so the
 * same checks run on fresh and existing views.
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

public final class LayoutSpinnerWithArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final Spinner groupSpinner;

  /**
   * Same object as rootView, so getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout spinnerContainer;

  private LayoutSpinnerWithArrowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupImg, @NonNull Spinner groupSpinner,
      @NonNull LinearLayout spinnerContainer) {
    this.rootView = rootView;
    this.groupImg = groupImg;
    this.groupSpinner = groupSpinner;
    this.spinnerContainer = spinnerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerWithArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // If group_img is missing, the search stops here and the error names group_img even when
      // group_spinner is missing too.
      id = R.id.group_img;
      ImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.group_spinner;
      Spinner groupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinner == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so this step cannot fail,
      // except that the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout spinnerContainer = (LinearLayout) rootView;

      return new LayoutSpinnerWithArrowBinding((LinearLayout) rootView, groupImg, groupSpinner,
          spinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
