package com.velratix.cardealer.widget.dialog.share.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.velratix.cardealer.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the share image (the bitmap, else the file at imageFilePath) as a JPEG in the public
 * Pictures folder and adds it to the gallery.
 */
public class SaveImageSeedModule extends SeedModule {

    @Override
    public boolean work(Context context, SeedEntity seedEntity) {
        Bitmap bitmap = seedEntity.mBitmap != null ? seedEntity.mBitmap : BitmapFactory.decodeFile(seedEntity.imageFilePath);
        if (bitmap == null) {
            ToastUtil.showFault("保存失败");
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String name = "share_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showFault("保存失败");
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showShort("图片已保存到:" + file.getAbsolutePath());
        return true;
    }
}
