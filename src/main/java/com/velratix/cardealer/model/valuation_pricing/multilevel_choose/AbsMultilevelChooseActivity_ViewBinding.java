/*
 * Fills the three view fields of AbsMultilevelChooseActivity from its layout by id. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind clears the fields again and
 * can be called only once.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DynamicQuickIndex;

public class AbsMultilevelChooseActivity_ViewBinding implements Unbinder {
    private AbsMultilevelChooseActivity target;

    public AbsMultilevelChooseActivity_ViewBinding(AbsMultilevelChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The views are looked up under source. The one-argument form passes the window's decor view,
     * so the whole activity content is searched.
     */
    public AbsMultilevelChooseActivity_ViewBinding(AbsMultilevelChooseActivity target, View source) {
        this.target = target;

        target.first_rly = Utils.findRequiredViewAsType(source, R.id.first_rly, "field 'first_rly'", RecyclerView.class);
        target.quickindex = Utils.findRequiredViewAsType(source, R.id.quickindex, "field 'quickindex'", DynamicQuickIndex.class);
        target.letter_tv = Utils.findRequiredViewAsType(source, R.id.letter_tv, "field 'letter_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AbsMultilevelChooseActivity target = this.target;
        // target doubles as the "bound" flag, so a second unbind throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.first_rly = null;
        target.quickindex = null;
        target.letter_tv = null;
    }
}
