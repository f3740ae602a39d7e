/*
 * Sends an image file to the text-recognition API, either to read a driving license of a given
 * type or to extract VIN data. Both methods wrap the file at the given path in an OkHttp
 * RequestBody. They pass it along with the current account's token, which is read from UserInfo
 * when the method is called.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.DrivingLicenseEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.ORCApi;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文字识别层
 */

public class ORCLayer extends ApiLayer<ORCApi> {
    public ORCLayer() {
        super(ApiManager.orcApi());
    }

    public Observable<DrivingLicenseEntity> discernDrivingLicense(int Type,String path) throws IOException {
        File file=new File(path);
        // OkHttp reads the file's contents when the request body is written, so the file at path
        // must still exist at that point.
        RequestBody imageBody = RequestBody.create(
                MediaType.parse("multipart/binary"), file);
        return getAPI().discernDrivingLicense(UserInfo.getAccount().getToken(),Type,imageBody).compose(RxUtils.httpAsyn());
    }
    public Observable<String> getVinData(String path) throws IOException {
        File file=new File(path);
        RequestBody imageBody = RequestBody.create(
                MediaType.parse("multipart/binary"), file);
        return getAPI().getVinData(UserInfo.getAccount().getToken(),imageBody).compose(RxUtils.httpAsyn());
    }
}
