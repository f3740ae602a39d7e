/*
 * Connects a CarManagerActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches back and add-store click listeners that
 * call viewOnclick. unbind reverses all of this.
 */
package com.velratix.cardealer.model.carmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
    private CarManagerActivity target;

    private View actionbarBackView;
    private View addStoreView;

    public CarManagerActivity_ViewBinding(CarManagerActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
        target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RecyclerView.class);
        target.tablayout_rep = Utils.findRequiredViewAsType(source, R.id.tablayout_rep, "field 'tablayout_rep'", TabLayout.class);
        target.lltablayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'lltablayout'", ViewGroup.class);
        target.tv_empt_view = Utils.findRequiredViewAsType(source, R.id.tv_empt_view, "field 'tv_empt_view'", TextView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", ViewGroup.class);

        View view;
        view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
        actionbarBackView = view;
        // A debounced listener drops a second click that arrives before the main thread has
        // handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_store, "method 'viewOnclick'");
        addStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarManagerActivity target = this.target;
        // unbind works only once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar_title = null;
        target.rly = null;
        target.tablayout_rep = null;
        target.lltablayout = null;
        target.tv_empt_view = null;
        target.view_empty = null;

        // Listeners are detached before their references are dropped, so the views no longer call
        // back into the activity.
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
        addStoreView.setOnClickListener(null);
        addStoreView = null;
    }
}
