/*
 * Sends a web page (url, title, content) to WeChat with a thumbnail after an install check. The
 * thumbnail is the first one available: the entity's bitmap, then an existing image file, then the
 * bundled placeholder image. A failed share shows a toast, and the result goes back to the caller.
 */
package com.velratix.cardealer.widget.dialog.share.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.WechatShareUtils;

import java.io.File;

public class WechatUrlSeedModule extends SeedModule {

    private int targetSense;

    public WechatUrlSeedModule(int targetSense) {
        this.targetSense = targetSense;
    }

    @Override
    public boolean work(Context context, SeedEntity seedEntity) {
        if (!WechatShareUtils.isWeixinAvilible(context)) {
            Toast.makeText(context, "您的设备没有安装微信，请安装后再重试！", Toast.LENGTH_SHORT).show();
            return false;
        }

        boolean result = false;

        if (seedEntity.mBitmap != null) {
            result = WechatShareUtils.shareWebToWechat(context, targetSense, seedEntity.mBitmap, Constants.THUMB_SIZE_WIDTH, Constants.THUMB_SIZE_HEIGHT, seedEntity.url, seedEntity.title, seedEntity.content);
            Log.e("WechatUrlSeedModule", "work: 1");
        } else {
            // The file path is used only when it is non-empty and the file is on disk; an empty
            // path or a missing file falls through to the placeholder, so a link can still be
            // shared without an image.
            if (!StringUtils.isEmpty(seedEntity.imageFilePath) && new File(seedEntity.imageFilePath).exists()) {
                result = WechatShareUtils.shareWebToWechat(context, targetSense, seedEntity.imageFilePath, Constants.THUMB_SIZE_WIDTH, Constants.THUMB_SIZE_HEIGHT, seedEntity.url, seedEntity.title, seedEntity.content);
                Log.e("WechatUrlSeedModule", "work: 2");
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wechat_placeholder);
                result = WechatShareUtils.shareWebToWechat(context, targetSense, bitmap, Constants.THUMB_SIZE_WIDTH, Constants.THUMB_SIZE_HEIGHT, seedEntity.url, seedEntity.title, seedEntity.content);
                Log.e("WechatUrlSeedModule", "work:3");
            }
        }

        // This point is reached only after the install check, so a missing WeChat shows one toast
        // and not two.
        if (!result) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

}
