/*
 * Sends each source (URL, resource id, bitmap or file) to one shared loader, together with an
 * Option that carries Glide RequestOptions, a transition, a type selector and a version key. The
 * overloads only build or pass on an Option, and the loader decides how to use its fields.
 * getBitmap goes to Glide directly. Option setters change the instance they are called on and
 * return it, so chained calls build up on one object.
 */
package com.velratix.cardealer.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velratix.cardealer.utils.DensityUtils;

import java.io.File;

/**
 * Static image-loading facade over an ILoader (Glide). Every call takes an Option; the short forms
 * use a default one.
 */
public class ImageLoader {

    /**
     * The corner radius for Round, in dp; it is converted to pixels on each call with the given
     * context, so it scales with screen density.
     */
    private static final int ROUND_DP = 4;

    private static ILoader sLoader;

    /**
     * Created on first use and kept; synchronized so that concurrent first calls still create a
     * single GlideLoader.
     */
    private static synchronized ILoader loader() {
        if (sLoader == null) {
            sLoader = new GlideLoader();
        }
        return sLoader;
    }

    public static void load(Context context, String url, ImageView imageView) {
        loader().load(context, url, Option.newOption(), imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        loader().load(context, resId, Option.newOption(), imageView);
    }

    public static void load(Context context, Bitmap bitmap, ImageView imageView) {
        loader().load(context, bitmap, Option.newOption(), imageView);
    }

    public static void load(Context context, File file, ImageView imageView) {
        loader().load(context, file, Option.newOption(), imageView);
    }

    /**
     * placeholderRes becomes Glide's placeholder, shown until the image arrives.
     */
    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        loader().load(context, url, Option.newOption(placeholderRes), imageView);
    }

    public static void load(Context context, int resId, int placeholderRes, ImageView imageView) {
        loader().load(context, resId, Option.newOption(placeholderRes), imageView);
    }

    public static void load(Context context, String url, Option option, ImageView imageView) {
        loader().load(context, url, option, imageView);
    }

    /**
     * Does the same as load(context, url, option, imageView).
     */
    public static void loadOption(Context context, String url, Option option, ImageView imageView) {
        loader().load(context, url, option, imageView);
    }

    public static void loadImgRound(Context context, String url, ImageView imageView) {
        loader().load(context, url, Option.newOption().Round(context), imageView);
    }

    public static void loadImgRound(Context context, String url, int placeholderRes, ImageView imageView) {
        loader().load(context, url, Option.newOption(placeholderRes).Round(context), imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Option option = Option.newOption();
        // The result of circleCrop is stored back, as every Option setter does, so the loader sees
        // the circle transform.
        option.mOptions = option.mOptions.circleCrop();
        loader().load(context, url, option, imageView);
    }

    /**
     * Decodes url as a Bitmap into target, at the target's size.
     */
    public static void getBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        // No Option applies here, so the request uses Glide's defaults. Glide.with ties the
        // request to the given context's lifecycle.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * Mutable settings for one request. Its setters change this instance and return it.
     */
    public static class Option {
        /**
         * -1 none, 0 asBitmap, 1 asDrawable, 2 asGif.
         */
        public int asType = -1;
        /**
         * Reassigned by each setter, because a RequestOptions call returns the options to use from
         * then on.
         */
        public RequestOptions mOptions;
        /**
         * Set only by crossFade and null otherwise.
         */
        public TransitionOptions<?, ? super Drawable> transitionOptions;
        public String versionKey;

        public Option(RequestOptions options) {
            mOptions = options;
        }

        public static Option newOption() {
            return new Option(new RequestOptions());
        }

        /**
         * For example, newOption(res) gives the same result as newOption().placeHolder(res).
         */
        public static Option newOption(int placeholderRes) {
            return newOption().placeHolder(placeholderRes);
        }

        public Option crossFade() {
            transitionOptions = DrawableTransitionOptions.withCrossFade();
            return this;
        }

        public Option centerCrop() {
            mOptions = mOptions.centerCrop();
            return this;
        }

        public Option fitCenter() {
            mOptions = mOptions.fitCenter();
            return this;
        }

        public Option placeHolder(int res) {
            mOptions = mOptions.placeholder(res);
            return this;
        }

        public Option error(int res) {
            mOptions = mOptions.error(res);
            return this;
        }

        public Option version(String key) {
            versionKey = key;
            return this;
        }

        /**
         * Center-crops and rounds the corners.
         */
        public Option Round(Context context) {
            // CenterCrop runs first so the image fills the view, and RoundedCorners then cuts the
            // corners of that cropped image.
            mOptions = mOptions.transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, ROUND_DP)));
            return this;
        }
    }
}
