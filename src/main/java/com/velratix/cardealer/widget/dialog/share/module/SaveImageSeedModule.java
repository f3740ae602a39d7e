package com.velratix.cardealer.widget.dialog.share.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.privalio.gz.common.utils.ImageUtils;

import com.velratix.cardealer.widget.ToastUtil;

import java.io.File;

/**
 * Saves the share image (the bitmap, else the file at imageFilePath) as a JPEG in the public
 * Pictures folder and has the media scanner add that file to the gallery.
 */
public class SaveImageSeedModule extends SeedModule {

    @Override
    public boolean work(Context context, SeedEntity seedEntity) {
        Bitmap bitmap = seedEntity.mBitmap != null ? seedEntity.mBitmap : BitmapFactory.decodeFile(seedEntity.imageFilePath);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "share_" + System.currentTimeMillis() + ".jpg");
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            ToastUtil.showFault("保存失败");
            return false;
        }
        ImageUtils.notifyImageToGallery(context, file);
        ToastUtil.showShort("图片已保存到:" + file.getAbsolutePath());
        return true;
    }
}
