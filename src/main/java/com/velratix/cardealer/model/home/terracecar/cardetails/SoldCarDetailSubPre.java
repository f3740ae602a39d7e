/*
 * Sub-presenter for a sold car's details: it loads the car through the repository's getMyCarDetail
 * and turns the result into an ordered list of MultipleItem rows for the detail screen's adapter.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 描述：已售车详情
 */
public class SoldCarDetailSubPre implements TerraceCarDetailsContract.ISubPresenter {
    @Override
    public Observable<TerraceCarDetails> getDataResource(TaskLayer repository, int carId) {
        return repository.getMyCarDetail(carId);
    }

    @Override
    public ArrayList<MultipleItem> getShowList(TerraceCarDetails carDetails) {
        // Rows come in a fixed order: a type-1 row holding the whole details object, then for each
        // text field that StringUtils.isEmpty does not reject a type-2 row with a fixed label
        // followed by a type-5 row with the text, and a type-6 row with an empty string last.
        // Example: an empty condition and a filled remark give four rows, of types 1, 2, 5, 6.
        ArrayList<MultipleItem> items = new ArrayList<>();
        items.add(new MultipleItem(1, carDetails));
        if (!StringUtils.isEmpty(carDetails.getCarCondition())) {
            items.add(new MultipleItem(2, "车况描述"));
            items.add(new MultipleItem(5, carDetails.getCarCondition()));
        }
        if (!StringUtils.isEmpty(carDetails.getRemark())) {
            items.add(new MultipleItem(2, "车辆说明"));
            items.add(new MultipleItem(5, carDetails.getRemark()));
        }
        items.add(new MultipleItem(6, ""));
        return items;
    }
}
