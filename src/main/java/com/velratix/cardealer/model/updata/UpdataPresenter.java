/*
 * Uploads a car's local pictures through LoadService, tracks the result of each one, and once all
 * have finished submits the picture list to the backend and then sends a task-finish request.
 * startUpload builds the task and the result list, gives the view its grid rows, resets the
 * counters, starts a main-thread refresh loop and hands the task to the service. Per-file
 * callbacks post messages to the handler, which counts outcomes and, once every file has reported,
 * removes the task and either reports failure or calls addCarFile followed by the finish request.
 * Any failure shows the retry dialog, and reUpload repeats the whole process.
 */
package com.velratix.cardealer.model.updata;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.LoadRecyclerEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.modelUtils.PhotoModelUtils;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadMessage;
import com.velratix.cardealer.service.LoadService.item.LoadTask;
import com.velratix.cardealer.service.LoadService.upload.UploadFileItem;
import com.velratix.cardealer.utils.LoopUtils;
import com.velratix.cardealer.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class UpdataPresenter extends Presenter<UpdataContract.IView> implements
        UpdataContract.IPresenter {

    private CarInfoEntity carOrder;
    private TaskLayer mLayer;
    /**
     * Number of files in the current task. Together with the two counters below, it decides when
     * the handler treats the task as done: with 5 files, 4 successes and 1 failure make 4 + 1 ==
     * 5, so the failure path runs.
     */
    private int totalCount = 0;
    private int errorCount = 0;
    private int totalPrgress = 0;
    /**
     * Pictures already on the server, then those that uploaded successfully, in completion order;
     * this is what is submitted to the backend.
     */
    private ArrayList<CarInfoEntity.PicBean> list;

    public UpdataPresenter(UpdataContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new TaskLayer();
    }

    @Override
    public void initData(Intent intent) {
        // Every later step uses the car order read here, and reUpload checks it for null before
        // restarting.
        carOrder = intent.getParcelableExtra("carorder");
        processList();
    }

    /**
     * 在主线程循环刷新列表，显示各文件的上传状态
     */
    private void startCheckNetState() {
        // Each tick redraws the grid so the rows, which hold their UploadFileItem by reference,
        // show each file's current state; a tick with no attached view does nothing.
        LoopUtils.loop2Main(0, 1, () -> {
            if (getView() != null) {
                getView().refreshAdapter();
            }
        });
    }

    @Override
    public void reUpload() {
        // A retry rebuilds the task from the same car order, so every picture with local media is
        // queued again. Without a car order, an error toast is shown and the screen closes.
        if (carOrder != null) {
            processList();
        } else {
            getView().showToast("文件异常", false);
            getView().getActivity().finish();
        }
    }

    private void processList() {
        LoadService service = LoadService.getInstance();
        // If no LoadService instance exists, nothing starts and the view gets no rows or
        // callbacks.
        if (service != null) {
            startUpload(service);
        }
    }

    private void startUpload(LoadService loadService) {
        // buildTask resets the result list and AsyncView the counters, both before startLoad, so
        // before any upload callback arrives.
        LoadTask<UploadFileItem> task = buildTask();
        //构建UI
        buildRecyclerEntity(task);
        //异步处理状态
        AsyncView(task);
        //开始任务任务
        loadService.startLoad(task);
    }

    /**
     * 创建Recycler所使用的数据实体
     */
    public void buildRecyclerEntity(LoadTask<UploadFileItem> task) {
        // Each row keeps its UploadFileItem so the periodic refresh can show that file's state.
        // With no files, the view is given no data.
        List<UploadFileItem> fileItems = task.getFileItems();
        if (fileItems != null && fileItems.size() > 0) {
            ArrayList<LoadRecyclerEntity> list = new ArrayList();
            for (UploadFileItem uploadFileItem : fileItems) {
                LoadRecyclerEntity entity = new LoadRecyclerEntity();
                entity.setObj(uploadFileItem);
                entity.setTitle(uploadFileItem.getName());
                list.add(entity);
            }
            getView().setRecyclerData(list);
        }
    }

    /**
     * 异步处理状态
     * 基本逻辑:一个一个图片的进行上传，上传结束通过Handler来记录当前的状态
     * 当上传完成和没有上传完成的和等于总数，则可以说明当前队列中没有该耗时任务
     * 接着根据错误数量决定是否做mLayer.addCarFile提交数据到后台
     */
    private void AsyncView(LoadTask<UploadFileItem> task) {
        this.totalPrgress = 0;
        this.errorCount = 0;
        // totalCount is the file count. With zero files no message ever arrives, so completion
        // is posted directly once the task has been started.
        this.totalCount = task.getFileItems().size();
        if (totalCount == 0) {
            handler.post(() -> {
                // The task is removed from the service as on normal completion, and only then is
                // the picture list submitted.
                LoadService.getInstance().removeTask(carOrder.getGid());
                callService();
            });
        }
        startCheckNetState();
    }

    /**
     * 构建任务
     * 根据Bean更新本地状态，以便Handler使用。
     */
    private LoadTask<UploadFileItem> buildTask() {
        // The result list is recreated on every build, so a retry drops the results of the
        // previous round.
        List<CarInfoEntity.PicBean> pic = carOrder.getPic();
        LoadTask<UploadFileItem> task = new LoadTask<>();
        task.setGid(carOrder.getGid());
        list = new ArrayList<>();
        if (pic != null && pic.size() > 0) {
            for (CarInfoEntity.PicBean picBean : pic) {
                // A picture already on the server has no local media: it is not uploaded again,
                // only submitted with the new ones.
                if (picBean.getMedia() == null) {
                    list.add(picBean);
                    continue;
                }
                UploadFileItem fileItem = new UploadFileItem();
                // The local file path comes from the picture's media, and the upload target is
                // derived from the car id, the gid and the picture's sn.
                fileItem.setPath(picBean.getMedia().getPath())
                        .setUrl(AppConfig.getFileUploadFileName(carOrder.getId() + "", carOrder.getGid(), picBean.getSn()))
                        .sendMessage(new LoadMessage() {
                            @Override
                            public void run(boolean state, LoadFileItem item) {
                                // Counters and the result list change only through the handler,
                                // on its own thread.
                                if (state) {
                                    // getObj returns the PicBean attached through setObj below.
                                    // Its url is replaced with the access URL derived from the
                                    // uploaded item's url before the bean goes to the handler.
                                    CarInfoEntity.PicBean bean = (CarInfoEntity.PicBean) getObj();
                                    bean.setUrl(AppConfig.getAliyunFileAssessUrl(item.getUrl()));
                                    //Handler
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = getObj();
                                    handler.sendMessage(message);
                                } else {
                                    // A failure carries no payload; any what other than 1 is
                                    // counted as an error.
                                    handler.sendEmptyMessage(-1);
                                }
                            }
                        }.setObj(picBean));
                task.getFileItems().add(fileItem);
            }
        }
        return task;
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * presenter, and upload callbacks are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //最终结果集
                list.add((CarInfoEntity.PicBean) msg.obj);
                totalPrgress++;
            } else {
                errorCount++;
            }
            // Checked after every message, so it fires on the message that brings the sum to
            // totalCount. With 3 files reporting success, failure and success, it fires on the
            // third with errorCount 1, and uploadFail runs even though two pictures uploaded.
            if (totalPrgress + errorCount == totalCount) {
                //任务完成。从队列选中删除该任务队列
                LoadService.getInstance().removeTask(carOrder.getGid());
                if (errorCount > 0) {
                    //执行失败
                    uploadFail();
                } else {
                    //成功则调用列表URL上传成功接口
                    callService();
                }
            }
        }
    };

    //任务圆满成功，回传到后台。
    private void callService() {
        // The list is converted by PhotoModelUtils.handleUploadFile and sent with the car id. A
        // successful response continues to taskFinish, and an error shows the retry dialog.
        mLayer.addCarFile(carOrder.getId(), PhotoModelUtils.handleUploadFile(list))
                .compose(RxUtils.io2main())
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        //通知后台任务完成
                        taskFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uploadFail();
                    }
                });
    }

    /**
     * 通知后台任务完成
     */
    private void taskFinish() {
        // The request carries the user token, the car id as text and toM set to 0. Only onSuccess
        // reports completion to the view; an error goes to uploadFail.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("car_id", "" + carOrder.getId());
        params.put("toM", "0");
        NetWorkHelper.getNetApi().request("Task.Finish2_7_1", params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                uploadComplete();
            }

            @Override
            public void onError(String errorMessage, Throwable t) {
                super.onError(errorMessage, t);
                uploadFail();
            }
        });
    }

    //文件被后台拒绝或者上传文件异常
    private void uploadFail() {
        // The dialog is skipped when no view is attached, but the service task is still cancelled
        // by its gid.
        if (getView() != null) {
            getView().showFailDialog();
        }
        LoadService.getInstance().cancelTask(carOrder.getGid());
    }

    //全部完成
    private void uploadComplete() {
        // Completion reaches the view only if one is still attached; otherwise nothing is shown.
        if (getView() != null) {
            getView().uploadComplete();
        }
    }
}
