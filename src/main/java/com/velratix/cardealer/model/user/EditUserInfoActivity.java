/*
 * Edits the dealer's profile: name, company name, company type, region, store address,
 * certification state and logo. setData fills the text views from an entity. Most clicks open a
 * sub-screen through mOnResultUtil; when the result is OK, the text view is updated and the
 * matching presenter save method is called. A logo change goes through an action sheet, then a
 * permission request, then the camera or album, and the chosen file goes to saveUserImg.
 * refreshLogo reloads the logo from the cached account. mOnResultUtil is created on the first
 * click, and every camera and album path is reached only from a click, so it is always set before
 * they use it.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.common.CommonEdittextActivity;
import com.velratix.cardealer.model.logoff.LogOffActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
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
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Describe:  编辑用户信息
 */
public class EditUserInfoActivity extends BaseMVPActivity<UserInfoContract.IPresenter> implements UserInfoContract.IView {
    /**
     * Views bound from activity_edit_user_info; each one that appears in the OnClick list below
     * also acts as an edit entry.
     */
    @BindView(R.id.iv_userImg)
    ImageView mIvUserImg;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_companyName)
    TextView mTvCompanyName;
    @BindView(R.id.tv_companyType)
    TextView mTvCompanyType;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_img)
    TextView mTvImg;

    /**
     * Its only role is to open the log-off screen when clicked.
     */
    @BindView(R.id.tv_accountDelete)
    TextView tv_accountDelete;

    /**
     * Created lazily in onViewClicked and reused for every result-returning launch afterwards,
     * including the camera and album intents.
     */
    private OnResultUtil mOnResultUtil;

    /**
     * The returned intent carries no extras; the screen loads its data through the presenter.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        return intent;
    }

    /**
     * Consumers of this subject see only the last value in each 300 ms burst. That value saves
     * both the name and company name from the current view text, not from the emitted string.
     */
    public PublishSubject<String> mSubject = PublishSubject.create();

    @Override
    protected Integer getContentId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected UserInfoContract.IPresenter initPresenter() {
        // The presenter gets this activity as its view; it calls setData and refreshLogo back on
        // it.
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected void init() {
        setTitleText("编辑信息");
        // The logo comes from the cached account rather than from the entity passed to setData.
        ImageLoader.loadCircle(this, UserInfo.getAccount().getCompany_logo(), mIvUserImg);
    }

    @Override
    public void setData(UserEditEntity entity) {
        mTvUserName.setText(entity.getName());
        mTvCompanyName.setText(entity.getCompanyName());
        // The entity's type text gets a fixed suffix appended. Choosing a type in the action sheet
        // sets the item string directly, with no suffix added.
        mTvCompanyType.setText(entity.getCompanyType() + "销售");
        // The three parts are joined with no separator, so province "A", city "B" and area "C"
        // display as "ABC", the same order the area picker uses below.
        mTvLocation.setText(String.format("%s%s%s", entity.getProvince(), entity.getCity(), entity.getArea()));
        mTvAddress.setText(entity.getAddress());
        // Maps the code to a label: -1 means failed, 1 certified, 2 applying, and any other value,
        // such as 0, means not certified.
        int approve = entity.getIsApprove();
        String isApprove;
        switch (approve) {
            case -1:
                isApprove = "认证失败";
                break;
            case 1:
                isApprove = "已认证";
                break;
            case 2:
                isApprove = "申请中";
                break;
            default:
                isApprove = "未认证";
                break;
        }
        mTvAuthentication.setText(isApprove);

        // debounce waits until 300 ms pass with no new emission before forwarding the latest
        // value, so a quick burst produces one save pair.
        mSubject.debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Reads the current text of both views, so whatever they show at that
                        // moment is what gets saved.
                        getPresenter().saveUserName(mTvUserName.getEditableText().toString());
                        getPresenter().saveCompanyName(mTvCompanyName.getEditableText().toString());
                    }
                });
    }

    @Override
    public void refreshLogo() {
        ImageLoader.loadCircle(this, UserInfo.getAccount().getCompany_logo(), mIvUserImg);
    }


    @OnClick({R.id.iv_userImg, R.id.tv_userName, R.id.tv_companyName, R.id.tv_companyType, R.id.tv_location
            , R.id.tv_address, R.id.tv_authentication, R.id.tv_img,R.id.tv_accountDelete})
    public void onViewClicked(View view) {
        // Created here so every branch below, and the camera and album flows behind the logo
        // branch, find it already set.
        if (mOnResultUtil == null) {
            mOnResultUtil = new OnResultUtil(this);
        }
        switch (view.getId()) {
            case R.id.iv_userImg:
            case R.id.tv_img:
                //修改头像
                showActionSheetDialog();
                break;
            // Opens the shared edit screen seeded with the current name. Only results that
            // OnResultUtil.isOk accepts reach the handler.
            case R.id.tv_userName:
                //修改用户名
                mOnResultUtil.call(CommonEdittextActivity.getCallingIntent(this, "用户姓名修改", mTvUserName.getText().toString(), "请输入新的用户姓名", 10, true))
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) throws Exception {
                                String result = CommonEdittextActivity.getResult(info.getData());
                                // An empty result is ignored, so clearing the field does not
                                // overwrite the stored name.
                                if (!StringUtils.isEmpty(result)) {
                                    mTvUserName.setText(result);
                                    getPresenter().saveUserName(result);
                                }

                            }
                        });
                break;
            case R.id.tv_companyName:
                //// 修改公司名称
                mOnResultUtil.call(CommonEdittextActivity.getCallingIntent(this, "信息编辑", mTvCompanyName.getText().toString(), "请输入新的公司名称", 20, true))
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) throws Exception {
                                String result = CommonEdittextActivity.getResult(info.getData());
                                if (!StringUtils.isEmpty(result)) {
                                    mTvCompanyName.setText(result);
                                    getPresenter().saveCompanyName(result);
                                }
                            }
                        });
                break;
            case R.id.tv_companyType:
                // The tapped position indexes this array, and the full item string is what gets
                // shown and saved.
                final String[] stringItems = {"新车销售", "二手车销售"};
                // The title and text settings are applied after show(), on the dialog that is
                // already visible.
                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
                dialog.isTitleShow(true).show();
                dialog.title("请选择一种类型");
                dialog.titleTextColor(Color.parseColor("#8e8e94"));
                dialog.titleTextSize_SP(13f);
                dialog.itemTextSize(18.0f);
                dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
                    @Override
                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTvCompanyType.setText(stringItems[position]);
                        getPresenter().saveCompanyType(stringItems[position]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_location:
                //省市区信息修改
                mOnResultUtil.call(AreaChooseActivity.getCallingIntent(this, 2))
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) throws Exception {
                                // The result is the area level; its parent is the city and the
                                // parent's parent is the province. The label is built province +
                                // city + area, e.g. "A" + "B" + "C", and the full area bean is
                                // passed to the presenter.
                                LocationBean result = AreaChooseActivity.getLocationResult(info.getData());
                                LocationBean parentResult = result.getParent();
                                mTvLocation.setText(parentResult.getParent().getName() + parentResult.getName() + result.getName());
                                getPresenter().saveLocation(result);
                            }
                        });
                break;
            case R.id.tv_address:
                //门店的具体地址
                mOnResultUtil.call(CommonEdittextActivity.getCallingIntent(this, "信息编辑", mTvAddress.getText().toString(), "请输入门店的具体地址", 100, false))
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) throws Exception {
                                String result = CommonEdittextActivity.getResult(info.getData());
                                if (!StringUtils.isEmpty(result)) {
                                    mTvAddress.setText(result);
                                    getPresenter().saveAddress(result);
                                }
                            }
                        });
                break;
            case R.id.tv_authentication:
                //商户认证
                mOnResultUtil.call(AuthenticationActivity.getCallingIntent(this))
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) throws Exception {
                                // The certification screen returns a state string, which replaces
                                // the label that setData set.
                                String state = AuthenticationActivity.getResultStateStr(info.getData());
                                mTvAuthentication.setText(state);
                            }
                        });
                break;
            case R.id.tv_accountDelete:
                // Opened directly; no result is awaited.
                LogOffActivity.into(this);
                break;
        }
    }

    /**
     * Offers two sources for the logo: position 0 opens the camera flow and 1 the album. The
     * dialog is dismissed before either starts.
     */
    private void showActionSheetDialog() {
        final String[] stringItems = {"相机拍摄", "从相册导入"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13f);
        dialog.itemTextSize(18.0f);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (0 == position) {
                    takePhoto();
                } else if (1 == position) {
                    fromTheAlbum();
                }
            }
        });
    }

    private void takePhoto() {
        // requestEachCombined emits one combined Permission for all three. granted is true only if
        // every one was granted. shouldShowRequestPermissionRationale is true if any was denied
        // without "don't ask again". Otherwise at least one is permanently denied, and the only
        // remedy is the system settings.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new NextObserver<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            openCamera();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            TipsDialog dialog = new TipsDialog(EditUserInfoActivity.this, getSupportFragmentManager());
                            dialog.setTips(null, "需要授权才能使用，请进行授权");
                            dialog.setRightBtnText("同意");
                            dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnRightConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Agreeing re-runs the whole request, so the user gets the
                                    // system prompt again.
                                    takePhoto();
                                }
                            });
                            dialog.show();
                        } else {
                            TipsDialog dialog = new TipsDialog(EditUserInfoActivity.this, getSupportFragmentManager());
                            dialog.setTips(null, "请允许权限才能够进行下一步操作");
                            dialog.setRightBtnText("确认");
                            dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnRightConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The permanent-denial case sends the user to the app's
                                    // settings screen, since the system prompt will not appear
                                    // again.
                                    NotificationUtils.toSetting(EditUserInfoActivity.this);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    private void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("orientation", 0);
        // A millisecond timestamp in the name keeps each capture in its own file under the app's
        // picture directory.
        final File file = new File(AppFileManager.getPictureDir(), "logo_" + System.currentTimeMillis() + ".jpg");
        capture.putExtra(MediaStore.EXTRA_OUTPUT, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? FileProvider.getUriForFile(AppUtils.getApp(), getContext().getPackageName() + ".FileProvider", file)
                : Uri.fromFile(file));
        mOnResultUtil.call(capture)
                .filter(info -> OnResultUtil.isOk(info))
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        // The file is handed to the presenter only when CameraUtils.savePicture
                        // reports success for the captured path.
                        if (CameraUtils.savePicture(file.getPath())) {
                            getPresenter().saveUserImg(file);
                        }
                    }
                });
    }

    private void fromTheAlbum() {
        // Lets the user pick from the shared external image collection; the result data identifies
        // the chosen image.
        Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mOnResultUtil.call(album)
                .filter(info -> OnResultUtil.isOk(info))
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        // handlerChoosePic turns the picked result into a file path. An empty path
                        // means nothing usable came back, and nothing is saved.
                        String result = CameraUtils.handlerChoosePic(EditUserInfoActivity.this, activityResultInfo.getData());
                        if (!StringUtils.isEmpty(result)) {
                            getPresenter().saveUserImg(new File(result));
                        }
                    }
                });
    }
}
