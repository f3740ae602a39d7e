/*
 * Shows one page of report history for a single type code and acts as the view side of
 * ReportHistoryContract. The code comes from the fragment arguments and chooses the row adapter in
 * caseAdapter. The same code is also passed to the presenter in init. Taps on a row's two buttons
 * are forwarded to the presenter by position. The presenter answers through the IView methods,
 * which open the web report or the car model screen, refresh a row, toggle a loading dialog or
 * show a toast.
 */
package com.velratix.cardealer.model.querytools.history.maintenancehistory;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.CarTypeHistoryAdapter;
import com.velratix.cardealer.adapter.IllegalHistoryAdapter;
import com.velratix.cardealer.adapter.MaintenanceHistoryAdapter;
import com.velratix.cardealer.adapter.MultipleHistoryAdapter;
import com.velratix.cardealer.adapter.SecureHistoryAdapter;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.model.carmodelconfig.CarModelConfigActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.util.List;

public class ReportHistoryFragment extends BaseListFragment<ReportHistoryPresenter, ReportInfoEntity.DataBean> implements ReportHistoryContract.IView {


    /**
     * Report type code read from the arguments; it decides both the adapter and what the presenter
     * requests.
     */
    private int mItype;

    private LoadingDialog mLoadingDialog;

    /**
     * Factory that stores the type under "history_list_TYPE"; onActivityCreated reads it back with
     * the same key.
     */
    public static ReportHistoryFragment getIntent(int itype) {
        ReportHistoryFragment fragment = new ReportHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("history_list_TYPE", itype);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        super.init();
        // Hands the type code to the presenter before any child click can reach it.
        getPresenter().initIType(mItype);
        // Row button taps go to the presenter by position; taps on any other child view are
        // ignored.
        getListAdapter().setOnItemChildClickListener((adapter, view, pos) -> {

            switch (view.getId()) {
                case R.id.btn_history_report: //查看历史车况
                    getPresenter().lookHistoryReport(pos);
                    break;
                case R.id.btn_report: //查看车况
                    getPresenter().lookReoprt(pos);
                    break;


            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument yields -1, which matches no case in caseAdapter.
        this.mItype = getArguments().getInt("history_list_TYPE", -1);

    }


    @Override
    protected ReportHistoryPresenter initPresenter() {
        return new ReportHistoryPresenter(this);
    }


    @Override
    protected BaseListAdapter<ReportInfoEntity.DataBean> initListAdapter(List<ReportInfoEntity.DataBean> dataList) {
        return caseAdapter(dataList);
    }


    @Override
    protected void requestData(final String key, final int pageNo, final int currentPage) {
        getPresenter().requestData(key, pageNo, currentPage);
    }


    @Override
    public void showProgress() {
        // The dialog is created once on first use and then reused; touches outside it cannot
        // cancel it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), "请稍候..");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers a hide request that arrives before any show.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showShortToast(String msg, boolean status) {
        if (status) {
            ToastUtil.showSucceed(msg);
        } else {
            ToastUtil.showFault(msg);
        }
    }

    @Override
    public FragmentActivity getMyActivity() {
        return getActivity();
    }

    @Override
    public void goIntoReport(int itype, String reportUrl) {
        // The single url is wrapped in an array to fit WebViewActivity.goInto.
        WebViewActivity.goInto(getActivity(), itype, new String[]{reportUrl});
    }

    @Override
    public void goIntoCarModelForResult(ReportInfoEntity.DataBean carTypeHistory) {
        // The order id and VIN of the tapped item tell the config screen which record to load.
        Intent intent = new Intent(getMyActivity(), CarModelConfigActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", carTypeHistory.getOrderid());
        intent.putExtra("EXTRA_VIN", carTypeHistory.getVin());

        // Only an OK result passes the filter; it then triggers a new presenter request with an
        // empty key, 15 and 1.
        new OnResultUtil(getActivity()).call(intent).filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        getPresenter().requestData("", 15, 1);
                    }
                });
    }

    @Override
    public void itemChange(int position) {
        // Redraws only the given row, for when the presenter changes a single item.
        getListAdapter().notifyItemChanged(position);
    }

    /***
     * 查询使用的Adapter
     * @param dataList 数据
     * @return 指定的Adapter，类型未知时为 null
     */
    private BaseListAdapter caseAdapter(List<ReportInfoEntity.DataBean> dataList) {
        // Codes map as follows: 4 gives the car type adapter; 1 gives maintenance; 2 and 6 give
        // the secure adapter; 3 gives illegal; 5, 7, 8 and 9 give the multiple adapter. Any other
        // code leaves the adapter null.
        BaseListAdapter listAdapter = null;
        switch (mItype) {
            case 4:
                listAdapter = new CarTypeHistoryAdapter(dataList);
                break;
            case 1: {
                listAdapter = new MaintenanceHistoryAdapter(dataList);
                break;
            }
            case 2: //碰撞
            case 6:
                listAdapter = new SecureHistoryAdapter(dataList);
                break;
            case 3:
                listAdapter = new IllegalHistoryAdapter(dataList); //违章
                break;
            case 5:
            case 7:
            case 8:
            case 9:
                listAdapter = new MultipleHistoryAdapter(dataList);
                break;
        }
        return listAdapter;
    }
}
