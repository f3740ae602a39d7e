/*
 * Connects PersonalBalanceViewHolder's annotated fields and its onViewClicked handler to views
 * under the root that initView binds. Each lookup is required, so a missing id or a wrong view
 * type throws while binding. iv_vip is both a field and a click source, so it is found once, then
 * cast and given a listener. tv_recharge only gets a listener. unbind clears every field, detaches
 * both listeners and throws if called again.
 */
package com.velratix.cardealer.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class PersonalBalanceViewHolder_ViewBinding implements Unbinder {
    private PersonalBalanceViewHolder target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f09022d;

    private View view7f090569;

    public PersonalBalanceViewHolder_ViewBinding(final PersonalBalanceViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_bilCount, "field 'mTvBalanceCount'", TextView.class);
        target.mTvWeibaoTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_weibaoTicketCount, "field 'mTvWeibaoTicketCount'", TextView.class);
        target.mTvBaoxianTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_baoxianTicketCount, "field 'mTvBaoxianTicketCount'", TextView.class);
        target.mRvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'mRvTicket'", RecyclerView.class);
        // The lookup message names both the field and the method, so a failure points to both uses
        // of iv_vip.
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mIvVip' and method 'onViewClicked'");
        // The cast checks that the view found is an ImageView before it is stored in mIvVip.
        target.mIvVip = Utils.castView(view, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        view7f090569 = view;
        // Both clicks reach the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalBalanceViewHolder target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBalanceCount = null;
        target.mTvWeibaoTicketCount = null;
        target.mTvBaoxianTicketCount = null;
        target.mRvTicket = null;
        target.mIvVip = null;

        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090569.setOnClickListener(null);
        view7f090569 = null;
    }
}
