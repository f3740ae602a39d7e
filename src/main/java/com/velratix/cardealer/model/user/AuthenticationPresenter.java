/*
 * Loads the merchant's current certification record and keeps two image paths, one for the
 * business licence and one for the identity card, each holding either a remote URL or a local file
 * path. The view changes them through setPhoto and reads them back through getPhotoPath. upload
 * checks both paths and uploads only the ones that are local files. It then zips the two resulting
 * URLs into a two-item list, submits that list through the role layer, and reloads the record.
 * init must run before anything else, because it creates mLayer.
 */
package com.velratix.cardealer.model.user;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.entity.CertificatedInformationEntity;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.UploadUtil;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证
 */
public class AuthenticationPresenter extends Presenter<AuthenticationContract.IView> implements
        AuthenticationContract.IPresenter {

    /**
     * Created in init; both the certification load and the final submit go through it.
     */
    private RoleLayer mLayer;
    /**
     * Null until the record loads or the view calls setPhoto; any value starting with "http"
     * counts as already uploaded.
     */
    private String mBusinessPath;
    private String mPersonalPath;

    public AuthenticationPresenter(AuthenticationContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new RoleLayer();
        refreshPaper();
    }

    private boolean isUrl(String sPath) {
        return sPath.startsWith("http");
    }

    private void refreshPaper() {
        // Cleared before the reload so a path from before this refresh is not reused. If the
        // request fails, both stay null and upload reports the images as missing.
        mBusinessPath = null;
        mPersonalPath = null;
        mLayer.getAuthCertificatedInformation()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindLife())
                .subscribe(new NextObserver<AuthenticationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showProgress();
                    }

                    @Override
                    public void onNext(AuthenticationEntity entity) {
                        getView().hideProgress();
                        // The server's stored URLs become the current paths, so uploading again
                        // without picking new images resubmits them as they are, without a file
                        // upload.
                        mBusinessPath = entity.getBusinessLicenseUrlFull();
                        mPersonalPath = entity.getIdentityCardUrlFull();
                        getView().setData(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void upload() {
        if (StringUtils.isEmpty(mBusinessPath)) {
            ToastUtil.showFault("请添加营业执照图片");
            return;
        }
        if (StringUtils.isEmpty(mPersonalPath)) {
            ToastUtil.showFault("请个人身份证图片");
            return;
        }
        // Each path is classified once; only non-URL paths get the file-existence check below.
        boolean businessIsUrl = isUrl(mBusinessPath);
        boolean personalIsUrl = isUrl(mPersonalPath);
        File businessFile = new File(mBusinessPath);
        File personalFile = new File(mPersonalPath);
        if (!businessIsUrl && !businessFile.exists()) {
            ToastUtil.showFault("请添加营业执照图片");
            // Pushes both current paths back to the view, so the previews match what is stored
            // before the user picks again.
            setPhoto(0, mBusinessPath);
            setPhoto(1, mPersonalPath);
            return;
        }
        if (!personalIsUrl && !personalFile.exists()) {
            ToastUtil.showFault("请个人身份证图片");
            setPhoto(0, mBusinessPath);
            setPhoto(1, mPersonalPath);
            return;
        }

        getView().showProgress();
        // A BehaviorSubject replays its latest value to late subscribers. A URL path is emitted
        // below, before zip subscribes; a PublishSubject would drop that value and zip would never
        // fire.
        Subject<String> SbusinessPath = BehaviorSubject.create();
        Subject<String> SpersonalPath = BehaviorSubject.create();

        if (businessIsUrl) {
            SbusinessPath.onNext(mBusinessPath);
        } else {
            // UploadUtil receives the subject itself, and zip waits on that subject for the
            // business-licence value.
            UploadUtil.uploadAuthenticationInfoBusiness(mBusinessPath, SbusinessPath);
        }

        if (personalIsUrl) {
            SpersonalPath.onNext(mPersonalPath);
        } else {
            UploadUtil.uploadAuthenticationInfoIdentity(mPersonalPath, SpersonalPath);
        }

        // zip fires only after both subjects have emitted, pairing their first values. Item type 1
        // carries the business-licence URL and type 2 the identity-card URL. If either subject
        // never emits, nothing is submitted.
        Observable.zip(
                SbusinessPath,
                SpersonalPath,
                (businessInfo, personalInfo) -> {
                    List<CertificatedInformationEntity> entities = new ArrayList<>();
                    CertificatedInformationEntity entity = new CertificatedInformationEntity();
                    entity.setItype(1);
                    entity.setUrl(businessInfo);
                    entities.add(entity);
                    CertificatedInformationEntity entity2 = new CertificatedInformationEntity();
                    entity2.setItype(2);
                    entity2.setUrl(personalInfo);
                    entities.add(entity2);
                    return entities;
                }
        )
                .flatMap(entities -> mLayer.uploadAuthCertificatedInformation(entities))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindLife())
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showProgress();
                    }

                    @Override
                    public void onNext(String obj) {
                        // A successful submit reloads the record, which resets both paths to the
                        // server's URLs and refreshes the view.
                        refreshPaper();
                    }

                    @Override
                    public void onComplete() {
                        // The view may be detached by the time the stream ends, so it is checked
                        // before hiding progress.
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * Only 0 selects the business licence; any other id, such as 1 or 7, returns the identity-card
     * path.
     */
    @Override
    public String getPhotoPath(int btnId) {
        if (0 == btnId) {
            return mBusinessPath;
        } else {
            return mPersonalPath;
        }
    }

    /**
     * Uses the same id mapping as getPhotoPath, and updates both the stored path and the matching
     * preview.
     */
    @Override
    public void setPhoto(int btnId, String path) {
        if (0 == btnId) {
            mBusinessPath = path;
            getView().setBusinessImg(path);
        } else {
            mPersonalPath = path;
            getView().setPersonalImg(path);
        }
    }
}
