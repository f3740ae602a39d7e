/*
 * Supplies the two share targets for DecouplingShareDialog, each pairing an icon and title with a
 * WechatImageSeedModule.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.share.module.WechatImageSeedModule;

import java.util.List;

/**
 * 功能 : 分享图片到微信
 */
public class ShareImg2WXDialog extends DecouplingShareDialog {

    public ShareImg2WXDialog(Context context, FragmentManager manager, ShareClickListener listener) {
        super(context, manager, listener);
    }

    @Override
    protected void initSeed(List<Seed> list) {
        // Order matters: the first seed fills rl_share1 and answers index 0, and the second fills
        // rl_share2 and answers index 1.
        list.add(new Seed(R.mipmap.share_wechat, "微信好友", new WechatImageSeedModule(0)));
        list.add(new Seed(R.mipmap.share_friend, "微信朋友圈", new WechatImageSeedModule(1)));
    }
}
