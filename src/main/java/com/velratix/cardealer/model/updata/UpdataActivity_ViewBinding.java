/*
 * Finds the three views UpdataActivity uses by id, assigns them to its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.velratix.cardealer.model.updata;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class UpdataActivity_ViewBinding implements Unbinder {
    private UpdataActivity target;

    public UpdataActivity_ViewBinding(UpdataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdataActivity_ViewBinding(UpdataActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a view id missing from the layout fails here with the field
        // name in the message rather than leaving a null field.
        target.recyclerView_updata = Utils.findRequiredViewAsType(source, R.id.recyclerView_updata, "field 'recyclerView_updata'", RecyclerView.class);
        target.actionbar_back = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbar_back'");
        target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdataActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_updata = null;
        target.actionbar_back = null;
        target.actionbar_title = null;
    }
}
