/*
 * Declares the presenter and view contract for the photo screen and the PhotoEntityWrapper that
 * carries photos between screens. The view only receives display lists. The presenter takes adds,
 * deletes and the initial list, and hands back wrappers, gallery preselection and the remaining
 * gallery capacity.
 */
package com.velratix.cardealer.model.function.selectPhoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.velratix.cardealer.entity.PhotoEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public interface SelectPhotoContract {

	interface IPresenter extends IBasePresenter<IView> {

		void initData(ArrayList<SelectPhotoContract.PhotoEntityWrapper> carOrderId);

		void addPhoto(List<LocalMedia> path);

		void addPhoto(LocalMedia path);

		void addPhoto(String path);

		void deletePhoto(int position);

		ArrayList<PhotoEntityWrapper> getWrapper();

		List<PhotoEntity> getPhotoList();

		List<LocalMedia> getLocalMediaList();

		int getCanSelectCount();
	}

	interface IView {
		void showPhoto(List<PhotoEntity> photoEntities);
	}

	/**
	 * One photo slot, ordered by index. A wrapper with no mLocalMedia is treated by the presenter
	 * as a web photo that has only a url.
	 */
	public static class PhotoEntityWrapper implements Parcelable {
		public LocalMedia       mLocalMedia;
		public int              id;
		/**
		 * Key of this slot in the presenter's sparse arrays. New local photos get the next number
		 * above the highest index seen so far.
		 */
		public int index;
		public double           webFileSize;
		public String           url;

		public double getWebFileSize() {
			return webFileSize;
		}

		public LocalMedia getLocalMedia() {
			return mLocalMedia;
		}

		public void setLocalMedia(LocalMedia localMedia) {
			mLocalMedia = localMedia;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getIndex() {
			return index;
		}

        public void setIndex(int index) {
            this.index = index;
        }

        public void setWebFileSize(double webFileSize) {
			this.webFileSize = webFileSize;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public PhotoEntityWrapper() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Rebuilds wrappers through the protected Parcel constructor, so intent extras and
		 * activity results carry the wrapper list.
		 */
		public static final Creator<PhotoEntityWrapper> CREATOR = new Creator<PhotoEntityWrapper>() {
			@Override
			public PhotoEntityWrapper createFromParcel(Parcel in) {
				return new PhotoEntityWrapper(in);
			}

			@Override
			public PhotoEntityWrapper[] newArray(int size) {
				return new PhotoEntityWrapper[size];
			}
		};

		/**
		 * Field order must stay identical to the Parcel constructor below; any mismatch shifts
		 * every later field when reading. A null mLocalMedia is written as a null parcelable and
		 * read back as null, so web photos keep that marker.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeInt(this.index);
			dest.writeDouble(this.webFileSize);
			dest.writeString(this.url);
			dest.writeParcelable(this.mLocalMedia, flags);
		}

		protected PhotoEntityWrapper(Parcel in) {
			this.id = in.readInt();
			this.index = in.readInt();
			this.webFileSize = in.readDouble();
			this.url = in.readString();
			this.mLocalMedia = in.readParcelable(LocalMedia.class.getClassLoader());
		}


	}
}
