/*
 * Connects AuthenticationActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks each id up in the source view and assigns the cast view to the matching field.
 * For the five clickable views it also installs a listener that forwards to onViewClicked. unbind
 * reverses this by nulling the fields and listeners, and it may run only once per binding.
 */
package com.velratix.cardealer.model.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private AuthenticationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View businessLicenseView;

  private View delete1View;

  private View identityCardView;

  private View delete2View;

  private View sureView;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // findRequiredView throws an exception naming the field and method from this description when
    // the id is absent, so a layout missing any of these views fails at bind time.
    View businessLicenseView = Utils.findRequiredView(source, R.id.iv_businessLicense, "field 'mIvBusinessLicense' and method 'onViewClicked'");
    target.mIvBusinessLicense = Utils.castView(businessLicenseView, R.id.iv_businessLicense, "field 'mIvBusinessLicense'", ImageView.class);
    this.businessLicenseView = businessLicenseView;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap runs onViewClicked once.
    businessLicenseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View delete1View = Utils.findRequiredView(source, R.id.iv_delete1, "field 'mIvDelete1' and method 'onViewClicked'");
    target.mIvDelete1 = Utils.castView(delete1View, R.id.iv_delete1, "field 'mIvDelete1'", ImageView.class);
    this.delete1View = delete1View;
    delete1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View identityCardView = Utils.findRequiredView(source, R.id.iv_identityCard, "field 'mIvIdentityCard' and method 'onViewClicked'");
    target.mIvIdentityCard = Utils.castView(identityCardView, R.id.iv_identityCard, "field 'mIvIdentityCard'", ImageView.class);
    this.identityCardView = identityCardView;
    identityCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View delete2View = Utils.findRequiredView(source, R.id.iv_delete2, "field 'mIvDelete2' and method 'onViewClicked'");
    target.mIvDelete2 = Utils.castView(delete2View, R.id.iv_delete2, "field 'mIvDelete2'", ImageView.class);
    this.delete2View = delete2View;
    delete2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View sureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(sureView, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    this.sureView = sureView;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable, so only the field is bound and nothing is kept for unbind.
    target.mTvErrorResult = Utils.findRequiredViewAsType(source, R.id.tv_errorResult, "field 'mTvErrorResult'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mTvDesc = null;
    target.mIvBusinessLicense = null;
    target.mIvDelete1 = null;
    target.mIvIdentityCard = null;
    target.mIvDelete2 = null;
    target.mBtnSure = null;
    target.mTvErrorResult = null;

    // Removing the listeners drops their captured reference to the activity.
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    delete1View.setOnClickListener(null);
    delete1View = null;
    identityCardView.setOnClickListener(null);
    identityCardView = null;
    delete2View.setOnClickListener(null);
    delete2View = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
