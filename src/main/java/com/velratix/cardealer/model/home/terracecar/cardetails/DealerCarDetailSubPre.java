/*
 * Serves the dealer page. It loads the car through TaskLayer.getDealerCarDetail and turns it into
 * rows. There is always one image row holding the whole details object first and one footer row
 * last. Between them, each condition or remark text that is not empty adds a title row and a text
 * row, and company info adds one company row when present.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;

import java.util.ArrayList;

public class DealerCarDetailSubPre implements TerraceCarDetailsContract.ISubPresenter {

    @Override
    public Observable<TerraceCarDetails> getDataResource(TaskLayer taskLayer, int id) {
        return taskLayer.getDealerCarDetail(id);
    }

    // 条目类型: 1 图片, 2 标题, 5 文本, 7 公司信息, 6 底部
    @Override
    public ArrayList<MultipleItem> getShowList(TerraceCarDetails terraceCarDetails) {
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
        // No purchase-process section is built for this page. A car with only company info gives
        // three rows: image, company and footer.
        if(terraceCarDetails.getCompanyInfo()!=null){
            carDetailsList.add(new MultipleItem(7, terraceCarDetails.getCompanyInfo()));
        }
        carDetailsList.add(new MultipleItem(6, ""));
        return carDetailsList;
    }
}
