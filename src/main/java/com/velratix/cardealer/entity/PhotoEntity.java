/*
 * Describes one photo slot, which is either an empty add-photo placeholder or an image held as a
 * local file path or a remote URL. load draws the slot into an ImageView through ImageLoader,
 * choosing the source in a fixed order: empty first, then file path, then URL.
 */
package com.velratix.cardealer.entity;

import android.content.Context;
import android.widget.ImageView;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.io.File;

public class PhotoEntity {

    public String filePath;

    public String url;

    /**
     * The field is public and also has accessors. When true, load shows the add-photo image even
     * if filePath or url is set.
     */
    public boolean isEmpty;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public PhotoEntity(){}

    public PhotoEntity(boolean isEmpty){
        this.isEmpty = isEmpty;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void load(Context context, ImageView img){
        if(isEmpty){
            ImageLoader.load(context, R.mipmap.add_photo,img);
        }
        else {
            // A non-empty filePath wins over url when both are set.
            if(!StringUtils.isEmpty(filePath)) {
                // The file's last-modified time is passed as the version, so rewriting the same
                // path gives a new version string. A missing file has lastModified 0, giving the
                // version "0".
                ImageLoader.loadOption(context, filePath, ImageLoader.Option.newOption().version(new File(filePath).lastModified() + ""), img);
            }
            else if(!StringUtils.isEmpty(url)){
                ImageLoader.load(context, url, img);
            }
            else {
                // A non-empty slot with neither a file path nor a URL throws, so one of the two
                // must be set before load is called.
                throw new RuntimeException("错误的实体");
            }
        }
    }

    @Override
    public String toString() {
        return "PhotoEntity{" +
                "filePath='" + filePath + '\'' +
                ", url='" + url + '\'' +
                ", isEmpty=" + isEmpty +
                '}';
    }
}
