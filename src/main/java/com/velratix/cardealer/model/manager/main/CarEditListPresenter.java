/*
 * Runs the network calls behind the editable car list and hands their results back to the view.
 * Each call goes through TaskLayer, is tied to the presenter's lifetime with bindLife, and is
 * observed on the Android main thread before it touches the view. The shelf actions also change
 * the row's _state in place, so the fragment can redraw or refresh without fetching that row
 * again.
 */
package com.velratix.cardealer.model.manager.main;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.net.function.ProgressObserver;
import cn.privalio.gz.common.utils.RxBus;

import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.function.event.SameCarSourceRefreshEvent;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CarEditListPresenter extends Presenter<CarEditContract.IView> implements CarEditContract.IPresenter {

    /**
     * Created in init, not in the constructor. Every request method uses it, so init must run
     * before any of them.
     */
    private TaskLayer mLayer;

    public CarEditListPresenter(CarEditContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new TaskLayer();
    }

    @Override
    public void requestData(String company_name, int limit, int page_no) {
        // Page number comes first in the TaskLayer call, the reverse of this method's parameter
        // order.
        mLayer.getEditCarList(page_no, limit)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(()->{
                    // Ends the refresh state on completion or on error.
                    getView().refreshFinish();
                })
                .subscribe(new NextObserver<ManageData>() {
                    @Override
                    public void onNext(ManageData manageData) {
                        // Passes only the detail list of the response to the view.
                        getView().addData(manageData.getDetail());
                    }
                });
    }

    @Override
    public void deleteCar(ManageData.ManageList manageList) {
        mLayer.deleteCar(manageList.getId())
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(getView()) {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showSucceed("删除成功");
                        getView().onDeleteCar(manageList);
                    }
                });
    }

    @Override
    public void shelfCar(ManageData.ManageList manageList) {
        mLayer.onShelf(manageList.getId())
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(getView()) {
                    @Override
                    public void onNext(String s) {
                        // Marks the car as shown (state 2) before telling the view. It also posts
                        // a SameCarSourceRefreshEvent on RxBus for any listener of that event.
                        manageList.set_state(2);
                        RxBus.getInstance().post(new SameCarSourceRefreshEvent());
                        getView().onShelfCar(manageList);
                    }
                });
    }

    @Override
    public void offShelfCar(ManageData.ManageList manageList) {
        mLayer.offShelf(manageList.getId())
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(getView()) {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showSucceed("下架成功");
                        // Sets state 1 in place, and the fragment then re-binds the row. Because
                        // convert has no label for 1, the action text ends up cleared.
                        manageList.set_state(1);
                        getView().onOffShelfCar(manageList);
                    }
                });
    }
}
