/*
 * Binds TerraceCarListActivity's annotated fields to views found under a root view and routes
 * clicks on the back, confirm and back-to-top views to onViewClicked. The constructor does all
 * lookups at once, and unbind clears every field and listener it set. The binding holds its target
 * until unbind, which may run only once.
 */
package com.velratix.cardealer.model.home.terracecar.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerraceCarListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private TerraceCarListActivity target;

    /**
     * Kept only so unbind can remove the click listeners from exactly these three views.
     */
    private View actionbarBackView;
    private View actionbarConfirmView;
    private View btnToTopView;

    public TerraceCarListActivity_ViewBinding(TerraceCarListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TerraceCarListActivity_ViewBinding(final TerraceCarListActivity target, View source) {
        this.target = target;

        View view;
        // The description text is used in the exception Butter Knife throws when a required view
        // is missing, naming both the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
        target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
        actionbarBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so
        // onViewClicked is not fired twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one call; a missing id or a wrong
        // view type makes construction fail.
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbarConfirm' and method 'onViewClicked'");
        target.actionbarConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbarConfirm'", TextView.class);
        actionbarConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.customActionbarTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_actionbar_title, "field 'customActionbarTitle'", RelativeLayout.class);
        target.llCartypeSl = Utils.findRequiredViewAsType(source, R.id.ll_cartype_sl, "field 'llCartypeSl'", LinearLayout.class);
        target.tvStoreSl = Utils.findRequiredViewAsType(source, R.id.tv_store_sl, "field 'tvStoreSl'", TextView.class);
        target.tvCarTypeSl = Utils.findRequiredViewAsType(source, R.id.tv_car_type_sl, "field 'tvCarTypeSl'", TextView.class);
        target.tvScreenPriceSl = Utils.findRequiredViewAsType(source, R.id.tv_screen_price_sl, "field 'tvScreenPriceSl'", TextView.class);
        target.itemPriceSelectSl = Utils.findRequiredViewAsType(source, R.id.item_price_select_sl, "field 'itemPriceSelectSl'", LinearLayout.class);
        target.tvEmptView = Utils.findRequiredViewAsType(source, R.id.tv_empt_view, "field 'tvEmptView'", TextView.class);
        target.rlEmptViewItem = Utils.findRequiredViewAsType(source, R.id.rl_empt_view_item, "field 'rlEmptViewItem'", RelativeLayout.class);
        target.recyclerViewSl = Utils.findRequiredViewAsType(source, R.id.recycler_view_sl, "field 'recyclerViewSl'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_to_top_sl, "field 'btnToTop' and method 'onViewClicked'");
        target.btnToTop = Utils.castView(view, R.id.btn_to_top_sl, "field 'btnToTop'", ImageView.class);
        btnToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TerraceCarListActivity target = this.target;
        // A second unbind throws instead of running on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding itself no longer references the
        // activity.
        this.target = null;

        target.actionbarBack = null;
        target.actionbarTitle = null;
        target.rightIcon = null;
        target.actionbarConfirm = null;
        target.customActionbarTitle = null;
        target.llCartypeSl = null;
        target.tvStoreSl = null;
        target.tvCarTypeSl = null;
        target.tvScreenPriceSl = null;
        target.itemPriceSelectSl = null;
        target.tvEmptView = null;
        target.rlEmptViewItem = null;
        target.recyclerViewSl = null;
        target.swipeRefreshLayout = null;
        target.btnToTop = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer point back to the activity.
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
        actionbarConfirmView.setOnClickListener(null);
        actionbarConfirmView = null;
        btnToTopView.setOnClickListener(null);
        btnToTopView = null;
    }
}
