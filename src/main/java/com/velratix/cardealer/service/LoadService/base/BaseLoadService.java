/*
 * Base service holding the state shared by the load service: the OSS client, the tasks map keyed
 * by gid and the upload and download workers. initConfig(Observer) builds the client on an IO
 * thread and delivers true to the observer on the main thread. The workers are created only
 * together with the client, so both the client and the workers stay null until that first init
 * finishes.
 */
package com.velratix.cardealer.service.LoadService.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.service.LoadService.download.DownLoadAsync;
import com.velratix.cardealer.service.LoadService.item.LoadTask;
import com.velratix.cardealer.service.LoadService.upload.UploadAsync;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BaseLoadService extends Service {

    /**
     * Null means not configured yet; subclasses check this before starting transfers.
     */
    protected OSSClient oss;
    protected HashMap<String, LoadTask> tasks = new HashMap<>();
    protected BaseAsync downLoadAsync;
    protected BaseAsync uploadAsync;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void initConfig(Observer<Boolean> observer) {

        // just(true) is only a trigger; map runs the synchronized builder off the main thread, and
        // a failure while building reaches the observer's onError instead of onNext.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(aBoolean -> initConfig())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 初始化阿里云的配置信息
     */
    private synchronized boolean initConfig() {
        // Being synchronized with this null check, concurrent init requests build the client once;
        // later calls return at once.
        if (oss == null) {
            AliyunConfig aliyunConfig = AliKey.getAliyunConfig();
            // Access and secret keys plus the endpoint host come from the AliyunConfig returned by
            // AliKey.
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(aliyunConfig.getAccessKey()
                    , aliyunConfig.getSecretKey());
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15 * 1000); // 连接超时15秒。
            configuration.setSocketTimeout(15 * 1000); // socket超时15秒。
            configuration.setMaxConcurrentRequest(5); // 最大并发请求数5个。
            configuration.setMaxErrorRetry(2); // 失败后最大重试2次。
            oss = new OSSClient(getApplicationContext(), aliyunConfig.getHost(), credentialProvider, configuration);
            // The workers are made right after the client, so a non-null client implies the
            // workers exist.
            creatAsync();
        }
        // Always true; the value only signals that init has finished.
        return true;
    }

    private void creatAsync() {

        downLoadAsync = new DownLoadAsync();

        uploadAsync = new UploadAsync();
    }
}
