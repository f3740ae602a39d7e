/*
 * Presenter for the personal page that asks a RoleLayer for the service phone number and a QQ
 * value, then passes each string to the view as it arrives.
 */
package com.velratix.cardealer.model.personal;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.Presenter;

public class NewPersonalPresenter extends Presenter<INewPersonalContract.IView> implements INewPersonalContract.IPresenter {

        private RoleLayer mRoleLayer;

        public NewPersonalPresenter(INewPersonalContract.IView view) {
            super(view);
        }

        @Override
        protected void init() {
            // mRoleLayer exists only after init runs, so queryServiceTel and getQQ must not be
            // called before it.
            mRoleLayer = new RoleLayer();

        }

        @Override
        public void queryServiceTel() {
            mRoleLayer.getServiceTel()
                    .compose(bindLife())
                    .subscribe(new NextObserver<String>() {
                        // Only onNext is overridden here, so each emitted string goes straight to
                        // setServiceTel; errors are left to NextObserver's own handling.
                        @Override
                        public void onNext(String data) {
                            getView().setServiceTel(data);
                        }
                    });
        }

        @Override
        public void getQQ() {
            mRoleLayer.getQQ().compose(bindLife())
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String data) {
                            getView().setQQ(data);
                        }
                    });
        }

    }
