/*
 * Drives a shooting screen that walks through a serialized list of RecyclerEntity rows, each
 * wrapping a PictureListEntity and its ShotPlanItem, and takes a photo or records a video for the
 * row at `position`. initPage loads the list, order and start index from the Intent, and
 * initPictureInfo sets up the view for the current row; next saves the pending photo, then
 * advances and sets up the following row. Photo bytes arrive in onProcessTakePicture, are decoded
 * and rotated into the shared `bitmap`, and savePicture writes that bitmap to disk and builds its
 * PictureFile record. For video, onTakepic toggles recording, processRecorderIng updates the time
 * label, and processRecorderEnd plus saveVideoFile hand off and move the recorded file. onStart
 * sets the account and Timer that later calls rely on.
 */
package com.velratix.cardealer.model.shotpicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.PictureFile;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.entity.ShotPlanItem;
import com.velratix.cardealer.utils.LegendUtils;
import com.velratix.cardealer.utils.PictureUtils;
import com.lanlato.common.io.FileUtils;
import com.lanlato.common.utils.ImageUtils;
import com.lanlato.common.utils.MD5;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShotPicturePresenter extends ShotPictureContract.Presenter {

    /**
     * Decoded photo kept between onProcessTakePicture and savePicture; it is recycled and cleared
     * after saving or a camera retake.
     */
    private Bitmap bitmap;
    private List<RecyclerEntity> list;
    private PictureListEntity pictureListEntity;
    /**
     * Index into `list` of the row being shot; initPage defaults it to 1 when the extra is
     * missing, and next increments it.
     */
    private int position;
    /**
     * Whether the stored photo was turned a quarter turn; saveInfoToDb records it as 1 or 0.
     */
    private boolean isRotation;
    private Account account;
    private CarOrder carOrder;
    /**
     * True until the first camera retake or next; reTakeByCamera uses it to skip restarting the
     * preview for an already-taken row right after opening.
     */
    private boolean isFirstCreat;
    /**
     * 当前相片是否已写入文件
     */
    private boolean isData2File;
    /**
     * Created in onStart, then cancelled and nulled in onDestroy and processRecorderEnd; frameTime
     * schedules tasks only while it is non-null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * 是否拍摄过程中
     */
    private boolean isRecorder = false;
    /**
     * 视频开始录制时间戳
     */
    private long videoStratTime;
    /**
     * Target path of the current shot, set in onTakepic and read later by processRecorderEnd and
     * saveVideoFile.
     */
    private String filePath;
    private int videoTotalTime = 0;//视频录制总时长
    @Override
    protected void onStart() {
        this.isFirstCreat = true;
        this.account = ((AppApplication)mView.getMyActivity().getApplication()).getAccount();
        timer = new Timer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initPage(Intent intent) {
        list = (List<RecyclerEntity>) intent.getSerializableExtra("list");
        carOrder = (CarOrder) intent.getSerializableExtra("carorder");
        position = intent.getIntExtra("position", 1);
        initPictureInfo();

    }

    /**
     * 初始化拍摄的相片信息
     */
    private void initPictureInfo(){
        // The cast assumes the row at `position` is an item, not a header.
        pictureListEntity = (PictureListEntity) list.get(position).t;
        if(pictureListEntity.shotPlanItem.getItype() == 2) {//视频录制图标
            mView.setTakepicIcon(R.mipmap.video_icon);
        }
        List<String> list = LegendUtils.getOpenedLegend();
        // The example legend appears at most once per sn: an unseen sn is recorded as opened
        // (shown only if not yet taken), so later visits skip it; a null opened list skips this
        // step entirely.
        if(list!=null&&!list.contains(pictureListEntity.shotPlanItem.getSn()+"")){
            if(!pictureListEntity.isTake){
                mView.showLegend(pictureListEntity.shotPlanItem.getIexample());
            }
            LegendUtils.saveOpenLegend(pictureListEntity.shotPlanItem.getSn() + "", mView.getMyActivity());
        }
        //设置标题
        mView.setTitle(pictureListEntity.shotPlanItem.getName());
        // The label names the following row unless it is a header or past the end; e.g. position 3
        // in a list of 4 shows "无" and hides the next button.
        if(position+1 < this.list.size() && !this.list.get(position+1).isHeader){
            ShotPlanItem shotPlanItem = ((PictureListEntity)(this.list.get(position+1).t)).shotPlanItem;
            mView.setNextPro("下一张 : " + shotPlanItem.getName());
        }else{
            mView.setNextPro("下一张 : 无");
            mView.goneNext();
        }
        if(!pictureListEntity.isTake){//当前页未拍摄相片时显示相机
            mView.showPictureTake();
            mView.hidePicture();
        }else{
            // Video rows always reopen the camera, even when already taken, since no still image
            // is shown for them.
            if(pictureListEntity.shotPlanItem.getItype() == 2) {//视频
                mView.showPictureTake();
                mView.hidePicture();
            }else{
                mView.hidePictureTake();
                mView.showPicture(pictureListEntity.pictureFile.getFilePath(), pictureListEntity.pictureFile.getIsRotation()==1);
            }
        }
        if(position >= this.list.size()-1){//最后一张时隐藏下一张
            mView.goneNext();
        }
    }

    @Override
    public void onProcessTakePicture(boolean success, byte[] imgData,
                                     boolean isRotation, boolean isSquare, boolean ispreview,int rotation) {
    	
    	// With null data the previous `bitmap` is kept and rotated again below.
    	if(imgData != null){
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inJustDecodeBounds = false;
            opts.inPurgeable = true;
            opts.inInputShareable = true;

            bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts);
    	}
    	String model = Build.BRAND;
    	// The `isRotation` set in these branches is the parameter, which hides the field: 180 sets
    	// it false, 90 and 270 set it true, and 0 or any other value keeps the caller's value. On
    	// Samsung devices each case adds a further 90 degrees, e.g. rotation 90 ends as a
    	// 180-degree turn.
    	if(rotation==180){
    		bitmap = ImageUtils.rotateBitmap(180, bitmap);
    		if(model.equalsIgnoreCase("SAMSUNG")){
    			bitmap=ImageUtils.rotateBitmap(90, bitmap);
    		}
    		isRotation = false;
    	}
    	else if(rotation == 90){
    		bitmap = ImageUtils.rotateBitmap(90, bitmap);
    		if(model.equalsIgnoreCase("SAMSUNG")){
    			bitmap=ImageUtils.rotateBitmap(90, bitmap);
    		}
    		isRotation = true;
    	}
    	else if(rotation == 270){
    		bitmap = ImageUtils.rotateBitmap(270, bitmap);
    		if(model.equalsIgnoreCase("SAMSUNG")){
    			bitmap=ImageUtils.rotateBitmap(90, bitmap);
    		}
    		isRotation = true;
    	}
    	else if(rotation==0){
    		if(model.equalsIgnoreCase("SAMSUNG")){
    			bitmap = ImageUtils.rotateBitmap(90, bitmap);
    		}
    	}
    	this.isRotation = isRotation;
    	// Marks the new image as not yet written, so the next savePicture call will save it.
    	this.isData2File = false;
        mView.showPicture(bitmap, isRotation);
        mView.hidePictureTake();
        System.gc();
    }

    @Override
    public void reTake() {
        pictureListEntity = (PictureListEntity) list.get(position).t;
        // Rows with islocal 1 offer a choice sheet (camera or local pick) handled by
        // onOperItemClick; other rows go straight to the camera.
        if(pictureListEntity.shotPlanItem.getIslocal() == 1){
            mView.showActionSheetDialog(position, list);
        }else{
            reTakeByCamera();
        }
    }
    /**
     * 相片重拍操作
     */
    private void reTakeByCamera(){
        mView.hidePicture();
        // The view releases its reference before the bitmap is recycled, so it does not draw a
        // recycled bitmap.
        if(null != bitmap && !bitmap.isRecycled()){
            mView.releaseBitmap();
            bitmap.recycle();
            bitmap = null;
        }
        mView.showPictureTake();
        // The preview restarts unless this is the first action after opening and the row already
        // has a photo.
        if(!isFirstCreat || !((PictureListEntity)list.get(position).t).isTake)
            mView.reStartPreview();
        isFirstCreat  = false;
    }

    @Override
    public void onOperItemClick(int position, long id, int index, List<RecyclerEntity> list) {
        // Here `position` is the chosen sheet entry, not the field; `index` is the row being shot.
        if(position == 0){//重拍
            reTakeByCamera();
        }else if(position == 1){//调用本地选择相片
            mView.setShotResult(index);
        }
    }

    @Override
    public void savePicture() {
        // Does nothing when the photo is already written or no bitmap exists, so next can call it
        // on every step.
        if(!isData2File && null != bitmap && !bitmap.isRecycled()){
            PictureListEntity pictureListEntity = (PictureListEntity) list.get(position).t;
            String filePath = "";
            if(list!=null&&list.size()>position) {
                filePath = AppConfig.getFilePathNotTemp(carOrder.getGid(), pictureListEntity.shotPlanItem.getItype(), pictureListEntity.shotPlanItem.getSn());
            }
            // The flag is set before writing, so a repeated call skips this image.
            this.isData2File = true;
            PictureUtils.data2file(bitmap, filePath);
            saveInfoToDb(0, filePath, pictureListEntity.shotPlanItem);
            if(null != bitmap && !bitmap.isRecycled()){
                mView.releaseBitmap();
                bitmap.recycle();
            }
            bitmap = null;
            System.gc();
        }
    }

    @Override
    public void next() {
        savePicture();
        // On the last row next only saves and stays in place.
        if(position < this.list.size()-1){
            if(!((PictureListEntity)list.get(position).t).isTake){
                mView.reStartPreview();
            }
            position++;
            initPictureInfo();
            isFirstCreat = false;
        }
    }

    @Override
    public void showLegend() {
        mView.showLegend(((PictureListEntity)list.get(position).t).shotPlanItem.getIexample());
    }

    @Override
    public void frameTime(int visiable) {
        if(visiable == View.VISIBLE && timer != null){
            // VISIBLE schedules a one-shot task that hides the focus frame on the UI thread after
            // 2000 ms; GONE cancels the pending task. Only the latest task is kept in timerTask.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(mView != null)
                        mView.getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mView != null)
                                        mView.setFocusFrameVisiable(View.GONE);
                            }
                        });
                }
            };
            timer.schedule(timerTask, 2*1000);
        }else if(visiable == View.GONE ){
            if(timerTask != null){
                timerTask.cancel();
            }
        }

    }

    @Override
    public void clickFocusFrame() {
        mView.setFocusFrameVisiable(View.GONE);
    }

    /**
     * 生成相片文件信息
     * @param videoTime 视频拍摄时长
     */
    private void saveInfoToDb(int videoTime, String filePath, ShotPlanItem shotPlanItem){

        // Fills a PictureFile with state 0, the row's sn, need, type and name, the current
        // rotation flag and the current time.
        PictureFile file = new PictureFile();
        file.setGid(carOrder.getGid());
        file.setUser_gid("" + account.getUserid());
        file.setFilePath(filePath);
        file.setSn(shotPlanItem.getSn());
        file.setIState(0);
        file.setIneed(shotPlanItem.getIneed());
        file.setItype(shotPlanItem.getItype());
        file.setTag(shotPlanItem.getName());
        file.setIsRotation(isRotation ? 1 : 0);
        file.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        file.setVideoTime(videoTime);
        file.setReject(false);
        // Size and MD5 are read from the file on disk, so this must follow the write or rename; an
        // IOException is printed and the remaining fields are left unset.
        try {
            File f = new File(filePath);
            Log.e("文件长度",f.length()+"");
            file.setFileSize(f.length());
            file.setMd5(MD5.md5(f));
            System.gc();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void processRecorderIng(int duration, int currentDuration) {
        PictureListEntity pictureListEntity = (PictureListEntity)list.get(position).t;
        // With a limit the label counts down, e.g. limit 30 and current 12 gives 18000 ms shown as
        // "00:18"; without one it shows elapsed time. A current past the limit gives a negative
        // value, shown as "".
        if(pictureListEntity.shotPlanItem.getIlimit() > 0)
            mView.setVideoProgress(formatTime((pictureListEntity.shotPlanItem.getIlimit() - currentDuration)*1000));
        else
            mView.setVideoProgress(formatTime(currentDuration*1000));
    }

    @Override
    public void processRecorderEnd(int totaltime) {
        // Cancelling the timer here makes later frameTime calls do nothing.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // Stored so saveVideoFile can record the duration once the user confirms.
        videoTotalTime = totaltime;
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("filePath",filePath);
        mView.toBrowseVideo(bundle);
    }

    private String formatTime(int time){
        // Whole hours are dropped: 3725000 ms is 3725 s, minus 3600 leaves 125 s, giving minute 2
        // and second 5, shown as "02:05".
        if(time < 0){
            return "";
        }
        int second = time/1000;
        second = (int)(second - Math.floor(second/3600) * 3600);
        int minute =  (int)Math.floor(second/60);
        second = (int)(second - Math.floor(minute*60));
        return String.format("%s:%s", minute < 10 ? "0" + minute : minute, second < 10 ? "0" + second : second);
    }

    @Override
    public void onTakepic() {
        PictureListEntity pictureListEntity = (PictureListEntity) list.get(position).t;
        filePath = AppConfig.getFilePathNotTemp(carOrder.getGid(), pictureListEntity.shotPlanItem.getItype(), pictureListEntity.shotPlanItem.getSn());
        // itype 1 takes a still photo; any other type toggles video recording.
        if(pictureListEntity.shotPlanItem.getItype() == 1) {//相片
            mView.takePicture();
        }else{//视频

            mView.setTitle("视频信息");
            if(!isRecorder){
                mView.setTakepicIcon(R.mipmap.icon_video_suspend);
                mView.recorderVideo(filePath, pictureListEntity.shotPlanItem.getIlimit());
                isRecorder = true;
                videoStratTime = System.currentTimeMillis();
            }else if(System.currentTimeMillis() - videoStratTime > 3000){//录制需超过3000毫秒才能停止
                mView.stopVideo(false);
                isRecorder = false;
                mView.setTakepicIcon(R.mipmap.icon_take_btn);
            }
        }
    }

    @Override
    public void startRecorder(String filePath) {

    }

    @Override
    public void checkIsRecorderVideo() {
        // Forces a stop with `true` when leaving during recording, unlike the user stop, which
        // passes false.
        if(isRecorder){
            mView.stopVideo(true);
            isRecorder = false;
        }
    }

    @Override
    public void saveVideoFile() {
        saveVideoFile(videoTotalTime);
    }

    /**
     * 保存视频信息
     * @param videoTime 视频拍摄时长
     */
    private void saveVideoFile(int videoTime){
        PictureListEntity pictureListEntity = (PictureListEntity)list.get(position).t ;
        ShotPlanItem shotPlanItem = pictureListEntity.shotPlanItem;
        Log.e("上传视频路径",filePath);
        String tempPath = AppConfig.getFilePathTemp(carOrder.getGid(), shotPlanItem.getItype(), shotPlanItem.getSn());
        // The recording is moved from the temp path to `filePath`; the temp path is deleted only
        // after a successful rename, and the record is built either way.
        if(FileUtils.rename(tempPath,filePath)){
            FileUtils.deleteFile(tempPath);
        }
        saveInfoToDb(videoTime, filePath, shotPlanItem);
    }

}
