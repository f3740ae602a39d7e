/*
 * Asks the user to turn on app notifications. autoShow opens the prompt only when the permission
 * is missing and the stored flag still asks for it. Opening settings keeps the flag set, closing
 * leaves it as it is, and the underlined link clears it so autoShow stops offering the prompt.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.ScreenUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.CarDealerSPUtils;
import com.velratix.cardealer.utils.NotificationUtils;

public class NotificationTipsDialog extends CommonDialog {


    @BindView(R.id.tv_noMore)
    TextView mTvNoMore;

    public NotificationTipsDialog(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_notification, null);
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        // The dialog is 80% of the screen width.
        getCoreDialog().setSize((int) (ScreenUtils.getScreenWidth() * 0.8f), -2);
        dialog.setBtnsDismiss();
        // The link text is underlined so it reads as tappable.
        SpannableHelper.start("不再提示")
                .underline()
                .show2(mTvNoMore);

        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    public static void autoShow(Context context, FragmentManager manager) {
        // hasPermission is checked first; once notifications are allowed, the stored flag is not
        // read at all.
        if (!NotificationUtils.hasPermission(context) && CarDealerSPUtils.isNeedNotification()) {
            new NotificationTipsDialog(context, manager).show();
        }
    }

    @OnClick({R.id.btn_open, R.id.iv_close, R.id.tv_noMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                dismiss();
                // The flag stays true, so if the user comes back without enabling notifications,
                // the prompt can appear again.
                CarDealerSPUtils.setNeedNotification(true);
                NotificationUtils.toSetting(getContext());
                break;
            case R.id.iv_close:
                // Close does not touch the flag, so autoShow may show the prompt again later.
                dismiss();
                break;
            case R.id.tv_noMore:
                CarDealerSPUtils.setNeedNotification(false);
                dismiss();
                break;
        }
    }
}
