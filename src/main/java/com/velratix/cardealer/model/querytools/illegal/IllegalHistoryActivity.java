/*
 * Opens a single-fragment screen with a fixed title that shows ReportHistoryFragment built with
 * type 3, the same 3 that IllegalModel sends as the report type.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.model.querytools.history.maintenancehistory.ReportHistoryFragment;
import com.velratix.cardealer.mvpBase.SingleFragmentActivity;

public class IllegalHistoryActivity extends SingleFragmentActivity {
    /**
     * Returns the Intent only; the caller must start it.
     */
    public static Intent into(Context context) {
        Intent intent = new Intent(context, IllegalHistoryActivity.class);
        return intent;
    }

    @Override
    protected void init() {
        setTitleText("违章查询记录");
    }

    @Override
    protected Fragment initFragment() {
        return ReportHistoryFragment.getIntent(3);
    }
}
