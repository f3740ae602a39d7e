/*
 * Finds the activity's views under a root view, stores them in the activity's fields, and sends
 * clicks on nine views to the activity's single onClick method. The one-argument constructor uses
 * the window's decor view as that root. The two-argument constructor looks up each id with Butter
 * Knife's Utils helpers, which throw when a required view is missing or has the wrong type. The
 * binding also keeps its own reference to each clickable view so that unbind can detach the
 * listeners. unbind clears everything and may run only once per binding.
 */
package com.velratix.cardealer.model.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.GugugeView;

public class NewMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a second unbind call detects that and
     * throws.
     */
    private NewMainActivity target;

    /**
     * The clickable views are held here as well as in the activity, because four of them have no
     * activity field and unbind nulls the activity's fields before it removes the listeners.
     */
    private View mCheckListView;

    private View mRlLoginView;

    private View mRechargeTvView;

    private View mLlCarSourceView;

    private View mTvLocationView;

    private View mHomeView;

    private View mValutionView;

    private View mCarSourceView;

    private View mPersonalView;

    /**
     * The decor view is the search root, so every id must exist somewhere in the window's
     * hierarchy. Construct this only after the content view is in place, or the required lookups
     * throw.
     */
    public NewMainActivity_ViewBinding(NewMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description string passed with each lookup names the field or method. If that lookup
     * fails, the exception message shows which binding broke.
     */
    public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_checkList, "field 'mTvCheckList' and method 'onClick'");
        target.mTvCheckList = Utils.castView(view, R.id.tv_checkList, "field 'mTvCheckList'", TextView.class);
        mCheckListView = view;
        // The debouncing listener ignores further clicks until it is re-enabled after the previous
        // one, so a rapid double tap reaches onClick once. It passes the tapped view on, so
        // onClick must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onClick'");
        // No cast is done here, so the activity's field receives a plain View.
        target.mRlLogin = view;
        mRlLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRelativeLayoutLogo = Utils.findRequiredView(source, R.id.relativeLayout_logo, "field 'mRelativeLayoutLogo'");
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_tv, "field 'mRechargeTv' and method 'onClick'");
        target.mRechargeTv = Utils.castView(view, R.id.recharge_tv, "field 'mRechargeTv'", TextView.class);
        mRechargeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mRlUserInfo = Utils.findRequiredView(source, R.id.rl_userInfo, "field 'mRlUserInfo'");
        target.mFlFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContent, "field 'mFlFragmentContent'", FrameLayout.class);
        target.mMainBtnGroup = Utils.findRequiredViewAsType(source, R.id.main_btngroup, "field 'mMainBtnGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_carSource, "field 'mLlCarSource' and method 'onClick'");
        target.mLlCarSource = Utils.castView(view, R.id.ll_carSource, "field 'mLlCarSource'", LinearLayout.class);
        mLlCarSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCarSourceRedDot = Utils.findRequiredViewAsType(source, R.id.tv_carSource_redDot, "field 'mTvCarSourceRedDot'", TextView.class);
        target.mIvGuguge = Utils.findRequiredViewAsType(source, R.id.iv_guguge, "field 'mIvGuguge'", GugugeView.class);
        // The resource id and the field name are spelled differently. Renaming either one alone
        // breaks this lookup.
        view = Utils.findRequiredView(source, R.id.tv_locatioin, "field 'mTvLocation' and method 'onClick'");
        target.mTvLocation = Utils.castView(view, R.id.tv_locatioin, "field 'mTvLocation'", TextView.class);
        mTvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views get only a click handler and have no field in the activity. The
        // reference kept in this class is the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
        mHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.valution, "method 'onClick'");
        mValutionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.carSource, "method 'onClick'");
        mCarSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal, "method 'onClick'");
        mPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewMainActivity target = this.target;
        // target is nulled before anything else, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views through them after unbind.
        target.mIvLogo = null;
        target.mTvCheckList = null;
        target.mRlLogin = null;
        target.mRelativeLayoutLogo = null;
        target.mTvPhone = null;
        target.mTvBalance = null;
        target.mRechargeTv = null;
        target.mTvLogin = null;
        target.mRlUserInfo = null;
        target.mFlFragmentContent = null;
        target.mMainBtnGroup = null;
        target.mLlCarSource = null;
        target.mTvCarSourceRedDot = null;
        target.mIvGuguge = null;
        target.mTvLocation = null;

        // Each anonymous listener captures the activity. A view that outlives unbind would
        // otherwise keep calling onClick on it.
        mCheckListView.setOnClickListener(null);
        mCheckListView = null;
        mRlLoginView.setOnClickListener(null);
        mRlLoginView = null;
        mRechargeTvView.setOnClickListener(null);
        mRechargeTvView = null;
        mLlCarSourceView.setOnClickListener(null);
        mLlCarSourceView = null;
        mTvLocationView.setOnClickListener(null);
        mTvLocationView = null;
        mHomeView.setOnClickListener(null);
        mHomeView = null;
        mValutionView.setOnClickListener(null);
        mValutionView = null;
        mCarSourceView.setOnClickListener(null);
        mCarSourceView = null;
        mPersonalView.setOnClickListener(null);
        mPersonalView = null;
    }
}
