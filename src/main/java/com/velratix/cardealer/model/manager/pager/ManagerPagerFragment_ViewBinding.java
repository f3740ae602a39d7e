/*
 * Binds the fragment's list and refresh layout to their views by id. unbind clears them again,
 * which is why the fragment null-checks the refresh layout.
 */
package com.velratix.cardealer.model.manager.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagerPagerFragment_ViewBinding implements Unbinder {

    private ManagerPagerFragment target;

    public ManagerPagerFragment_ViewBinding(ManagerPagerFragment target, View source){
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type.
        target.manager_rly = Utils.findRequiredViewAsType(source,
                R.id.manager_rly, "field 'manager_rly'", RecyclerView.class);

        target.swipe_mp = Utils.findRequiredViewAsType(source,
                R.id.swipe_mp, "field 'swipe_mp'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManagerPagerFragment target= this.target;
        // A second unbind throws, since the first one cleared target.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.manager_rly=null;
        target.swipe_mp = null;
    }
}
