/*
 * Binds NewRegionActivity's RecyclerView field to the view with id company_rly. When no source
 * view is given, the lookup uses the window's decor view. unbind clears that field and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class NewRegionActivity_ViewBinding implements Unbinder {
    private NewRegionActivity target;

    public NewRegionActivity_ViewBinding(NewRegionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewRegionActivity_ViewBinding(NewRegionActivity target, View source) {
        this.target = target;
        target.company_rly = Utils.findRequiredViewAsType(source, R.id.company_rly, "field 'company_rly'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewRegionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.company_rly = null;
    }
}
