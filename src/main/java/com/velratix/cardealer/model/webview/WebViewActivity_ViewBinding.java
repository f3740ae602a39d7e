/*
 * Binds the web view activity's views. The constructor looks up each required view by id in the
 * source view, which is the window's decor view by default, and assigns it to the matching field
 * of the activity. Three action bar views also get a debouncing click listener that forwards to
 * the activity's onViewClicked. Those three views are kept here so that unbind can detach their
 * listeners and clear every bound field. unbind may run only once.
 */
package com.velratix.cardealer.model.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private WebViewActivity target;

  /**
   * References kept only so unbind can remove the click listeners it installed.
   */
  private View actionbarConfirmView;
  private View actionbarBackView;
  private View customActionbarTitleView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Using the decor view searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException if the id is missing or has the wrong type; the
    // quoted description names the field in that message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_histroyImgCheck, "field 'webView'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'titleText'", TextView.class);
    target.actionBarTabLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_tab_layout, "field 'actionBarTabLayout'", TabLayout.class);
    View view;
    // Looked up as a plain View first so the same instance can receive the click listener after
    // the typed cast.
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbarConfirm' and method 'onViewClicked'");
    target.actionbarConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbarConfirm'", TextView.class);
    actionbarConfirmView = view;
    // The debouncing listener drops clicks that arrive while another click is still being handled.
    // All three listeners call the same onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout_HttpError = Utils.findRequiredViewAsType(source, R.id.relativeLayout_HttpError, "field 'relativeLayout_HttpError'", RelativeLayout.class);
    target.linearLayout_WebView = Utils.findRequiredViewAsType(source, R.id.linearLayout_WebView, "field 'linearLayout_WebView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole custom title layout is clickable, not just a text view.
    view = Utils.findRequiredView(source, R.id.custom_actionbar_title, "field 'customActionbarTitle' and method 'onViewClicked'");
    target.customActionbarTitle = Utils.castView(view, R.id.custom_actionbar_title, "field 'customActionbarTitle'", RelativeLayout.class);
    customActionbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewHttpError = Utils.findRequiredViewAsType(source, R.id.imageView_HttpError, "field 'imageViewHttpError'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleText = null;
    target.actionBarTabLayout = null;
    target.actionbarConfirm = null;
    target.relativeLayout_HttpError = null;
    target.linearLayout_WebView = null;
    target.mProgressBar = null;
    target.actionbarBack = null;
    target.customActionbarTitle = null;
    target.imageViewHttpError = null;

    // Removing the listeners drops their references to the activity, so the views no longer point
    // at it after unbinding.
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    customActionbarTitleView.setOnClickListener(null);
    customActionbarTitleView = null;
  }
}
