/*
 * Declares the loading contract that GlideLoader fulfils. It has five load overloads that differ
 * only by source type: String, File, int, Bitmap or Drawable. Each takes a Context, an
 * ImageLoader.Option holding the load settings, and the ImageView to fill.
 */
package com.velratix.cardealer.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public interface ILoader {
    void load(Context context, String resource, ImageLoader.Option option, ImageView imageView);

    void load(Context context, File resource, ImageLoader.Option option, ImageView imageView);

    void load(Context context, int resource, ImageLoader.Option option, ImageView imageView);

    void load(Context context, Bitmap resource, ImageLoader.Option option, ImageView imageView);

    void load(Context context, Drawable resource, ImageLoader.Option option, ImageView imageView);
}
