/*
 * Fills CaluResultActivity's BindView fields with the views from its layout and clears them again
 * in unbind. The constructor resolves each id under the given root and assigns the view directly
 * to the activity's package-visible field, and unbind nulls the same fields. Unlike
 * CalcuInsuranceActivity_ViewBinding, it registers no listeners, because CaluResultActivity
 * attaches its own click handlers in initListener.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CaluResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private CaluResultActivity target;

    public CaluResultActivity_ViewBinding(CaluResultActivity target) {
        // Roots the lookups at the window's decor view, so the layout must already be set as the
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public CaluResultActivity_ViewBinding(CaluResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when an id
        // is missing or the view has a different type. A layout change therefore fails here
        // instead of later as a NullPointerException.
        target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
        target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", TextView.class);
        target.tv_shouFu_result = Utils.findRequiredViewAsType(source, R.id.tv_shouFu_result, "field 'tv_shouFu_result'", TextView.class);
        target.tv_yueGong_result = Utils.findRequiredViewAsType(source, R.id.tv_yueGong_result, "field 'tv_yueGong_result'", TextView.class);
        target.tv_rongZiE_result = Utils.findRequiredViewAsType(source, R.id.tv_rongZiE_result, "field 'tv_rongZiE_result'", TextView.class);
        target.tv_title2_result = Utils.findRequiredViewAsType(source, R.id.tv_title2_result, "field 'tv_title2_result'", TextView.class);
        target.tv_weiKuan_result = Utils.findRequiredViewAsType(source, R.id.tv_weiKuan_result, "field 'tv_weiKuan_result'", TextView.class);
        target.tv_luoCheJiaGe_result = Utils.findRequiredViewAsType(source, R.id.tv_luoCheJiaGe_result, "field 'tv_luoCheJiaGe_result'", TextView.class);
        target.tv_nianLiLv_result = Utils.findRequiredViewAsType(source, R.id.tv_nianLiLv_result, "field 'tv_nianLiLv_result'", TextView.class);
        target.tv_shouFuBili_result = Utils.findRequiredViewAsType(source, R.id.tv_shouFuBili_result, "field 'tv_shouFuBili_result'", TextView.class);
        target.tv_qiShu_result = Utils.findRequiredViewAsType(source, R.id.tv_qiShu_result, "field 'tv_qiShu_result'", TextView.class);
        target.tv_weiKuanBiLi_result = Utils.findRequiredViewAsType(source, R.id.tv_weiKuanBiLi_result, "field 'tv_weiKuanBiLi_result'", TextView.class);
        target.tv_qiTaXiangMu_result = Utils.findRequiredViewAsType(source, R.id.tv_qiTaXiangMu_result, "field 'tv_qiTaXiangMu_result'", TextView.class);
        target.rl_qitaxinagmu = Utils.findRequiredViewAsType(source, R.id.rl_qitaxinagmu, "field 'rl_qitaxinagmu'", ViewGroup.class);
        target.recy_other_detail = Utils.findRequiredViewAsType(source, R.id.recy_other_detail, "field 'recy_other_detail'", RecyclerView.class);
        target.iv_question_result = Utils.findRequiredViewAsType(source, R.id.iv_question_result, "field 'iv_question_result'", ImageView.class);
        // The field name differs from the id, so the description string names layout_weikuan while
        // the lookup uses layout_weikuanbili_result.
        target.layout_weikuan = Utils.findRequiredViewAsType(source, R.id.layout_weikuanbili_result, "field 'layout_weikuan'", RelativeLayout.class);
        // Taken as a plain View with no type check because the field is declared as View.
        target.space_weikuan = Utils.findRequiredView(source, R.id.space_weikuanbili, "field 'space_weikuan'");
    }

    @Override
    public void unbind() {
        CaluResultActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be garbage-collected even if the activity object
        // outlives its layout; any use of these fields afterwards fails with a
        // NullPointerException.
        target.actionbar_title = null;
        target.actionbar_back = null;
        target.tv_shouFu_result = null;
        target.tv_yueGong_result = null;
        target.tv_rongZiE_result = null;
        target.tv_title2_result = null;
        target.tv_weiKuan_result = null;
        target.tv_luoCheJiaGe_result = null;
        target.tv_nianLiLv_result = null;
        target.tv_shouFuBili_result = null;
        target.tv_qiShu_result = null;
        target.tv_weiKuanBiLi_result = null;
        target.tv_qiTaXiangMu_result = null;
        target.rl_qitaxinagmu = null;
        target.recy_other_detail = null;
        target.iv_question_result = null;
        target.layout_weikuan = null;
        target.space_weikuan = null;
    }
}
