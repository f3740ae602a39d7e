/*
 * Declares loading the image at a URL into an ImageView.
 */
package com.lanlato.common.framework.androidknife.utils;

import android.widget.ImageView;

/**
 * Description: 图像工具接口
 */
public interface IImageUtils {

    void setImageView(ImageView imageView, String url);
}
