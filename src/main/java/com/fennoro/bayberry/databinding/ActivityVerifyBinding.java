/*
 * Binds the activity_verify layout to typed fields for its submit button, two text inputs with
 * their clear icons, and two labels. The inflate overloads create the tree from that layout and
 * delegate to bind. bind checks each required child by ID and builds the instance only if all
 * seven exist, else it throws naming the first one missing. The fields are final and public, so
 * the binding is fixed once returned and getRoot exposes the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClearIdCard;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvTitle;

  private ActivityVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull ImageView ivClearIdCard, @NonNull ImageView ivClearName,
      @NonNull TextView tvNationality, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivClearIdCard = ivClearIdCard;
    this.ivClearName = ivClearName;
    this.tvNationality = tvNationality;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps adding to the parent under this method's control while still
    // letting the parent generate layout parameters.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit. Because id is updated just before
    // each search, a missing et_name leaves id equal to R.id.et_name when control leaves the
    // block.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear_id_card;
      ImageView ivClearIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivClearIdCard == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only runs after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityVerifyBinding((LinearLayout) rootView, btnSubmit, etIdCard, etName,
          ivClearIdCard, ivClearName, tvNationality, tvTitle);
    }
    // Converts the last tried ID into its resource name, so the message names the view that was
    // missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
