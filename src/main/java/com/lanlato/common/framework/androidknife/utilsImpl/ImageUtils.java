/*
 * Loads a bitmap from a URL into an ImageView, using the cached background bitmap request from
 * HttpUtils and setting the result from the UI callback.
 */
package com.lanlato.common.framework.androidknife.utilsImpl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanlato.common.framework.androidknife.AndroidKnife;
import com.lanlato.common.framework.androidknife.Constants;
import com.lanlato.common.framework.androidknife.utils.IImageUtils;
import com.lanlato.common.framework.androidknife.utils.UiAction;

/**
 * Description: 图像工具类
 */
public class ImageUtils implements IImageUtils {

    public static ImageUtils getInstance(){
        return ImageUtils.InstanceHolder.INSTANCE;
    }

    /**
     * 单例类持有者
     */
    private static class InstanceHolder{
        public static ImageUtils INSTANCE = new ImageUtils();
    }

    private ImageUtils(){}
    @Override
    public void setImageView(final ImageView imageView, String url) {
        // The view is captured as final so the callback can reach it after the request finishes.
        UiAction<Bitmap> uiAction = new UiAction<Bitmap>() {
            @Override
            public void doInUI(Bitmap param) {
                // A failed download or decode passes null, which clears the image the view was
                // showing.
                imageView.setImageBitmap(param);
            }
        };
        AndroidKnife.getHttpUtils(Constants.getContext()).sendBitmapRequest(url, uiAction);
    }
}
