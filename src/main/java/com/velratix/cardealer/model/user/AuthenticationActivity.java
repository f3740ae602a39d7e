/*
 * Shows the dealer's verification screen with two photo slots: the business license at index 0 and
 * the identity card at index 1. Labels, the submit button and the delete icons change with the
 * state code that setData receives. A click on a slot opens a camera-or-album chooser or a
 * preview, depending on mState and on whether the presenter holds a path for that slot. A picked
 * or captured photo goes to the presenter through setPhoto, while the slot image itself changes
 * only in setBusinessImg and setPersonalImg. mState is shared by setData, the click handling and
 * finish, and finish returns the state as a text label once setData has run.
 */
package com.velratix.cardealer.model.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.CameraUtils;
import com.velratix.cardealer.utils.NotificationUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.io.File;

public class AuthenticationActivity extends BaseMVPActivity<AuthenticationContract.IPresenter>  implements AuthenticationContract.IView {

    /**
     * Extra key under which finish stores the state label; getResultStateStr reads it back from
     * the returned intent.
     */
    public static final String RESULT_STATE_STR = "result_state_str";
    /**未认证*/
    public static final int STATE_UNCOMMITTED = 0;
    /**认证失败*/
    public static final int STATE_FAILURE = -1;
    /**认证成功*/
    public static final int STATE_SUCCEED = 1;
    /**待审核*/
    public static final int STATE_UNDERWAY = 2;


    /**
     * Filled by AuthenticationActivity_ViewBinding when the activity is bound and set back to null
     * by its unbind, so these views are only usable in between.
     */
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_businessLicense)
    ImageView mIvBusinessLicense;
    @BindView(R.id.iv_delete1)
    ImageView mIvDelete1;
    @BindView(R.id.iv_identityCard)
    ImageView mIvIdentityCard;
    @BindView(R.id.iv_delete2)
    ImageView mIvDelete2;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.tv_errorResult)
    TextView mTvErrorResult;

    private Navigation mNavigation;
    /**
     * Stays null until setData runs; finish uses that to decide whether to return a result at all.
     */
    private AuthenticationEntity mEntity;
    private RxPermissions mPermissions;
    /**
     * Created lazily on the first click in onViewClicked; openCamera and fromTheAlbum are only
     * reached after such a click, so they use it without a null check.
     */
    private OnResultUtil mOnResultUtil;
    /**
     * Holds the entity's state code; before setData arrives it is 0, which equals
     * STATE_UNCOMMITTED, so an early click on a slot opens the chooser.
     */
    private int mState;

    public static Intent getCallingIntent(Context context){
        return new Intent(context,AuthenticationActivity.class);
    }

    /**
     * Returns null when the intent has no such extra, which happens when finish ran before setData
     * or when the state code matched none of the four constants.
     */
    public static String getResultStateStr(Intent intent){
       return intent.getStringExtra(RESULT_STATE_STR);
    }


    @Override
    protected AuthenticationContract.IPresenter initPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
       setTitleText("认证信息");
        mNavigation = new Navigation(this);
    }

    /**
     * Part of the IView contract; nothing in this class calls it. It caches the entity and its
     * state, then configures the screen per state; a code outside the four constants matches no
     * case and leaves labels and buttons as they were.
     */
    @Override
    public void setData(AuthenticationEntity entity) {
        this.mEntity = entity;
        mState = entity.getState();
        switch (mState){
            // A rejected submission stays editable: the button reads as a resubmit, the entity's
            // error text is shown, and each delete icon appears only for a slot whose URL is
            // non-empty.
            case STATE_FAILURE:
                SpannableHelper.start("状态：").next("认证失败").color(AppUtils.getColor(R.color.text_gray)).show2(mTvState);
                mBtnSure.setVisibility(View.VISIBLE);
                mTvErrorResult.setVisibility(View.VISIBLE);
                mTvErrorResult.setText(entity.getErrorContent());
                mBtnSure.setText("重新提交");
                mTvDesc.setText("为了更利于合作开展及保障您的权益,需要对您的身份信息进行认证。");
                mIvDelete1.setVisibility(StringUtils.isEmpty(entity.getBusinessLicenseUrl())?View.GONE:View.VISIBLE);
                mIvDelete2.setVisibility(StringUtils.isEmpty(entity.getIdentityCardUrl())?View.GONE:View.VISIBLE);

                break;
            case STATE_UNCOMMITTED:
                SpannableHelper.start("状态：").next("未认证").color(AppUtils.getColor(R.color.text_black)).show2(mTvState);
                mBtnSure.setVisibility(View.VISIBLE);
                mBtnSure.setText("提交认证");
                mTvDesc.setText("为了更利于合作开展及保障您的权益,需要对您的身份信息进行认证。");
                mIvDelete1.setVisibility(StringUtils.isEmpty(entity.getBusinessLicenseUrl())?View.GONE:View.VISIBLE);
                mIvDelete2.setVisibility(StringUtils.isEmpty(entity.getIdentityCardUrl())?View.GONE:View.VISIBLE);

                break;
            // Approved and under-review submissions are read-only, so the button and both delete
            // icons are hidden.
            case STATE_SUCCEED:
                SpannableHelper.start("状态：").color(AppUtils.getColor(R.color.text_gray)).next("已认证").color(AppUtils.getColor(R.color.green_09b642)).show2(mTvState);
                mBtnSure.setVisibility(View.GONE);
                mTvDesc.setText("您已通过认证");
                mIvDelete1.setVisibility(View.GONE);
                mIvDelete2.setVisibility(View.GONE);
                break;
            case STATE_UNDERWAY:
                SpannableHelper.start("状态：").color(AppUtils.getColor(R.color.text_gray)).next("申请中").color(AppUtils.getColor(R.color.textRed)).show2(mTvState);
                mBtnSure.setVisibility(View.GONE);
                mTvDesc.setText("已提交认证,请等待审核结果");
                mIvDelete1.setVisibility(View.GONE);
                mIvDelete2.setVisibility(View.GONE);
                break;
        }

        // In STATE_UNCOMMITTED the entity's URLs are not loaded here, so the slots keep their
        // current images until setBusinessImg or setPersonalImg is called.
        if(mState!=STATE_UNCOMMITTED){
            ImageLoader.load(this,entity.getBusinessLicenseUrl(),R.mipmap.ic_business_license,mIvBusinessLicense);
            ImageLoader.load(this,entity.getIdentityCardUrl(),R.mipmap.ic_identity_card,mIvIdentityCard);
        }
    }

    /**
     * Loads the path into the license slot; the delete icon shows only while the screen is
     * editable and the path is non-empty, so after a delete (path "") the icon hides again.
     */
    @Override
    public void setBusinessImg(String path) {
        ImageLoader.load(this,path,R.mipmap.ic_business_license,mIvBusinessLicense);
        if(mState==STATE_UNCOMMITTED||mState==STATE_FAILURE){
            mIvDelete1.setVisibility(StringUtils.isEmpty(path)?View.GONE:View.VISIBLE);
        }else{
            mIvDelete1.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setBusinessImg, applied to the identity card slot and its delete icon.
     */
    @Override
    public void setPersonalImg(String path) {
        ImageLoader.load(this,path,R.mipmap.ic_identity_card,mIvIdentityCard);
        if(mState==STATE_UNCOMMITTED||mState==STATE_FAILURE){
            mIvDelete2.setVisibility(StringUtils.isEmpty(path)?View.GONE:View.VISIBLE);
        }else{
            mIvDelete2.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.btn_sure, R.id.iv_businessLicense, R.id.iv_delete1, R.id.iv_identityCard, R.id.iv_delete2})
    public void onViewClicked(View view) {
        // Created here, before any branch that can lead to openCamera or fromTheAlbum.
        if(mOnResultUtil==null){
            mOnResultUtil = new OnResultUtil(this);
        }
        switch (view.getId()) {
            case R.id.btn_sure:
                getPresenter().upload();

                break;
            // An uncommitted screen always opens the chooser. Otherwise an existing photo is
            // previewed, and an empty path reopens the chooser only in STATE_FAILURE, so a click
            // on an empty slot in the approved or under-review state does nothing.
            case R.id.iv_businessLicense:
                if(mState==STATE_UNCOMMITTED){
                    showActionSheetDialog(0);
                }else{
                    String path1 = getPresenter().getPhotoPath(0);
                    LogUtils.v("path1 "+path1);
                    if(!StringUtils.isEmpty(path1)){
                        mNavigation.toPreviewImage(path1);
                    }else{
                        if(STATE_FAILURE==mState){
                            showActionSheetDialog(0);
                        }
                    }
                }
                break;
            case R.id.iv_delete1:
                // Asks for confirmation first, then clears slot 0 by handing the presenter an
                // empty path.
                TipsDialog businessTipsDialog = new TipsDialog(this, getSupportFragmentManager());
                businessTipsDialog.setTips(null,"是否要删除该图片？");
                businessTipsDialog.setRightBtnText("删除");
                businessTipsDialog.setOnRightConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        businessTipsDialog.dismiss();
                        getPresenter().setPhoto(0,"");
                    }
                });
                businessTipsDialog.show();
                break;

            // Same decision as the license slot, applied to index 1.
            case R.id.iv_identityCard:
                if(mState==STATE_UNCOMMITTED){
                    showActionSheetDialog(1);
                }else{
                    String path = getPresenter().getPhotoPath(1);
                    if(!StringUtils.isEmpty(path)){
                        mNavigation.toPreviewImage(path);
                    }else{
                        if(STATE_FAILURE==mState){
                            showActionSheetDialog(1);
                        }
                    }
                }
                break;
            case R.id.iv_delete2:
                // Confirmation for clearing slot 1 with an empty path.
                TipsDialog identityTipsDialog = new TipsDialog(this, getSupportFragmentManager());
                identityTipsDialog.setTips(null,"是否要删除该图片？");
                identityTipsDialog.setRightBtnText("删除");
                identityTipsDialog.setOnRightConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        identityTipsDialog.dismiss();
                        getPresenter().setPhoto(1,"");
                    }
                });
                identityTipsDialog.show();
                break;
        }
    }

    /**
     * Position 0 of the sheet starts the camera and position 1 the album; index is carried through
     * so the result lands in the slot that was clicked.
     */
    private void showActionSheetDialog(int index) {
        String[] strings = {"相机拍摄", "从相册导入"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, strings, null);
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if(position==0){
                    takePhoto(index);
                }else if(position==1){
                    fromTheAlbum(index);
                }
            }
        });
    }


    /**
     * 调用相机
     * @param index
     */
    private void takePhoto(int index) {
        if(mPermissions==null){
            mPermissions = new RxPermissions(this);
        }
        // requestEachCombined emits a single Permission for all three, granted only when every one
        // is granted, so the camera opens only with storage and camera access together.
        mPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new NextObserver<Permission>() {

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    openCamera(index);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    final TipsDialog dialog = new TipsDialog(AuthenticationActivity.this, getSupportFragmentManager());
                    dialog.setTips(null, "需要授权才能使用，请进行授权");
                    dialog.setRightBtnText("同意");
                    dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Agreeing runs takePhoto again, which requests the permissions anew and can
                    // end in any of the three branches.
                    dialog.setOnRightConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            takePhoto(index);
                        }
                    });
                    dialog.show();
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    final TipsDialog dialog = new TipsDialog(AuthenticationActivity.this, getSupportFragmentManager());
                    dialog.setTips(null, "请允许权限才能够进行下一步操作");
                    dialog.setRightBtnText("确认");
                    dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Nothing here retries the request when the user comes back from settings;
                    // another click on the slot starts over.
                    dialog.setOnRightConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NotificationUtils.toSetting(AuthenticationActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds a capture intent that writes to a new file named by the current time in milliseconds
     * plus ".jpg" inside AppFileManager.getPictureDir.
     */
    private void openCamera(int index) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        File file = new File(AppFileManager.getPictureDir(), System.currentTimeMillis() + ".jpg");
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);


        // isOk drops cancelled results; the camera writes to EXTRA_OUTPUT, so the known file path
        // is used rather than the result data.
        mOnResultUtil.call(intent)
                .filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        // The slot is updated only when CameraUtils.savePicture reports true for
                        // that file.
                        if(CameraUtils.savePicture(file.getPath())){
                            getPresenter().setPhoto(index,file.getPath());
                        }

                    }
                });


    }

    /**
     * Opens the system picker for external images and resolves the returned data to a path through
     * CameraUtils.handlerChoosePic; an empty path leaves the slot untouched.
     */
    private void fromTheAlbum(int index){
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        mOnResultUtil.call(intent)
                .filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        String path = CameraUtils.handlerChoosePic(AuthenticationActivity.this, activityResultInfo.getData());
                        if(!StringUtils.isEmpty(path)){
                            getPresenter().setPhoto(index,path);
                        }
                    }
                });
    }

    /**
     * Attaches the state label and RESULT_OK only after setData has cached an entity; before that
     * no result is set here, and an unknown state code yields RESULT_OK without the extra.
     */
    @Override
    public void finish() {
        if(mEntity!=null){
            Intent intent = new Intent();
            switch (mState){
                case STATE_FAILURE:
                    intent.putExtra(RESULT_STATE_STR,"认证失败");
                    break;
                case STATE_UNCOMMITTED:
                    intent.putExtra( RESULT_STATE_STR,"未认证");
                    break;
                case STATE_SUCCEED:
                    intent.putExtra( RESULT_STATE_STR,"已认证");
                    break;
                case STATE_UNDERWAY:
                    intent.putExtra( RESULT_STATE_STR,"申请中");
                    break;
            }
            setResult(RESULT_OK,intent);
        }
        super.finish();

    }
}
