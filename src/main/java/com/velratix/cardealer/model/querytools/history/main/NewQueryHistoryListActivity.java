/*
 * Hosts a tabbed list of report query histories, with one ReportHistoryFragment per report type
 * code. The caller passes a type code, and init maps it to the tab index of the matching fragment.
 * Optionally, the caller also asks for a one-button "querying in progress" dialog, shown after a
 * delay. The fragment array and the tab titles are parallel arrays, so the type-to-page switch
 * depends on the order of initFragments.
 */
package com.velratix.cardealer.model.querytools.history.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.model.querytools.history.maintenancehistory.ReportHistoryFragment;
import com.velratix.cardealer.mvpBase.list.AbstractMultiListActivity;
import com.velratix.cardealer.widget.dialog.TipsDialog;

/**
 * 功能：查询报告历史
 */
public class NewQueryHistoryListActivity extends AbstractMultiListActivity {

    public static final String PARAMS_TYPE = "TYPE";
    public static final String RESULT_VIN = "vin";
    public static final String RESULT_IS_WB_RETURN = "IS_WB_RETURN";
    public static final String PARAMS_IS_SHOW_TIPS = "params_is_show_tips";


    /**
     * Opens the list on the tab for itype without the tips dialog.
     */
    public static Intent getCallingIntent(Context context, int itype) {
        Intent intent = new Intent(context, NewQueryHistoryListActivity.class);
        intent.putExtra(PARAMS_TYPE, itype);
        return intent;
    }

    /**
     * Same as above, and isNeeShowTips decides whether the delayed tips dialog appears.
     */
    public static Intent getCallingIntent(Context context, int itype, boolean isNeeShowTips) {
        Intent intent = new Intent(context, NewQueryHistoryListActivity.class);
        intent.putExtra(PARAMS_TYPE, itype);
        intent.putExtra(PARAMS_IS_SHOW_TIPS, isNeeShowTips);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("查询列表");
    }

    @Override
    protected void init() {
        super.init();

        // 报告类型 -> 对应的标签页
        int itype = getIntent().getIntExtra(PARAMS_TYPE, -1);
        // Each case selects the tab whose fragment was built with the same code; for example, type
        // 5 gives page 3, the fourth entry getIntent(5), and type 9 gives page 6. A missing extra
        // (-1) or an unlisted code keeps the default page.
        switch (itype) {
            case 1:
                setCurrentPage(1);
                break;
            case 2:
                setCurrentPage(2);
                break;
            case 4:
                setCurrentPage(0);
                break;
            case 5:
                setCurrentPage(3);
                break;
            case 6:
                setCurrentPage(5);
                break;
            case 7:
                setCurrentPage(4);
                break;
            case 8:
                setCurrentPage(7);
                break;
            case 9:
                setCurrentPage(6);
                break;
            default:
                break;

        }
        if (getIntent().getBooleanExtra(PARAMS_IS_SHOW_TIPS, false)) {
            // The no-argument Handler posts to the looper of the thread running init, and the
            // dialog appears 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TipsDialog mTipsDialog = new TipsDialog(NewQueryHistoryListActivity.this, getSupportFragmentManager());
                    mTipsDialog.setTips("正在查询中……", "请稍等片刻，查询出结果后将会有推送消息通知你");
                    // Only the right button is shown, and it just dismisses the dialog.
                    mTipsDialog.hideLeftBtn(true);
                    mTipsDialog.setRightBtnText("确认");
                    mTipsDialog.setOnRightConfirmListener(v -> {
                        mTipsDialog.dismiss();
                    });
                    mTipsDialog.show();
                }
            }, 1000);
        }
    }


    @Override
    protected Fragment[] initFragments() {
        // Index order here defines tab positions; reordering requires updating both the switch in
        // init and initTagTitle.
        return new Fragment[]{
                ReportHistoryFragment.getIntent(4),
                ReportHistoryFragment.getIntent(1),
                ReportHistoryFragment.getIntent(2),
                ReportHistoryFragment.getIntent(5),
                ReportHistoryFragment.getIntent(7),
                ReportHistoryFragment.getIntent(6),
                ReportHistoryFragment.getIntent(9),
                ReportHistoryFragment.getIntent(8)
        };
    }

    @Override
    protected String[] initTagTitle() {
        // Titles pair with initFragments by index, so position i labels the fragment at position
        // i.
        return new String[]{
                "VIN码定型",
                "历史车况查询",
                "历史碰撞查询",
                "综合车况",
                "综合车况升级版",
                "碰撞升级版",
                "快估碰撞查询",
                "电池数据查询"
        };

    }


}
