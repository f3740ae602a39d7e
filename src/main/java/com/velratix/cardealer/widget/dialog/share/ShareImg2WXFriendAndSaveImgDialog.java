/*
 * Builds a two-entry share dialog in initSeed: one entry sends an image through
 * WechatImageSeedModule with targetSense 0 and is labelled for a WeChat friend, and the other
 * saves the image to the local album through SaveImageSeedModule.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.share.module.SaveImageSeedModule;
import com.velratix.cardealer.widget.dialog.share.module.WechatImageSeedModule;

import java.util.List;

/**
 * 分享图片到微信
 */
public class ShareImg2WXFriendAndSaveImgDialog extends DecouplingShareDialog {

    public ShareImg2WXFriendAndSaveImgDialog(Context context, FragmentManager manager, ShareClickListener listener) {
        super(context, manager, listener);
    }

    @Override
    protected void initSeed(List<Seed> shareArr) {
        shareArr.add(new Seed(R.mipmap.share_wechat, "微信好友", new WechatImageSeedModule(0)));
        shareArr.add(new Seed(R.mipmap.ic_album, "保存本地相册", new SaveImageSeedModule()));
    }

}
