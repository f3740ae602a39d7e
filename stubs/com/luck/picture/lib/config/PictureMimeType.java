// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): the media kinds this app asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
