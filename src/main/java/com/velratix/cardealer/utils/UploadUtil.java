/*
 * Uploads local image files through the shared LoadService and reports the resulting access URL
 * through an RxJava Subject. Each upload helper builds a remote key from the account's company id
 * and eight random characters. It pairs that key with the local path in an UploadFileItem and
 * hands the item to uploadFile, which runs LoadService.loadFile on an IO thread. The LoadMessage
 * callback set in getLoadItem then pushes either the URL or an error into the caller's subject.
 * Disposing the returned Disposable is left to the caller.
 */
package com.velratix.cardealer.utils;

import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadMessage;
import com.velratix.cardealer.service.LoadService.upload.UploadFileItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

public class UploadUtil {

    /**
     * 上传文件工具
     */
    public  static Disposable uploadFile(final LoadFileItem item) {
        return Observable.just(LoadService.getInstance())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Returns a dummy empty string because RxJava 2 rejects null values; the
                    // emitted value is never used.
                    s.loadFile(item);
                    return "";
                })
                .subscribe();

    }

    /**
     *上传头像
     */
    public static Disposable uploadHeadIcon(String path, Subject<String> subject) {
        // The remote key takes the form companylogo/<company id>/logo_<8 random characters>.jpg.
        String host = "companylogo/"+ UserInfo.getAccount().getCompany_id()+"/";
        String path1 = host+"logo_" + RandomUtil.getRandomString(8)+".jpg";
        return uploadFile(getLoadItem(path1, path,subject));
    }

    /**
     * 上传营业执照
     */
    public static Disposable uploadAuthenticationInfoBusiness(String path, Subject<String> subject) {
        String host = "authorization/"+ UserInfo.getAccount().getCompany_id()+"/";
        String path1 = host+"business_" + RandomUtil.getRandomString(8)+".jpg";
        return uploadFile(getLoadItem(path1, path, subject));
    }

    /**
     * 上传身份证图片
     */
    public static Disposable uploadAuthenticationInfoIdentity(String path, Subject<String> subject) {
        String host = "authorization/"+ UserInfo.getAccount().getCompany_id()+"/";
        String path1 = host +"identity_" + RandomUtil.getRandomString(8)+".jpg";
        return uploadFile(getLoadItem(path1, path,subject));
    }


    public static Disposable uploadPic(String path, Subject<String> subject) {
        String host = "authorization/"+ UserInfo.getAccount().getCompany_id()+"/";
        // Unlike the other helpers, this one places a random file name inside a pic/ folder
        // instead of using a prefixed name.
        String path1 = host +"pic/" + RandomUtil.getRandomString(8)+".jpg";
        return uploadFile(getLoadItem(path1, path,subject));
    }

    private static LoadFileItem getLoadItem(String uploadPath , String  file, Subject<String> subject) {
        return new UploadFileItem()
                .setUrl(uploadPath)
                .setPath(file)
                .sendMessage(new LoadMessage() {
                    @Override
                    public void run(boolean isSuccess, LoadFileItem fileItem) {
                        // Success emits one URL and does not complete the subject. Failure sends a
                        // bare Throwable with no message, which terminates the subject.
                        if(isSuccess){
                            String url = AppConfig.getAliyunFileAssessUrl(fileItem.getUrl());
                            subject.onNext(url);
                        }else{
                            subject.onError(new Throwable());
                        }
                    }})
                .setProgress(0);
    }
}
