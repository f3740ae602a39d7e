/*
 * Builds the DecouplingMoreShareDialog base with three entries: sharing the page to WeChat as a
 * link, sharing it as an image, and saving the image to the album. Both WeChat entries pass
 * targetSense 0 and differ only in module, WechatUrlSeedModule versus WechatImageSeedModule.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.share.module.SaveImageSeedModule;
import com.velratix.cardealer.widget.dialog.share.module.WechatImageSeedModule;
import com.velratix.cardealer.widget.dialog.share.module.WechatUrlSeedModule;

import java.util.List;

/**
 * 包含 分享网页到微信 和 分享成图片 和 保存图片 中间层
 */

public class ShareImgWeb2WXAndSaveImgDialog extends DecouplingMoreShareDialog {

    public ShareImgWeb2WXAndSaveImgDialog(Context context, FragmentManager manager, ShareClickListener listener) {
        super(context, manager, listener);
    }

    @Override
    protected void initSeed(List<Seed> shareArr) {
        shareArr.add(new Seed(R.mipmap.share_wechat_web, "分享网页到微信", new WechatUrlSeedModule(0)));
        shareArr.add(new Seed(R.mipmap.share_wechat, "分享成图片", new WechatImageSeedModule(0)));
        shareArr.add(new Seed(R.mipmap.ic_album, "保存图片", new SaveImageSeedModule()));
    }
}
