// Stand-in for PictureSelector's longimage.ImageSource (com.luck.picture.lib.widget.longimage), written from this app's callers.
package com.luck.picture.lib.widget.longimage;

/** Where SubsamplingScaleImageView takes its image from: a drawable resource. */
public final class ImageSource {

    final int resource;

    private ImageSource(int resource) {
        this.resource = resource;
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(resId);
    }
}
