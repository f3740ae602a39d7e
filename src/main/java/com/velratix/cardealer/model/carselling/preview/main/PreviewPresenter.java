/*
 * Turns the launch Intent into arguments for the matching preview: judgeType reads itype and
 * builds a Bundle for the picture or the video view method.
 */
package com.velratix.cardealer.model.carselling.preview.main;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

public class PreviewPresenter extends PreviewContract.Presenter {

    @Override
    protected void onStart() {

    }

    @Override
    public void judgeType(Intent argumentBundle) {
        // A null Intent opens nothing.
        if (argumentBundle != null) {
            List list;
            Bundle bundle;
            int itype = argumentBundle.getIntExtra("itype",1); //类型、1：图片、2：视频
            String sysno = argumentBundle.getStringExtra("sysno");
            // A missing itype counts as 1. Any value other than 1 or 2 falls through the switch,
            // and no preview opens.
            switch (itype) {
                case 1:
                    // index defaults to 0. The keys fileinfos, index and sysno are the ones
                    // setPagerRes reads in the picture presenter.
                    int index = argumentBundle.getIntExtra("index", 0);
                    list = (List) argumentBundle.getSerializableExtra("fileinfos");
                    bundle = new Bundle();
                    bundle.putSerializable("fileinfos", (Serializable) list);
                    bundle.putInt("index", index);
                    bundle.putString("sysno", sysno);
                    mView.toPreviewPictrue(bundle);
                    break;
                case 2:
                    String video = argumentBundle.getStringExtra("video");
                    bundle = new Bundle();
                    // The video string is passed on under the key video_url.
                    bundle.putString("video_url", video);
                    bundle.putString("sysno", sysno);
                    mView.toPreviewVideo(bundle);
                    break;
            }
        }
    }


}
