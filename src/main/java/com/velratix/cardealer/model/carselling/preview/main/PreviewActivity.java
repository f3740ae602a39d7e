/*
 * Hosts the media preview screen. goInfo packs sysno, a file list, a start index, itype and a
 * video string into Intent extras and starts this activity. initView passes that Intent to
 * PreviewPresenter.judgeType, which repacks the extras into a Bundle and calls back
 * toPreviewPictrue or toPreviewVideo. For pictures, a PreviewPictureFragment that holds the Bundle
 * is added into the container view. The status bar is made translucent.
 */
package com.velratix.cardealer.model.carselling.preview.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.model.carselling.preview.picture.PreviewPictureFragment;

import java.io.Serializable;
import java.util.List;

public class PreviewActivity extends BaseActivity<PreviewPresenter, PreviewModel> implements PreviewContract.View {



    @Override
    protected Integer getContentId() {
        return R.layout.activity_take_details_picture;
    }

    @Override
    protected void initPresenter() {
        // The presenter needs its view set before judgeType runs, because judgeType answers
        // through mView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mPresenter.judgeType(this.getIntent()); //判断是图片 还是 视频
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void toPreviewPictrue(Bundle bundle) {
        try {
            PreviewPictureFragment previewPictureFragment = new PreviewPictureFragment();
            previewPictureFragment.setArguments(bundle);
            // The Bundle from judgeType becomes the fragment's arguments, which
            // PreviewPicturePresenter.setPagerRes reads later. Any exception from the transaction
            // is printed, not rethrown.
            getSupportFragmentManager().beginTransaction().add(R.id.container, previewPictureFragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void toPreviewVideo(Bundle bundle) {
    }

    @Override
    public BaseActivity getMyActivity() {
        return PreviewActivity.this;
    }

    /**
     * @param act
     * @param sysno
     * @param fileInfo
     * @param index
     */
    public static void goInfo(Activity act, String sysno, List fileInfo, int index,int itype,String video) {
        // These extra keys must match the ones read in PreviewPresenter.judgeType. An itype of 1
        // previews fileInfo from index, and 2 passes video on.
        Intent intent = new Intent(act, PreviewActivity.class);
        intent.putExtra("sysno", sysno);
        // fileInfo must be a Serializable list such as an ArrayList, or this cast throws
        // ClassCastException.
        intent.putExtra("fileinfos", (Serializable) fileInfo);
        intent.putExtra("index", index );
        intent.putExtra("itype", itype );
        intent.putExtra("video", video );
        act.startActivity(intent);
    }

    @Override
    public boolean getFullFlag() {
        return false;
    }
}
