/*
 * Hosts a three-column grid where the user reviews, adds and deletes photos, then returns the
 * final list to the caller. The incoming PhotoEntityWrapper list goes to the presenter's initData.
 * The presenter owns all photo state, and each change comes back through showPhoto, which refills
 * the adapter. New photos come either from the camera screen through openCamera or from the
 * PictureSelector gallery through onActivityResult. The title's right-hand text sends the
 * presenter's wrapper list back with RESULT_OK.
 */
package com.velratix.cardealer.model.function.selectPhoto;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.DebouncingHelper;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PhotoEntity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.newcamera.shot.TestCameraActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.RxPermissionUtil;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoActivity extends BaseMVPActivity<SelectPhotoContract.IPresenter> implements
		SelectPhotoContract.IView {

	@BindView(R.id.btn_album)
	Button mBtnAlbum;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;

	/**
	 * Extra key for the wrapper list passed in, and the key under which the edited list is
	 * returned.
	 */
	public static final  String PARAMS_CAR_ORDER        = "params_car_order";
	public static final  String RESULT_WRAPPER          = "result_wrapper";
	private              Navigation      mNavigation;
	private              SelectPhotoAdapter mAdapter;
	private              TipsDialog      mDialog;
	private              OnResultUtil    mUtil;
	private              DebouncingHelper mDebouncing;

	/**
	 * Builds the launch intent. The list is read back in init, and a missing extra is treated as
	 * an empty list.
	 */
	public static Intent getCallingIntent(Context context,
	                                      ArrayList<SelectPhotoContract.PhotoEntityWrapper> carOrderId) {
		Intent intent = new Intent(context, SelectPhotoActivity.class);
		intent.putParcelableArrayListExtra(PARAMS_CAR_ORDER, carOrderId);
		return intent;
	}

	@Override
	protected SelectPhotoContract.IPresenter initPresenter() {
		return new SelectPhotoPresenter(this);
	}


	@Override
	protected Integer getContentId() {
		return R.layout.activity_select_photo;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigation = new Navigation(this);
    }

    /**
     * mUtil and mDebouncing are created here, so openCamera and the album click depend on init
     * having run first.
     */
    @Override
	protected void init() {
		mUtil = new OnResultUtil(this);
		mDebouncing=new DebouncingHelper(1000L);
		setTitleText("车辆图片");
		setTitleRightText("保存");
		isShowTitleRightText(true);
		// Saving returns the presenter's full current list, web and local photos alike, in
		// ascending index order.
		getTitleRightText().setOnClickListener(v -> {
			Intent data = new Intent();
			data.putExtra(RESULT_WRAPPER,getPresenter().getWrapper());
			setResult(RESULT_OK, data);
			finish();
		});
		mAdapter = new SelectPhotoAdapter(null);
		mRvList.setAdapter(mAdapter);
		mRvList.setLayoutManager(new GridLayoutManager(this, 3));
		// Positions match the presenter's list, because showPhoto passes getPhotoList straight to
		// the adapter. The trailing empty placeholder is the "add" tile.
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if( view.getId() == R.id.iv_close ){
                showDeleteDialog(position);
            }else {
				PhotoEntity temp = (PhotoEntity) adapter.getData().get(position);
				// Tapping the empty placeholder opens the camera; tapping a real photo previews
				// it.
				if( temp.isEmpty() ){
					final String[] permissions = {
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA,
					};
					// When all three permissions are already held, the camera opens at once.
					// Otherwise it opens only if the combined request reports every one of them
					// granted.
					if( RxPermissionUtil.getInstance(this).isGranted(permissions[0])&&RxPermissionUtil
							.getInstance(this).isGranted(permissions[1])&&RxPermissionUtil.getInstance(this)
							.isGranted(permissions[2])){
						openCamera();
					}else {
                        RxPermissionUtil.getInstance(this)
                                .requestPermissionCombined(new RxPermissionUtil.GrantedListener() {
                                    @Override
                                    public boolean onCallBack(String name, int grantResult) {
                                        if (RxPermissionUtil.isAllGranted(name,grantResult, permissions)) {
                                            openCamera();
                                        }
                                        return true;
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }, permissions);
					}
				}else {
					// A local file path takes priority over the remote url. For example, a web
					// photo with no file path previews its url.
					mNavigation.toPreviewImage(StringUtils.isEmpty(temp.getFilePath())?temp.getUrl():temp.getFilePath());
					mOpenPreviewFlag=true;
				}

			}
		});
		Intent intent = getIntent();
		ArrayList<SelectPhotoContract.PhotoEntityWrapper> param = intent.getParcelableArrayListExtra(PARAMS_CAR_ORDER);
		if( param==null ){
			param=new ArrayList<>();
		}
		getPresenter().initData(param);
	}
	/**
	 * Set when a preview is opened, so the grid is redrawn once on the next resume rather than on
	 * every resume.
	 */
	private boolean mOpenPreviewFlag;
    @Override
    protected void onResume() {
        super.onResume();
        if (mOpenPreviewFlag) {
            mOpenPreviewFlag = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is built once and reused. The confirm listener is replaced on each call so that
     * it deletes the position tapped this time, not an earlier one.
     */
    private void showDeleteDialog(int position) {
		if (mDialog == null) {
			mDialog = new TipsDialog(this, getSupportFragmentManager());
			mDialog.setTips(null, "确认删除?");
			mDialog.setRightBtnText("删除");
		}
        mDialog.setOnRightConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().deletePhoto(position);
                mDialog.dismiss();
            }
        });
		mDialog.show();
	}

	/**
	 * Launches the camera screen and reads its "result_pic_path" extra. Only OK results pass the
	 * filter, so a cancelled shot adds nothing.
	 */
	final void openCamera() {
		mUtil.call(TestCameraActivity.getCallingIntent(this)).filter(OnResultUtil::isOk).subscribe(new
				NextObserver<ActivityResultInfo>(){
			@Override
			public void onNext(ActivityResultInfo info) {
				String picPath = info.getData().getStringExtra("result_pic_path");
				LogUtils.v("picPath:" + picPath);
				getPresenter().addPhoto(picPath);
			}
		});
	}

	@OnClick(R.id.btn_album)
	public void onViewClicked() {
		if (!mDebouncing.canIGoOn()) return;
        // Local photos already chosen are preselected in the gallery. The result then replaces the
        // whole local set, because addPhoto(List) rebuilds the list from the web photos plus the
        // returned selection.
        List<LocalMedia> selectList = getPresenter().getLocalMediaList();
        // The gallery limit is 30 minus the web photo count. For example, 12 web photos leave room
        // for 18 picks, whatever local photos already exist.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(getPresenter().getCanSelectCount())
                .minSelectNum(0)
                .compress(false)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .selectionMedia(selectList)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery result is handled; cancelling leaves the list untouched.
		if( PictureConfig.CHOOSE_REQUEST == requestCode && resultCode == RESULT_OK ){
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			getPresenter().addPhoto(selectList);
        }
	}

	/**
	 * The presenter adds the empty placeholder only while it holds fewer than 30 photos. So no
	 * placeholder means the list is full, and the album button is then shown as selected and
	 * cannot be clicked.
	 */
	@Override
	public void showPhoto(List<PhotoEntity> photoEntities) {
		boolean tempHasEmpty = false;
        for (PhotoEntity photoEntity : photoEntities) {
            if (photoEntity.isEmpty()) {
                tempHasEmpty = true;
                break;
            }
        }
        mBtnAlbum.setSelected(!tempHasEmpty);
		mBtnAlbum.setClickable(tempHasEmpty);
		mAdapter.setNewData(photoEntities);
	}
}
