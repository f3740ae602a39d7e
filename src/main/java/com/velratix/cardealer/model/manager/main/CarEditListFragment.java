/*
 * Shows a paged list of cars as editable rows and routes taps on a row to the edit, delete and
 * shelf actions. The fragment creates a CarEditListPresenter and forwards page requests to it.
 * Results come back through the CarEditContract.IView callbacks, which change the adapter's list
 * in place or refresh it. Each row's _state decides both the action label drawn in convert and
 * which presenter call a tap on that label makes. One LoadingDialog is created lazily and reused
 * to show progress during presenter calls.
 */
package com.velratix.cardealer.model.manager.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.lanlato.common.widget.lodding.LoadingDialog;

import java.util.List;

public class CarEditListFragment extends BaseListFragment<CarEditContract.IPresenter, ManageData.ManageList> implements CarEditContract.IView {

    /**
     * Created on the first showProgress call and reused after that. hideProgress does nothing
     * while it is still null.
     */
    private LoadingDialog mDialog;

    @Override
    protected CarEditContract.IPresenter initPresenter() {
        return new CarEditListPresenter(this);
    }

    @Override
    protected BaseListAdapter initListAdapter(List<ManageData.ManageList> data) {
        // Binds one car per row. convert runs again whenever a row is re-bound, for example after
        // notifyItemChanged in onOffShelfCar.
        return new BaseListAdapter<ManageData.ManageList>(R.layout.item_edit_car, data) {
            @Override
            protected void convert(BaseViewHolder helper, ManageData.ManageList item) {
                helper.setGone(R.id.iv_tag, false);
                TextView dealerName = helper.getView(R.id.tv_dealerName);
                dealerName.setEllipsize(TextUtils.TruncateAt.END);
                helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()));

                // Builds one styled line from three parts. The show price comes first in orange at
                // 17sp, then the unit in black at 12sp, then the guide price in gray at 12sp.
                SpannableHelper.start(item.getShow_price())
                        .color(AppUtils.getColor(R.color.pg_orange))
                        .spSize(AppManager.getApplication(), 17)
                        .next("万")
                        .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_black))
                        .spSize(AppManager.getApplication(), 12)
                        .next(String.format("  指导价： %s万", StringFormatUtils.emtStrUtils(item.getCar_pricing())))
                        .color(AppUtils.getColor(R.color.text_gray))
                        .spSize(AppManager.getApplication(), 12)
                        .show2((TextView) helper.getView(R.id.tv_show_price_csl));
                // Joins registration date, mileage and displacement with " | ", and each empty
                // part becomes "--". A car with only mileage 3.5 reads "-- | 3.5万公里 | --".
                helper.setText(R.id.tv_car_license, String.format("%1$s | %2$s | %3$s", emtStrUtils(item.getReg_date())
                        , String.format("%s万公里", emtStrUtils(item.getMileage())), emtStrUtils(item.getDisplacement())));

                helper.setText(R.id.tv_shop_csl, emtStrUtils(item.getStock_place()));
                ImageView view = helper.getView(R.id.img_icsl);
                ImageLoader.loadImgRound(view.getContext(), item.getThumbnail(), view);
                // The button label follows _state for 0, 2, 3 and 4. Any other value clears the
                // label text.
                switch (item.get_state()) {
                    case 0:
                        helper.setText(R.id.tv_show, "上架展示");
                        break;
                    case 3:
                        helper.setText(R.id.tv_show, "已出售");
                        break;
                    case 2:
                        helper.setText(R.id.tv_show, "下架");
                        break;
                    case 4:
                        helper.setText(R.id.tv_show, "已拒收");
                        break;
                    default:
                        helper.setText(R.id.tv_show, "");
                        break;
                }
                // Registers the three clickable children. Their clicks arrive in the
                // OnItemChildClickListener set in init, keyed by view id.
                helper.addOnClickListener(R.id.include_main);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.tv_show);
            }
        };
    }

    @Override
    protected void init() {
        super.init();
        Context context = getContext();
        // The title is set only when the host is a BaseMVPActivity; other hosts keep their own
        // title.
        if (context instanceof BaseMVPActivity) {
            ((BaseMVPActivity) context).setTitleText("编辑列表");
        }
        // Dispatches by child view id. The default branch is written first but still handles only
        // ids not matched below, which here means include_main, and opens the edit screen.
        getListAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                default:
                    ManageData.ManageList manageList = (ManageData.ManageList) adapter.getData().get(position);
                    // Opens EditCarActivity with the row's id and thumbnail. The whole list is
                    // reloaded only when the result passes OnResultUtil.isOk.
                    new OnResultUtil(getActivity())
                            .call(
                                    EditCarActivity.getCallingIntent(mContext, "" + manageList.getId(), false, manageList.getThumbnail()))
                            .filter(OnResultUtil::isOk)
                            .subscribe(s -> refresh());
                    break;
                case R.id.tv_delete: {
                    // Deletion needs confirmation. The left button only closes the dialog; the
                    // right one asks the presenter to delete the row at the tapped position.
                    TipsDialog tipsDialog = new TipsDialog(getContext(), getFragmentManager());
                    tipsDialog.setTips(null, "是否要将该车辆及相关信息删除？");
                    tipsDialog.setOnLeftConfirmListener(v -> {
                        tipsDialog.dismiss();
                    });
                    tipsDialog.setOnRightConfirmListener(v -> {
                        getPresenter().deleteCar((ManageData.ManageList) adapter.getData().get(position));
                        tipsDialog.dismiss();
                    });
                    tipsDialog.show();
                }
                break;
                case R.id.tv_show:
                    ManageData.ManageList car = (ManageData.ManageList) adapter.getData().get(position);
                    // Only states 0 and 2 act on a tap. A car in state 0 goes on shelf only if it
                    // has a thumbnail; otherwise a toast asks for a photo first. A car in state 2
                    // is taken off shelf, and other states such as 3 or 4 do nothing.
                    if (car.get_state() == 0) {
                        if (!StringUtils.isEmpty(car.getThumbnail())) {
                            getPresenter().shelfCar(car);
                        } else {
                            ToastUtil.showFault("请添加车辆照片后再上架吧!");
                        }
                    } else if (car.get_state() == 2) {
                        /** 去下架 */
                        getPresenter().offShelfCar(car);
                    }
                    break;
            }
        });
    }

    @Override
    protected void requestData(String key, int pageSize, int pageNo) {
        getPresenter().requestData(key, pageSize, pageNo);
    }

    /**
     * Returns "--" for empty text so blank fields still show a placeholder. Non-empty text passes
     * through unchanged.
     */
    protected String emtStrUtils(String s) {
        return StringUtils.isEmpty(s) ? "--" : s;
    }

    /**
     * Removes the deleted row without reloading the list. The index is read before remove, because
     * removing by object gives no position, and notifyItemRemoved needs it to update the right
     * row.
     */
    @Override
    public void onDeleteCar(ManageData.ManageList manageList) {
        BaseListAdapter<ManageData.ManageList> listAdapter = getListAdapter();
        int indexOf = listAdapter.getData().indexOf(manageList);
        listAdapter.getData().remove(manageList);
        listAdapter.notifyItemRemoved(indexOf);
    }

    /**
     * After a successful shelf action, shows a notice with a single button. The list is refreshed
     * only once the user taps that confirm button.
     */
    @Override
    public void onShelfCar(ManageData.ManageList manageList) {
        TipsDialog tipsDialog = new TipsDialog(getContext(), getFragmentManager());
        tipsDialog.setTips("", "发布成功，该车将会在同行车源进行展示!");
        tipsDialog.hideLeftBtn(true);
        tipsDialog.setRightBtnText("确定");
        tipsDialog.setOnRightConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                refresh();
            }
        });
        tipsDialog.show();
    }

    @Override
    public void onOffShelfCar(ManageData.ManageList manageList) {
        // The presenter has already changed the row's state in place, so re-binding this one row
        // is enough to redraw its label.
        getListAdapter().notifyItemChanged(getListAdapter().getData().indexOf(manageList));
    }


    @Override
    public void showProgress() {
        // Creates the dialog once and reuses it on later calls.
        if (mDialog == null) {
            mDialog = new LoadingDialog(getContext(), "请稍候...");
        }
        mDialog.show();

    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
