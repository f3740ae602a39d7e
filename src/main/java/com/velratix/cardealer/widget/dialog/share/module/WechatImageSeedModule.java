/*
 * Sends an image to WeChat, first checking that WeChat is installed and returning false with a
 * toast when it is not.
 */
package com.velratix.cardealer.widget.dialog.share.module;

import android.content.Context;
import android.widget.Toast;

import com.velratix.cardealer.utils.WechatShareUtils;

public class WechatImageSeedModule extends SeedModule {

    private int targetSense;

    public WechatImageSeedModule(int targetSense){
        this.targetSense=targetSense;
    }

    @Override
    public boolean work(Context context, SeedEntity seedEntity) {
        if (!WechatShareUtils.isWeixinAvilible(context)) {
            Toast.makeText(context, "您的设备没有安装微信，请安装后再重试！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A non-null bitmap wins over imageFilePath, which is passed on unchecked; either way
        // shareImag gets 150 by 150 and the constructor's targetSense.
        if(seedEntity.mBitmap!=null){
            return WechatShareUtils.shareImag(context, seedEntity.mBitmap, 150, 150, targetSense);
        }else {
            return WechatShareUtils.shareImag(context, seedEntity.imageFilePath, 150, 150, targetSense);
        }
    }
}
