/*
 * Shows a poster-sharing screen whose single button saves a QR image bundled with the app into the
 * public Pictures folder. The screen records a statistics event on entry and another on each
 * button press. When the target file is already present, it only reports the existing path.
 * Otherwise it writes the image and reports the path once the save finishes.
 */
package com.velratix.cardealer.model.personal.share_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.FileSaveUtils;
import com.velratix.cardealer.utils.ImageUtils;
import com.velratix.cardealer.widget.ToastUtil;

import java.io.File;

public class EventEndActivity extends BaseMVPActivity {

    @BindView(R.id.btn_click)
    Button mBtnClick;

    /**
     * Returns an explicit intent for this screen; callers start it themselves.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EventEndActivity.class);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_end;
    }

    @Override
    protected void init() {
        setTitleText("分享海报");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mBtnClick and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
        statistics("share_activity_entry");
    }


    @OnClick({R.id.btn_click})
    public void onViewClicked() {
        statistics("share_activity_save_qr");
        // The target path is fixed, so every press aims at the same file in the shared Pictures
        // directory.
        File dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dirs, "customer_service_qr.jpg");
        // An existing file is never overwritten; the user gets the same path toast as after a
        // fresh save.
        if (file.exists()) {
            ToastUtil.showShort("图片已保存到:" + file.getAbsolutePath());
        } else {
            // Decodes the QR resource to a bitmap, converts it to bytes, and hands them to the
            // saver; the toast is shown only from the saveComplete callback.
            FileSaveUtils.saveFile(ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_activity_end_qr)), file.getAbsolutePath(), new FileSaveUtils.SaveListener() {
                @Override
                public void saveComplete() {
                    ToastUtil.showShort("图片已保存到:" + file.getAbsolutePath());
                }
            });
        }
    }
}
