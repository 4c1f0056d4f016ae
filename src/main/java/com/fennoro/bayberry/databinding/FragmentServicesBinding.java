/*
 * Holds typed references into the fragment_services layout: a LinearLayout root, three
 * AppCompatButton views and one TextView title. inflate creates the views and hands the root to
 * bind. bind resolves the four ids in order and either builds the binding or throws, naming the
 * first id it did not find.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyIpdl;

  @NonNull
  public final AppCompatButton btnBuySbds;

  @NonNull
  public final AppCompatButton btnBuyYjnxz;

  @NonNull
  public final TextView fragmentServerTitle;

  private FragmentServicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBuyIpdl, @NonNull AppCompatButton btnBuySbds,
      @NonNull AppCompatButton btnBuyYjnxz, @NonNull TextView fragmentServerTitle) {
    this.rootView = rootView;
    this.btnBuyIpdl = btnBuyIpdl;
    this.btnBuySbds = btnBuySbds;
    this.btnBuyYjnxz = btnBuyYjnxz;
    this.fragmentServerTitle = fragmentServerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root, not parent. parent
    // only shapes the layout params, and attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found. For
    // example, if only btn_buy_sbds is absent, btn_buy_ipdl resolves and the error names
    // btn_buy_sbds.
    missingId: {
      id = R.id.btn_buy_ipdl;
      AppCompatButton btnBuyIpdl = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyIpdl == null) {
        break missingId;
      }

      id = R.id.btn_buy_sbds;
      AppCompatButton btnBuySbds = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySbds == null) {
        break missingId;
      }

      id = R.id.btn_buy_yjnxz;
      AppCompatButton btnBuyYjnxz = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyYjnxz == null) {
        break missingId;
      }

      id = R.id.fragment_server_title;
      TextView fragmentServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentServerTitle == null) {
        break missingId;
      }

      // Succeeds only when the view passed in is a LinearLayout; any other root type makes this
      // cast throw.
      return new FragmentServicesBinding((LinearLayout) rootView, btnBuyIpdl, btnBuySbds,
          btnBuyYjnxz, fragmentServerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
