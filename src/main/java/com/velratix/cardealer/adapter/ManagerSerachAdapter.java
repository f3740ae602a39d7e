/*
 * Shows a vehicle stock list, choosing one of four row layouts from each item's _state. Each
 * layout gets child clicks matching what that state allows: sale, shelf changes, edits or
 * deletion. The shared fields (model, plate, price, VIN and thumbnail) are filled after the
 * state-specific part. The Account passed in, together with each item's flags, decides whether the
 * push icon shows.
 */
package com.velratix.cardealer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class ManagerSerachAdapter extends BaseQuickAdapter<ManageData.ManageList, BaseViewHolder> {
    /**
     * Decides whether desc_tv, the state label, is visible on every row whatever its state.
     */
    private boolean isShowTab;
    private Account account;

    public ManagerSerachAdapter(List<ManageData.ManageList> data, boolean isShowTab,Account account) {
        super(data);
        this.isShowTab = isShowTab;
        this.account = account;
        // Each item's _state is used directly as its view type, so it selects among the layouts
        // registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<ManageData.ManageList>() {
            @Override
            protected int getItemType(ManageData.ManageList entity) {

                return entity._state;
            }
        });


        // 1 待展示，2 展示中，3 已出售，4 已拒收
        getMultiTypeDelegate().registerItemType(1, R.layout.item_manager_waitshow)
                .registerItemType(2, R.layout.item_manager_showing)
                .registerItemType(3, R.layout.item_manager_sale)
                .registerItemType(4, R.layout.item_manager_refuse);


    }


    @Override
    protected void convert(BaseViewHolder helper, ManageData.ManageList item) {


        // Each branch registers only the child ids its layout offers. A state-3 row listens only
        // on outstore_tv, while a state-1 row listens on sale, onshelf and modify_iv.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.desc_tv,"待展示").
                        addOnClickListener(R.id.sale).
                        addOnClickListener(R.id.onshelf).
                        addOnClickListener(R.id.modify_iv);
                break;

            case 2:
                helper.setText(R.id.desc_tv,"展示中").
                        addOnClickListener(R.id.sale).
                        addOnClickListener(R.id.offshelf).
                        addOnClickListener(R.id.modify_iv);
                break;

            case 3:
                helper.setText(R.id.desc_tv,"已出售").
                        addOnClickListener(R.id.outstore_tv);
                break;

            case 4:
                helper.setText(R.id.desc_tv,"已拒收").
                        addOnClickListener(R.id.deleterefuse).
                        addOnClickListener(R.id.outstore_tv).
                        addOnClickListener(R.id.modify_iv);
                break;

        }

        helper.setText(R.id.model,item.getModel())
                .setVisible(R.id.desc_tv,isShowTab)
                .setText(R.id.carno_tv,"车牌: "+item.getCarNo())
                .setText(R.id.price_tv,item.getShow_price())
                .setText(R.id.vin_tv,"VIN: "+item.getVin());
        // The wan unit label turns INVISIBLE, still keeping its space, when show_price equals the
        // negotiable-price text, and VISIBLE for any other price.
        helper.getView(R.id.wan).setVisibility(item.getShow_price().equals("面议")?View.INVISIBLE:View.VISIBLE);
        ImageLoader.load(mContext,item.getThumbnail(),ImageLoader.Option.newOption(R.mipmap.img_placeholder_list), (ImageView) helper.getView(R.id.icon_iv));
        //Isp 是否是品牌商，Isassess 是否已评估
       helper.setVisible(R.id.push_icon,account.getIsp()==1&&
                item.getIsassess()==1&&
                item.getIspush()==1);

    }


}
