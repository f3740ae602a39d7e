/*
 * Builds a share dialog with two WeChat link entries, labelled friend and Moments. Both use
 * WechatUrlSeedModule and differ only in the targetSense handed on, 0 for the first and 1 for the
 * second.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.share.module.WechatUrlSeedModule;

import java.util.List;

/**
 * 分享链接（图文）到微信
 */

public class ShareUrl2WXDialog extends DecouplingShareDialog {

    public ShareUrl2WXDialog(Context context, FragmentManager manager, ShareClickListener listener) {
        super(context, manager, listener);
    }

    @Override
    protected void initSeed(List<Seed> shareArr) {
        shareArr.add(new Seed(R.mipmap.share_wechat, "微信好友", new WechatUrlSeedModule(0)));
        shareArr.add(new Seed(R.mipmap.share_friend, "微信朋友圈", new WechatUrlSeedModule(1)));
    }

}
