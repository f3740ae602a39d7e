/*
 * Serializable record of one shot-plan picture or video: owner and group ids, sequence number,
 * upload type, local path, upload state, rotation flag, checksum, size, server path and rejection
 * details. The full constructor copies every field except isreload, which keeps its default of 0.
 * The no-arg constructor leaves itype at 1 and every other field at its default. The nested State
 * interface names the codes 1, 0, 2 and -1, and getId turns a missing id into 0.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;

public class PictureFile implements Serializable {

    public PictureFile() {
    }

    /**
     * Fixed at 42, so Java serialization checks this number instead of one computed from the class
     * shape. Changing it makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    static final long serialVersionUID = 42L;

    /**
     * Constants in an interface are implicitly public static final, so they can be read as
     * PictureFile.State.NAME.
     */
    public interface State {

        /**
         * 上传/拍照完成
         */
        int STATE_UPLOAD_COMPLETE = 1;
        /**
         * 未拍照
         */
        int STATE_UPLOAD_UN = 0;
        /**
         * 已上传到服务器
         */
        int UPLOAD_STATE_TO_SERVICE = 2;
        /***
         * 被拒绝拍摄
         */
        int FILE_STATE_REJECT = -1;
    }
    /**
     * ID
     */
    Long id;
    String user_gid;

    String gid;

    int sn;
    /**上传类型 1正常上传 2附加图片 */
    int itype = 1;

    /**图片名称  **/
    String tag;

    int ineed;
    /**主路径  **/
    String filePath;
    /** iState
     *  0 未上传
     *  1 拍照完成
     *  2 已上传服务器
     *  **/
    int iState;

    /** isRotation
     * 0 不需要旋转
     * 1 需要旋转
     */
    int isRotation;

    /**
     * 视频时长
     */
    private Integer videoTime;

    /**
     * ShotPlanItem - key
     */
    String uid;

    /**
     * 文件签名
     */
    String md5;

    /**
     * 文件大小
     */
    long fileSize;

    /**
     * 文件相对上传服务器目录
     */
    String servicePath;

    /**
     * Kept as a plain string; no date format is checked here.
     */
    String date;

    /**重点车况拒绝理由**/
    private String rejectmsg;

    /**是否被拒绝**/
    private boolean isReject;

    /**
     * Not set by either constructor, so it reads 0 until setIsreload is called.
     */
    private int isreload;

    /**
     * The id may be passed as null; getId hides that case by returning 0.
     */
    public PictureFile(Long id, String user_gid, String gid, int sn, int itype, String tag, int ineed, String filePath, int iState,
                       int isRotation, String uid,  String md5,
                       long fileSize,  String servicePath,
                       String date, Integer videoTime, boolean isReject, String rejectmsg) {

        this.id = id;
        this.user_gid = user_gid;
        this.gid = gid;
        this.sn = sn;
        this.itype = itype;
        this.tag = tag;
        this.ineed = ineed;
        this.filePath = filePath;
        this.iState = iState;
        this.isRotation = isRotation;
        this.uid = uid;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.servicePath = servicePath;
        this.date = date;
        this.videoTime = videoTime;
        this.isReject = isReject;
        this.rejectmsg = rejectmsg;
    }

    public int getIneed() {
        return ineed;
    }

    public void setIneed(int ineed) {
        this.ineed = ineed;
    }



    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUser_gid() {
        return user_gid;
    }

    public void setUser_gid(String user_gid) {
        this.user_gid = user_gid;
    }

    public Long getId() {
        // Never returns null: a null id comes back as 0L, so this getter cannot tell an unset id
        // from id 0.
        return id ==null?0L:id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getIState() {
        return iState;
    }

    public void setIState(int iState) {
        this.iState = iState;
    }

    public int getIsRotation() {
        return isRotation;
    }

    public void setIsRotation(int isRotation) {
        this.isRotation = isRotation;
    }

    /**
     * May return null; unboxing the result straight into an int would throw NullPointerException.
     */
    public Integer getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Integer videoTime) {
        this.videoTime = videoTime;
    }

    public String getRejectmsg() {
        return rejectmsg;
    }

    public void setRejectmsg(String rejectmsg) {
        this.rejectmsg = rejectmsg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getServicePath() {
        return servicePath;
    }

    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * isReject and getIsReject read the same field, and setReject and setIsReject both write it.
     */
    public boolean isReject() {
        return isReject;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    public int getIsreload() {
        return isreload;
    }

    public void setIsreload(int isreload) {
        this.isreload = isreload;
    }

    public boolean getIsReject() {
        return this.isReject;
    }

    public void setIsReject(boolean isReject) {
        this.isReject = isReject;
    }
}
