/*
 * Wires CalcuInsuranceActivity's view fields to the views in its layout and routes taps on the
 * back button to its viewOnclick method; unbind undoes both. The constructor looks up every
 * required view under one root and writes it straight into the activity's fields, so those fields
 * cannot be private. The binding keeps the activity and the back view so that unbind can later
 * null the fields and detach the listener, and unbind may run only once.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.SelectView;

public class CalcuInsuranceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind reads a null here as a binding that was
     * already released.
     */
    private CalcuInsuranceActivity target;

    /**
     * Kept only so unbind can remove the click listener, whose anonymous class holds a reference
     * to the activity.
     */
    private View actionbarBackView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set; otherwise the required lookups below find nothing and throw.
     */
    public CalcuInsuranceActivity_ViewBinding(CalcuInsuranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CalcuInsuranceActivity_ViewBinding(final CalcuInsuranceActivity target, View source) {
        this.target = target;

        target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
        target.sv_biyaobaoxian = Utils.findRequiredViewAsType(source, R.id.sv_biyaobaoxian, "field 'sv_biyaobaoxian'", SelectView.class);
        target.sv_jiaoqiangxian = Utils.findRequiredViewAsType(source, R.id.sv_jiaoqiangxian, "field 'sv_jiaoqiangxian'", SelectView.class);
        target.sv_zheren = Utils.findRequiredViewAsType(source, R.id.sv_zheren, "field 'sv_zheren'", SelectView.class);
        target.sv_shangyebaoxian = Utils.findRequiredViewAsType(source, R.id.sv_shangyebaoxian, "field 'sv_shangyebaoxian'", SelectView.class);
        target.sv_bolidandu = Utils.findRequiredViewAsType(source, R.id.sv_bolidandu, "field 'sv_bolidandu'", SelectView.class);
        target.sv_cheshenghuaheng = Utils.findRequiredViewAsType(source, R.id.sv_cheshenghuaheng, "field 'sv_cheshenghuaheng'", SelectView.class);
        target.sv_cheshangrenyuan = Utils.findRequiredViewAsType(source, R.id.sv_cheshangrenyuan, "field 'sv_cheshangrenyuan'", SelectView.class);
        target.sv_sunshi = Utils.findRequiredViewAsType(source, R.id.sv_sunshi, "field 'sv_sunshi'", SelectView.class);
        target.sv_bujimianpei = Utils.findRequiredViewAsType(source, R.id.sv_bujimianpei, "field 'sv_bujimianpei'", SelectView.class);
        target.sv_daoqiang = Utils.findRequiredViewAsType(source, R.id.sv_daoqiang, "field 'sv_daoqiang'", SelectView.class);
        target.sv_ziransunshi = Utils.findRequiredViewAsType(source, R.id.sv_ziransunshi, "field 'sv_ziransunshi'", SelectView.class);
        target.sv_wuguozeren = Utils.findRequiredViewAsType(source, R.id.sv_wuguozeren, "field 'sv_wuguozeren'", SelectView.class);
        target.rl_disanfang = Utils.findRequiredViewAsType(source, R.id.rl_disanfang, "field 'rl_disanfang'", RelativeLayout.class);
        View view;
        // Looked up without a type check because only a click listener is attached; the
        // description string names the method in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
        actionbarBackView = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // runs its posted re-enable step, so a fast double tap reaches viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CalcuInsuranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar_title = null;
        target.sv_biyaobaoxian = null;
        target.sv_jiaoqiangxian = null;
        target.sv_zheren = null;
        target.sv_shangyebaoxian = null;
        target.sv_bolidandu = null;
        target.sv_cheshenghuaheng = null;
        target.sv_cheshangrenyuan = null;
        target.sv_sunshi = null;
        target.sv_bujimianpei = null;
        target.sv_daoqiang = null;
        target.sv_ziransunshi = null;
        target.sv_wuguozeren = null;
        target.rl_disanfang = null;

        // The listener is detached before the reference is dropped, so a view that outlives the
        // activity no longer points back at it.
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
    }
}
