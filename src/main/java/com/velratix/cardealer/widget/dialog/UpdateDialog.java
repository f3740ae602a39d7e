/*
 * Shows an update prompt with text and a download URL, and on confirm downloads and installs the
 * package. showUpdate must be called to set mUrl and the text before the update button is pressed.
 * update() then swaps this dialog for a ProgressDialog, starts DownloadHelper and waits on a
 * subject for the downloaded name, which PackageInstaller turns into an install.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.R;
import com.velratix.cardealer.model.webview.DownloadHelper;
import com.velratix.cardealer.utils.PackageInstaller;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class UpdateDialog extends CommonDialog {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    private String mUrl;
    /**
     * Kept so the ProgressDialog opened in update() can use the same manager.
     */
    private final FragmentManager mManager;
    private ProgressDialog progressDialog;

    public UpdateDialog(Context context, FragmentManager manager) {
        super(context, manager);
        mManager = manager;
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        return view;
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        dialog.setCancelable(true);
        // The layout's own close and update buttons take the place of the base bottom buttons.
        hideBottomBtns(true);
        dialog.isHideDivider(true);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    public void showUpdate(String content, String url) {
        mUrl = url;
        mTvContent.setText(content);
        show();
    }

    @OnClick({R.id.iv_close, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.btn_update:
                update();
                break;
        }
    }

    private void update() {
        dismiss();
        progressDialog = new ProgressDialog(getContext(), mManager, "以后再说", "去更新");
        progressDialog.show();

        DownloadHelper downloadHelper = new DownloadHelper();
        // A BehaviorSubject replays its latest value to new subscribers, so subscribing after
        // download() has started still receives a result emitted before subscribe.
        Subject<String> obj = BehaviorSubject.create();
        downloadHelper.download(mUrl, obj);
        obj.subscribe(new NextObserver<String>() {
            @Override
            public void onNext(String s) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The context must be a FragmentActivity here or the cast throws, and the emitted
                // string goes through fileReName before installing.
                PackageInstaller installer = new PackageInstaller((FragmentActivity) getContext(), downloadHelper.fileReName(s));
                installer.installApk();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the progress dialog closes and a fault toast is shown, with no retry.
                super.onError(e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.showFault("保存失败");
            }
        });

    }
}
