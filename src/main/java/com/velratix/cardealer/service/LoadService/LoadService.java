/*
 * Android service that runs groups of file uploads and downloads through the OSS client and
 * workers held by BaseLoadService. Tasks are stored by gid in the shared tasks map. startLoad
 * replaces any task with the same gid, then hands each file item to the upload or download worker
 * chosen by the item's class. When the client is not yet built, loadFile first runs initConfig and
 * retries the item once it signals on the main thread. One shared callback reports each result
 * back to its item.
 */
package com.velratix.cardealer.service.LoadService;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.ServiceManager;
import com.velratix.cardealer.service.LoadService.base.BaseLoadService;
import com.velratix.cardealer.service.LoadService.download.DownLoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadCallback;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadTask;
import com.velratix.cardealer.service.LoadService.upload.UploadFileItem;
import com.velratix.cardealer.utils.ServiceUtils;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;
import java.util.Map;

public class LoadService extends BaseLoadService {


    /**
     * Set only in onCreate, so it stays null until the service has been created.
     */
    private static LoadService instance;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Starts the service if it is not running, then returns whatever instance is set at that
     * moment.
     */
    public static LoadService getInstance() {
        if (!ServiceUtils.serviceIsRunning(AppManager.getApplication(), LoadService.class)) {
            ServiceManager.getInstance().startService(AppManager.getApplication());
        }
        return instance;
    }



    /**
     * Builds the client ahead of the first transfer; does nothing if it already exists.
     */
    public void init() {
        if (oss == null) {
            initConfig(new NextObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    LogUtils.v("上传配置初始化完毕");
                }
            });
        }
    }


    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, LoadService.class);
    }


    /**
     * A task with the same gid is cancelled first, so its items stop before the new task takes its
     * place.
     */
    public void startLoad(LoadTask loadTask) {
        if (tasks.containsKey(loadTask.getGid())) {
            cancelTask(loadTask.getGid());
        }
        tasks.put(loadTask.getGid(), loadTask);
        for (LoadFileItem item : (List<LoadFileItem>) loadTask.getFileItems()) {
            loadFile(item);
        }
    }


    public void loadFile(LoadFileItem item) {
        // initConfig builds the client before signalling, so the retried call reaches the else
        // branch.
        if (oss == null) {
            initConfig(new NextObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    loadFile(item);
                }
            });
        } else {
            // Items that are neither UploadFileItem nor DownLoadFileItem are ignored.
            if (item instanceof UploadFileItem) {
                uploadAsync.startLoad(oss, item, callback);
            } else if (item instanceof DownLoadFileItem) {
                downLoadAsync.startLoad(oss, item, callback);
            }
        }
    }


    /**
     * complete and fail mark the item through handMessage; fail also shows the message as a toast
     * on the current activity's UI thread. Cancel does nothing, and none of the three removes the
     * task from the map.
     */
    LoadCallback callback = new LoadCallback() {
        @Override
        public void complete(LoadFileItem item) {
            item.handMessage(true);
        }

        @Override
        public void fail(LoadFileItem item, String errorMessage) {
            item.handMessage(false);
            AppManager.currentActivity().runOnUiThread(() -> ToastUtil.showFault(errorMessage));
        }

        @Override
        public void cancel(LoadFileItem item) {

        }
    };

    /**
     * Cancels every item of the task and drops it; an unknown gid is ignored.
     */
    public void cancelTask(String gid) {
        LoadTask task = tasks.get(gid);
        if (task != null) {
            for (LoadFileItem item : (List<LoadFileItem>) task.getFileItems()) {
                item.cancel();
            }
            tasks.remove(gid);
        }
    }


    /**
     * 移除任务，不撤销其中的文件
     */
    public void removeTask(String gid) {
        // Items keep running and still report through the callback.
        tasks.remove(gid);
    }

    /**
     * 取消所有任务
     */
    public void cancelTask() {
        // Items are cancelled while iterating, and the map is cleared only after the loop so the
        // iteration is not disturbed.
        if (tasks != null && tasks.size() > 0) {
            for (Map.Entry<String, LoadTask> entry : tasks.entrySet()) {
                for (LoadFileItem item : (List<LoadFileItem>) entry.getValue().getFileItems()) {
                    item.cancel();
                }
            }
            tasks.clear();
        }
    }
}
