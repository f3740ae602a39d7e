/*
 * Wires ManagerActivity's annotated views and click handler through ButterKnife. The constructor
 * looks up each view by id, stores it in the activity's fields, and routes clicks on the back and
 * confirm views to viewOnclick. unbind reverses this by clearing the fields and listeners, so the
 * binding no longer holds the activity's views.
 */
package com.velratix.cardealer.model.manager.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

public class ManagerActivity_ViewBinding implements Unbinder {

    private ManagerActivity target;

    private View actionbarConfirmView;
    private View actionbarBackView;

    public ManagerActivity_ViewBinding(ManagerActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
        // The confirm view is both a field and a click source, so it is found once, cast, and kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnclick'");
        target.actionbar_confirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
        actionbarConfirmView = view;
        // Clicks go through DebouncingOnClickListener, and doClick passes the view on to
        // viewOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.manager_vp = Utils.findRequiredViewAsType(source, R.id.manager_vp, "field 'manager_vp'", ViewPager.class);

        // actionbar_back has no field, only a click handler. The view is kept so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
        actionbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.actionbar_confirm = null;
        target.tabLayout = null;
        target.manager_vp = null;

        actionbarConfirmView.setOnClickListener(null);
        actionbarConfirmView = null;
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
    }
}
