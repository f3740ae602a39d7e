/*
 * Connects a personal-page fragment's layout to its fields and its click handling. The constructor
 * looks up each view by id in the given root and stores it in the matching fragment field after a
 * type check. It also attaches a debounced click listener to nineteen views, and every one of
 * those listeners forwards to the fragment's single viewOnclick method. The views that received
 * listeners are also kept in this object's own fields so that unbind can detach the listeners
 * later. Build this object once the layout exists, and call unbind at most once; afterwards the
 * fragment's view fields are null.
 */
package com.velratix.cardealer.model.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class NewPersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in; unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private NewPersonalFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, so that unbind can clear
   * the listener later; views that were only assigned to fragment fields need no entry here.
   */
  private View logoView;
  private View tvBillView;
  private View settingIvView;
  private View tvUserManagerView;
  private View tvCoupleBackView;
  private View tvServerPhoneView;
  private View ivPersonEnterView;
  private View tvOnlineConsultView;
  private View serachTvView;
  private View pgTvView;
  private View tvChangePhoneNnmView;
  private View linearLayoutChangePhoneNumView;
  private View tvChangePassView;
  private View llUserInfoView;
  private View relativeLayoutLogoView;
  private View tvContactUsView;
  private View tvAboutUsView;
  private View tvShareView;
  private View illegalTvView;

  /**
   * Lookup order matters only when something fails. findRequiredView throws if an id is absent
   * from source, and castView throws if the view has the wrong class. A mismatched layout
   * therefore stops construction partway, with earlier fields already assigned and their listeners
   * attached. The quoted description strings appear only in those error messages.
   */
  public NewPersonalFragment_ViewBinding(final NewPersonalFragment target, View source) {
    this.target = target;

    // The variable view is reused for every lookup that needs both a fragment field and a listener
    // entry.
    View view;
    view = Utils.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'viewOnclick'");
    target.mLogo = Utils.castView(view, R.id.logo, "field 'mLogo'", ImageView.class);
    logoView = view;
    // DebouncingOnClickListener ignores further clicks, on this listener or any other of its kind,
    // until the current click has been dispatched and the main thread has re-enabled clicks. A
    // fast double tap therefore reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view to the same viewOnclick, so
        // the fragment must branch on the view's id to tell which control was pressed.
        target.viewOnclick(p0);
      }
    });
    // These are display-only views: they are assigned to fragment fields but get no listener, so
    // no field above records them.
    target.mCompanyIv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'mCompanyIv'", TextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'mTvBill' and method 'viewOnclick'");
    target.mTvBill = Utils.castView(view, R.id.tv_bill, "field 'mTvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'mSettingIv' and method 'viewOnclick'");
    // castView checks the view's real class against TextView, so the layout element for setting_iv
    // must be a TextView or a subclass of it, or construction throws.
    target.mSettingIv = Utils.castView(view, R.id.setting_iv, "field 'mSettingIv'", TextView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mFlBalanceContent = Utils.findRequiredViewAsType(source, R.id.fl_balanceContent, "field 'mFlBalanceContent'", FrameLayout.class);
    target.mLlTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_top_btn, "field 'mLlTopBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_manager, "field 'mTvUserManager' and method 'viewOnclick'");
    target.mTvUserManager = Utils.castView(view, R.id.tv_user_manager, "field 'mTvUserManager'", TextView.class);
    tvUserManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mManagerLly = Utils.findRequiredViewAsType(source, R.id.manager_lly, "field 'mManagerLly'", LinearLayout.class);
    target.mTextViewUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.textView_userPhoneNum, "field 'mTextViewUserPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_couple_back, "field 'mTvCoupleBack' and method 'viewOnclick'");
    target.mTvCoupleBack = Utils.castView(view, R.id.tv_couple_back, "field 'mTvCoupleBack'", TextView.class);
    tvCoupleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_phone, "field 'mTvServerPhone' and method 'viewOnclick'");
    target.mTvServerPhone = Utils.castView(view, R.id.tv_server_phone, "field 'mTvServerPhone'", TextView.class);
    tvServerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mItemServerPhone = Utils.findRequiredViewAsType(source, R.id.item_server_phone, "field 'mItemServerPhone'", LinearLayout.class);
    target.mLlInfos = Utils.findRequiredViewAsType(source, R.id.ll_infos, "field 'mLlInfos'", LinearLayout.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'mTextViewVersion'", TextView.class);
    // The field token is bound to the deviceToken id, and queryToken is bound to the token id; the
    // pairing follows these ids, not the field names.
    target.token = Utils.findRequiredViewAsType(source, R.id.deviceToken, "field 'token'", TextView.class);
    target.queryToken = Utils.findRequiredViewAsType(source, R.id.token, "field 'queryToken'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_enter, "field 'iv_person_enter' and method 'viewOnclick'");
    target.iv_person_enter = Utils.castView(view, R.id.iv_person_enter, "field 'iv_person_enter'", ImageView.class);
    ivPersonEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_consult, "field 'mTvOnlineConsult' and method 'viewOnclick'");
    target.mTvOnlineConsult = Utils.castView(view, R.id.tv_online_consult, "field 'mTvOnlineConsult'", TextView.class);
    tvOnlineConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    // From here on, views only get listeners and are never assigned to a fragment field, so the
    // fragment can reach them only through the view passed to viewOnclick.
    view = Utils.findRequiredView(source, R.id.serach_tv, "method 'viewOnclick'");
    serachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pg_tv, "method 'viewOnclick'");
    pgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePhoneNnm, "method 'viewOnclick'");
    tvChangePhoneNnmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_changePhoneNum, "method 'viewOnclick'");
    linearLayoutChangePhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePass, "method 'viewOnclick'");
    tvChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userInfo, "method 'viewOnclick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_logo, "method 'viewOnclick'");
    relativeLayoutLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'viewOnclick'");
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'viewOnclick'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'viewOnclick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.illegal_tv, "method 'viewOnclick'");
    illegalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Reading and clearing target first means a second call finds null and throws
   * IllegalStateException. Without that check, it would call setOnClickListener on listener fields
   * that were already nulled.
   */
  @Override
  public void unbind() {
    NewPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment
    // instance lives on; any fragment code that touches these fields after unbind sees null.
    target.mLogo = null;
    target.mCompanyIv = null;
    target.mUsernameTv = null;
    target.mTvBill = null;
    target.mSettingIv = null;
    target.mFlBalanceContent = null;
    target.mLlTopBtn = null;
    target.mTvUserManager = null;
    target.mManagerLly = null;
    target.mTextViewUserPhoneNum = null;
    target.mTvCoupleBack = null;
    target.mTvServerPhone = null;
    target.mItemServerPhone = null;
    target.mLlInfos = null;
    target.mTextViewVersion = null;
    target.token = null;
    target.queryToken = null;
    target.iv_person_enter = null;
    target.mTvOnlineConsult = null;
    target.mTvVipLevel = null;
    target.mTvEndTime = null;
    target.mRlVip = null;
    target.mTvRule = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures target; a listener left attached would keep the fragment reachable through that
    // view.
    logoView.setOnClickListener(null);
    logoView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    tvUserManagerView.setOnClickListener(null);
    tvUserManagerView = null;
    tvCoupleBackView.setOnClickListener(null);
    tvCoupleBackView = null;
    tvServerPhoneView.setOnClickListener(null);
    tvServerPhoneView = null;
    ivPersonEnterView.setOnClickListener(null);
    ivPersonEnterView = null;
    tvOnlineConsultView.setOnClickListener(null);
    tvOnlineConsultView = null;
    serachTvView.setOnClickListener(null);
    serachTvView = null;
    pgTvView.setOnClickListener(null);
    pgTvView = null;
    tvChangePhoneNnmView.setOnClickListener(null);
    tvChangePhoneNnmView = null;
    linearLayoutChangePhoneNumView.setOnClickListener(null);
    linearLayoutChangePhoneNumView = null;
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    relativeLayoutLogoView.setOnClickListener(null);
    relativeLayoutLogoView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    illegalTvView.setOnClickListener(null);
    illegalTvView = null;
  }
}
