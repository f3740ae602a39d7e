/*
 * Presenter for the preview screen. It keeps the path, plan list and position from the launching
 * intent, then answers clicks by reading the current plan item's shot data. initView must run
 * before toLegend or checkPicState, because they read the plan list it stores.
 */
package com.velratix.cardealer.model.newcamera.picture;

import android.content.Intent;

import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;

import java.util.ArrayList;

public class PreviewPicturePresenter extends PreviewPictureContract.Presenter {
    private String path;
    /**
     * Mixed list of header and picture rows. Rows at the positions used here are cast to
     * PictureListEntity.
     */
    private ArrayList<RecyclerEntity> planitems;
    /**
     * Index of the shot being previewed. It defaults to 0 when the extra is missing.
     */
    private int position;

    @Override
    protected void onStart() {

    }

    @Override
    public void initView(Intent intent) {
        path = intent.getStringExtra("path");
        planitems = (ArrayList<RecyclerEntity>) intent.getSerializableExtra("planitems");
        position = intent.getIntExtra("position",0);
        mView.setTitle(((PictureListEntity) planitems.get(position).t).shotPlanItem.getName());
        // Shows the next item's name only when one exists and is not a header row. For example, at
        // position 2 of a 3-item list, position+1 is 3, which is not below the size, so "无" is
        // shown.
        mView.setNextPictureName("下一张:"+ (position+1<planitems.size()&&!planitems.get(position+1).isHeader?((PictureListEntity) planitems.get(position+1).t).shotPlanItem.getName():"无"));
        mView.setPicture(path);
    }

    @Override
    public void toLegend() {
        PictureListEntity pictureListEntity = (PictureListEntity) planitems.get(position).t;
        mView.showLegend(pictureListEntity.shotPlanItem.getIexample());

    }

    @Override
    public void checkPicState() {
        // An islocal value of 1 offers the camera-or-album choice. Any other value retakes with
        // the camera straight away.
        if (1 == (((PictureListEntity) planitems.get(position).t).shotPlanItem.getIslocal())) {
            mView.showActionSheetDialog(position,planitems);
        } else mView.reTake();
    }

    @Override
    public void onOperItemClick(int index, long id,  int position,ArrayList<RecyclerEntity> planitems) {
            // Row 0 retakes with the camera. Row 1 (album import) returns the position to the
            // camera's caller. Any other index does nothing.
            if (index == 0) {
                mView.reTake();
            } else if (index == 1) {
                mView.setShotResult(position);
            }

    }
}
