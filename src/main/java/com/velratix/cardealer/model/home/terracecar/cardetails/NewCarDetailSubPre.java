/*
 * Serves the new-car page. It loads the car through TaskLayer.getNewCarDetail and builds the rows
 * the presenter hands to the view.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;

import java.util.ArrayList;

public class NewCarDetailSubPre implements TerraceCarDetailsContract.ISubPresenter {

    @Override
    public Observable<TerraceCarDetails> getDataResource(TaskLayer taskLayer, int id) {
        return taskLayer.getNewCarDetail(id);
    }

    // 条目类型: 1 图片, 2 标题, 5 文本, 6 底部
    @Override
    public ArrayList<MultipleItem> getShowList(TerraceCarDetails terraceCarDetails) {
        // Always starts with one image row holding the whole details object and ends with one
        // footer row. Condition, remark and purchase process follow in that fixed order, each as a
        // title row plus a text row, and only when isEmpty reports its text non-empty. With all
        // three present, the list has eight rows.
        ArrayList<MultipleItem> carDetailsList = new ArrayList<>();
        carDetailsList.add(new MultipleItem(1, terraceCarDetails));
        if (!StringUtils.isEmpty(terraceCarDetails.getCarCondition())) {
            carDetailsList.add(new MultipleItem(2, "车况描述"));
            carDetailsList.add(new MultipleItem(5, terraceCarDetails.getCarCondition()));
        }
        if (!StringUtils.isEmpty(terraceCarDetails.getRemark())) {
            carDetailsList.add(new MultipleItem(2, "车辆说明"));
            carDetailsList.add(new MultipleItem(5, terraceCarDetails.getRemark()));
        }
        if (!StringUtils.isEmpty(terraceCarDetails.getPurchaseProcess())) {
            carDetailsList.add(new MultipleItem(2, "购买流程"));
            carDetailsList.add(new MultipleItem(5, terraceCarDetails.getPurchaseProcess()));
        }
        carDetailsList.add(new MultipleItem(6, ""));
        return carDetailsList;
    }
}
