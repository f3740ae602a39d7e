/*
 * Keeps the photo list for the selection screen in a SparseArray keyed by each wrapper's index, so
 * every list it builds comes out in ascending index order. A second array holds the web photos
 * (those without local media), and a set of local paths blocks duplicates. Each change pushes a
 * fresh list to the view, with an empty placeholder appended while there is still room.
 */
package com.velratix.cardealer.model.function.selectPhoto;

import android.util.SparseArray;

import com.velratix.cardealer.entity.PhotoEntity;
import com.velratix.cardealer.modelUtils.PhotoModelUtils;
import com.velratix.cardealer.mvpBase.Presenter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectPhotoPresenter extends Presenter<SelectPhotoContract.IView> implements
		SelectPhotoContract.IPresenter {

	//最多只能上传30张照片
	private static final int PIC_MAX_UPLOAD_NUM = 30;
	/**
	 * All current photos, web and local, keyed by index.
	 */
	private SparseArray<SelectPhotoContract.PhotoEntityWrapper> mSparseArray;
	/**
	 * 网络图片
	 */
	private SparseArray<SelectPhotoContract.PhotoEntityWrapper> mWebArray;
	/**
	 * Paths of the local photos currently in mSparseArray; setPhoto skips any path already here.
	 */
	private HashSet<String>                                     mHashSet;
	/**
	 * Highest index used so far. It only grows, so indexes stay unique even after photos are
	 * deleted or the gallery selection is replaced.
	 */
	private int                                                 mMaxSn = 0;

	public SelectPhotoPresenter(SelectPhotoContract.IView view) {
		super(view);
	}

	@Override
	protected void init() {
		mHashSet = new HashSet<>();
		mSparseArray = new SparseArray<>();
		mWebArray=new SparseArray<>();
	}

	/**
	 * Loads the caller's list. Wrappers sharing an index overwrite each other, and mMaxSn ends at
	 * the largest index. For example, indexes 2 and 5 leave mMaxSn at 5, so the next photo added
	 * gets 6.
	 */
	@Override
	public void initData(ArrayList<SelectPhotoContract.PhotoEntityWrapper> carOrderId) {
		for (SelectPhotoContract.PhotoEntityWrapper photoEntityWrapper : carOrderId) {
			mSparseArray.put(photoEntityWrapper.index, photoEntityWrapper);
			if (photoEntityWrapper.mLocalMedia != null) {
				mHashSet.add(photoEntityWrapper.mLocalMedia.getPath());
			}else {
				mWebArray.put(photoEntityWrapper.index, photoEntityWrapper);
			}
			if (photoEntityWrapper.index > mMaxSn) {
				mMaxSn = photoEntityWrapper.index;
			}
		}
		getView().showPhoto(getPhotoList());
	}

	/**
	 * Replaces all local photos with the gallery result while keeping the web photos. For example,
	 * with web indexes 1 and 2 and mMaxSn at 3, two picks become indexes 4 and 5.
	 */
	@Override
	public void addPhoto(List<LocalMedia> path) {
		//图片列表重新添加
		mSparseArray.clear();
		mHashSet.clear();
		//把网络图片逐个加入mSparseArray
		for (int i = 0; i < mWebArray.size(); i++) {
			SelectPhotoContract.PhotoEntityWrapper photoEntityWrapper = mWebArray.valueAt(i);
			mSparseArray.put(photoEntityWrapper.index, photoEntityWrapper);
		}
		for (LocalMedia localMedia : path) {
			setPhoto(localMedia);
		}
		getView().showPhoto(getPhotoList());
	}

	@Override
	public void addPhoto(LocalMedia path) {
		setPhoto(path);
		getView().showPhoto(getPhotoList());
	}

	@Override
	public void addPhoto(String path) {
		// Wraps a camera file path so it goes through the same duplicate check and indexing as
		// gallery picks.
		LocalMedia localMedia = new LocalMedia(path, 0L, PictureMimeType.ofImage(), "image/jpeg");
		addPhoto(localMedia);
	}

	/**
	 * Returns without change when the path is already present; otherwise it gives the photo the
	 * next index.
	 */
	private void setPhoto(LocalMedia path) {
		if (mHashSet.contains(path.getPath())) {
			return;
		}
		SelectPhotoContract.PhotoEntityWrapper photoEntityWrapper = new SelectPhotoContract.PhotoEntityWrapper();
		photoEntityWrapper.setLocalMedia(path);
		photoEntityWrapper.index = ++mMaxSn;
		mHashSet.add(path.getPath());
		mSparseArray.put(photoEntityWrapper.index, photoEntityWrapper);
	}

	@Override
	public void deletePhoto(int position) {
		// Adapter positions map straight onto sparse-array positions, because getPhotoList walks
		// the keys in the same ascending order. The placeholder sits after all real entries.
		SelectPhotoContract.PhotoEntityWrapper photoEntityWrapper = mSparseArray.valueAt(position);
		if( photoEntityWrapper !=null){
			// Removing from both arrays keeps a deleted web photo from coming back when
			// addPhoto(List) rebuilds the list from mWebArray.
			mSparseArray.remove(photoEntityWrapper.index);
			mWebArray.remove(photoEntityWrapper.index);
			if (photoEntityWrapper.getLocalMedia() != null) {
				mHashSet.remove(photoEntityWrapper.getLocalMedia().getPath());
			}
		}
		getView().showPhoto(getPhotoList());
	}

	/**
	 * Returns the wrappers in ascending index order; it holds no placeholder.
	 */
	@Override
	public ArrayList<SelectPhotoContract.PhotoEntityWrapper> getWrapper() {
		int size = mSparseArray.size();
		ArrayList<SelectPhotoContract.PhotoEntityWrapper> temp = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			temp.add(mSparseArray.get(mSparseArray.keyAt(i)));
		}
		return temp;
	}

	@Override
	public List<PhotoEntity> getPhotoList() {
		ArrayList<PhotoEntity> temp = new ArrayList<>();
		int size = mSparseArray.size();
		for (int i = 0; i < size; i++) {
			SelectPhotoContract.PhotoEntityWrapper wrapper = mSparseArray.get(mSparseArray.keyAt(i));
			PhotoEntity photoEntity = PhotoModelUtils.wrapper2PhotoEntity(wrapper);
			temp.add(photoEntity);
		}
                // The placeholder is added only while fewer than 30 photos exist. For example, 29
                // photos give 30 entries, while 30 photos give 30 entries with no add tile.
                if (size < PIC_MAX_UPLOAD_NUM) {
                        PhotoEntity empty = new PhotoEntity();
					    empty.setEmpty(true);
                        temp.add(empty);
                    }
		return temp;
	}

	@Override
	public List<LocalMedia> getLocalMediaList() {
		int size = mSparseArray.size();
		List<LocalMedia> temp = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			SelectPhotoContract.PhotoEntityWrapper wrapper = mSparseArray.get(mSparseArray.keyAt(i));
			if( wrapper.getLocalMedia()!=null) {
				temp.add(wrapper.getLocalMedia());
			}
		}
		return temp;
	}

	/**
	 * Web photos use up the 30 slots before the gallery does, so this result never counts the
	 * local photos.
	 */
	@Override
	public int getCanSelectCount() {
		return PIC_MAX_UPLOAD_NUM-getWebCount();
	}

	/**
	 * 获取web图片数量
	 */
	private int getWebCount(){
		// Counts the entries without local media, which are the web photos in mSparseArray.
		int size = mSparseArray.size();
		int count = 0;
		for (int i = 0; i < size; i++) {
			if( mSparseArray.get(mSparseArray.keyAt(i)).getLocalMedia()==null){
				count++;
			}
		}
		return count;
	}
}
