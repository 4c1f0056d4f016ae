/*
 * Inflates or wraps the activity_custom layout and exposes its LinearLayout root, a back image, a
 * title and a WebView. Inflation always ends in bind, which resolves the three IDs in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.fennoro.bayberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennoro.bayberry.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit.WebView. The layout must
   * declare that class under this ID, or the lookup in bind fails its cast.
   */
  @NonNull
  public final WebView tencentWebView;

  @NonNull
  public final TextView tvTitle;

  private ActivityCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView tencentWebView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tencentWebView = tencentWebView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the failing ID. A missing tv_title, for example, is reported as
    // "<package>:id/tv_title".
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tencent_webView;
      WebView tencentWebView = ViewBindings.findChildViewById(rootView, id);
      if (tencentWebView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityCustomBinding((LinearLayout) rootView, ivBack, tencentWebView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
