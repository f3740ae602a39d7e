package com.velratix.cardealer.model.browse;

/*
 *视频拍摄浏览回放
 */
public class VideoBrowseModel implements VideoBrowseContract.Model {

}
