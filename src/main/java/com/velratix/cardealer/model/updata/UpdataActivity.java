/*
 * Shows upload progress for a car's pictures in a three-column grid and lets the user stop or
 * retry. init sets up the views, has the presenter start from the launch Intent's carorder extra,
 * and wires the back arrow. From then on the presenter drives the screen through the view
 * contract: it sets grid data, refreshes it, and calls showFailDialog or uploadComplete. The back
 * key and the back arrow both open a confirmation dialog. The result code tells the caller the
 * outcome: RESULT_OK on success, 2 when the user gives up after a failure, and no result set when
 * the user interrupts an upload.
 */
package com.velratix.cardealer.model.updata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.UploadAdapter;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.LoadRecyclerEntity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.ArrayList;

public class UpdataActivity extends BaseMVPActivity<UpdataContract.IPresenter> implements UpdataContract.IView {

    @BindView(R.id.recyclerView_updata)
    RecyclerView recyclerView_updata;
    @BindView(R.id.actionbar_back)
    View actionbar_back;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    private UploadAdapter adapter;

    @Override
    protected void init() {
        // Views are configured before the presenter starts, so setRecyclerData can attach its
        // adapter to a grid that already has its layout manager.
        initView();
        initData();
        initListener();
    }

    @Override
    protected UpdataContract.IPresenter initPresenter() {
        return new UpdataPresenter(this);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_updata;
    }

    /**
     * Only the back arrow id is handled, and any other id falls through with no action.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.actionbar_back:
                    showProDialog();
                    break;
            }

        }
    };

    /**
     * 供外部调用的 获得Intent的方法
     */
    public static Intent getCallingIntent(Context context, CarInfoEntity carInfoEntity) {
        Intent intent = new Intent(context, UpdataActivity.class);
        intent.putExtra("carorder", carInfoEntity);
        return intent;
    }

    protected void initView() {
        recyclerView_updata.setLayoutManager(new GridLayoutManager(getContext(), 3));
        actionbar_title.setText("上传中");
    }

    protected void initData() {
        getPresenter().initData(getIntent());
    }

    protected void initListener() {
        actionbar_back.setOnClickListener(listener);
    }

    @Override
    public void showToast(String error, boolean flag) {
        // When flag is true, the success toast and icon are used; when it is false, the failure
        // toast and icon are used.
        if (flag) {
            ToastUtil.showSucceed(getActivity(), error, R.mipmap.icon_success);
        } else {
            ToastUtil.showFault(getActivity(), error, R.mipmap.icon_fail);
        }
    }

    @Override
    public void refreshAdapter() {
        // The presenter's refresh loop can tick when no grid data was ever set, for example when
        // there are no files to upload, so the adapter may still be null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRecyclerData(ArrayList<LoadRecyclerEntity> list) {
        // The first call creates and attaches the adapter; a retry reuses it and swaps in the new
        // rows.
        if (adapter == null) {
            adapter = new UploadAdapter(list);
            recyclerView_updata.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showFailDialog() {
        // Listeners are registered in the same order as the button names. Retry restarts the
        // upload through the presenter. Giving up dismisses the dialog and finishes with result
        // code 2.
        new EcarDialog(this)
                .setTextModel(4369)
                .setTextFirst("图片上传失败，是否重新上传？")
                .setBtnModel(17476)
                .setBtnName(new String[]{"重新提交", "放弃提交"})
                .setBtnListener((dialog, view) -> {
                    //点击确认按钮，进行重新上传操作
                    getPresenter().reUpload();
                    dialog.dismiss();
                })
                .setBtnListener((dialog, view) -> {
                    //点击取消按钮，关闭dialog和页面
                    dialog.dismiss();
                    setResult(2);
                    finish();
                })
                .show();
    }

    @Override
    public void uploadComplete() {
        showToast("上传完成", true);
        // The 500 ms delay keeps the success toast on screen before the screen closes with
        // RESULT_OK.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed and replaced by the interrupt dialog, so the system back
        // action never closes this screen directly; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            showProDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProDialog() {
        // Giving up cancels the running LoadService task and finishes without setting a result, so
        // the caller receives RESULT_CANCELED. Continuing only closes the dialog.
        new EcarDialog(this)
                .setBtnModel(17476)
                .setTextModel(4369)
                .setTextFirst("图片正在上传中，是否中断上传？")
                .setBtnName(new String[]{"放弃上传", "继续上传"})
                .setBtnListener((dialog, view) -> {
                    //关闭dialog和页面，并停止已经做的任务
                    LoadService.getInstance().cancelTask();
                    dialog.dismiss();
                    finish();
                })
                .setBtnListener((dialog, view) -> {
                    //关闭dialog即可
                    dialog.dismiss();
                })
                .show();
    }
}
