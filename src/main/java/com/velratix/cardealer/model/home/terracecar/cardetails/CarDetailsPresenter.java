/*
 * Drives a car detail screen. init reads the car id and page type from the launching Intent, picks
 * one sub-presenter for that type, and loads the car through it. questData keeps the loaded car in
 * mTerraceCarDetails and passes the rows built from it to the view. The click, preview and share
 * handlers read mTerraceCarDetails, carId and PAGE_TYPE, so they depend on init having run and on
 * the load having delivered. Sharing pictures goes through mModel.getShareMsg, whose answer
 * returns through onRequestCallBack. Link sharing builds a text and an image for a
 * WechatUrlSeedModule. offShelf and setSold post RxBus events after the server accepts the change.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.privalio.gz.common.net.function.ProgressObserver;
import cn.privalio.gz.common.utils.Md5Utils;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.PicPreviewBean;
import com.velratix.cardealer.entity.ShareImagesBean;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.function.event.SameCarSourceRefreshEvent;
import com.velratix.cardealer.function.event.ShowListItemChangeEvent;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.carselling.loantype.LoanTypeActivity;
import com.velratix.cardealer.model.carselling.preview.main.PreviewActivity;
import com.velratix.cardealer.model.carselling.shareimg.SharePictureActivity;
import com.velratix.cardealer.model.loanprogram.LoanProgramActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.share.module.SeedEntity;
import com.velratix.cardealer.widget.dialog.share.module.WechatUrlSeedModule;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CarDetailsPresenter extends TerraceCarDetailsContract.Presenter implements RequestListener {

    /**
     * Set once in init from PAGE_TYPE. It decides which TaskLayer call loads the car and which
     * rows are built; it stays null when the type matches none of the six cases.
     */
    private TerraceCarDetailsContract.ISubPresenter mSubP;

    private TaskLayer mTaskLayer;

    /**
     * Codes compared against viewType in onItemChildClickProcess; a code matching none of the five
     * does nothing there.
     */
    protected static final int IMG = 101;// 点击图片

    protected static final int IMG_SHARE = 103;// 分享图片

    protected static final int DETAILS_INFO = 102;// 车辆参数

    protected static final int CALL_SERVICE = 104; //打电话

    protected static final int MORE_INSTALLMENT = 105; //贷款方案

    /**
     * Is -1 until init reads the "type" extra. It is also returned by getType and sent with
     * getShareMsg.
     */
    private int PAGE_TYPE = -1;

    /**
     * -1 means no id yet; init then tries the banner parameter before giving up.
     */
    private int carId = -1;

    /**
     * Starts empty in onStart and is replaced as a whole by processData on every successful load,
     * not filled in place.
     */
    private ArrayList<MultipleItem> carDetailsList;

    /**
     * Null until the first successful load; shareItemClickProcess returns early while it is null.
     */
    private TerraceCarDetails mTerraceCarDetails;

    @Override
    protected void onStart() {
        // mTaskLayer is used by questData, offShelf and setSold, so onStart has to run before
        // init, which calls questData.
        carDetailsList = new ArrayList<>();
        mTaskLayer = new TaskLayer();
    }

    @Override
    public void init(Intent intent) {
        carId = intent.getIntExtra("carId", -1);
        if (carId == -1) {
            // Takes the text before the first '&' as the id, e.g. "57&abc" gives 57. A non-numeric
            // first part is caught and carId stays -1.
            try {//从banner参数中解析车辆id
                String parameter = intent.getStringExtra("bannerParameter");
                String[] split = parameter.split("&");
                if (split != null && split.length > 0)
                    carId = Integer.valueOf(split[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Each page type maps to its own sub-presenter, which fixes both the detail request and
        // the row layout.
        PAGE_TYPE = intent.getIntExtra("type", -1);
        switch (PAGE_TYPE) {
            case Constants.TERRACE_CAR_PAGE.new_car:
                mSubP = new NewCarDetailSubPre();
                break;
            case Constants.TERRACE_CAR_PAGE.old_car:
                mSubP = new OldCarDetailSubPre();
                break;
            case Constants.TERRACE_CAR_PAGE.dealer:
                mSubP = new DealerCarDetailSubPre();
                break;
            case Constants.TERRACE_CAR_PAGE.showing:
                mSubP = new ShowingCarDetailSubPre();
                break;
            case Constants.TERRACE_CAR_PAGE.sold:
                mSubP = new SoldCarDetailSubPre();
                break;
            case Constants.TERRACE_CAR_PAGE.dispose:
                mSubP = new DisposeCarDetailSubPre();
                break;
        }
        questData();
    }

    @Override
    public void questData() {
        // The result is handled on the main thread. onNext stores the car before the view is
        // touched so later clicks can read it. It rebuilds the rows before setAdapter so the
        // adapter gets the new list, and only then calls setData.
        mSubP.getDataResource(mTaskLayer, carId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<TerraceCarDetails>(mView) {
                    @Override
                    public void onNext(TerraceCarDetails o) {
                        mTerraceCarDetails = o;
                        processData(o);
                        mView.setAdapter(carDetailsList, PAGE_TYPE);
                        mView.setData(o);
                    }
                });
    }


    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String msg, Object data) {
        // Only the share-message request is handled here; it is started by shareItemClickProcess
        // with target 0.
        switch (requestCode) {
            case TerraceCarDetailsModel.REQUEST_SHARE_MSG:
                if (isSuccess) {
                    List<TerraceCarDetails.PicsBean> imgUrlList = mTerraceCarDetails.getPics();
                    ArrayList<ShareImagesBean> sharedImgs = new ArrayList<>();
                    // One ShareImagesBean per picture, in the same order; a car without a picture
                    // list gets none. Empty urls are not filtered out here, unlike in processPreview.
                    for (int i = 0, size = imgUrlList == null ? 0 : imgUrlList.size(); i < size; i++) {
                        ShareImagesBean shareImagesBean = new ShareImagesBean();
                        shareImagesBean.setImgUrl(imgUrlList.get(i).getUrl());
                        sharedImgs.add(shareImagesBean);
                    }
                    // The callback's data is passed on as a String together with the car id and
                    // the picture urls.
                    SharePictureActivity.goInto(mView.getMyActivity(), sharedImgs, mTerraceCarDetails.getId(), (String) data);
                } else {
                    mView.showShortToast("网络较慢，请稍后重试", false);
                }
                break;
            default:
                break;
        }
    }

    private void processData(TerraceCarDetails terraceCarDetails) {
        // The list given to the view earlier is left untouched; the view only sees the new list
        // through the next setAdapter call.
        carDetailsList = mSubP.getShowList(terraceCarDetails);
    }

    @Override
    public void onItemChildClickProcess(int viewType) {
        // Statistics events are logged only for the new_car and old_car pages, except
        // CALL_SERVICE, where dispose also logs the new-car event.
        switch (viewType) {
            case IMG: // 车辆图片
                if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car) {
                    mView.getMyActivity().statistics("app_newcardetail_picture");
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.old_car) {
                    mView.getMyActivity().statistics("app_usedcardetail_picture");
                }
                // Opens the preview at position 0.
                processPreview(0);
                break;
            case IMG_SHARE:// 车辆图片分享
                if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car) {
                    mView.getMyActivity().statistics("app_newcardetail_share");
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.old_car) {
                    mView.getMyActivity().statistics("app_usedcardetail_share");
                }

                mView.showShareDialog();
                break;
            case DETAILS_INFO: // 车辆详情
                if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car) {
                    mView.getMyActivity().statistics("app_newcardetail_parameter");
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.old_car) {
                    mView.getMyActivity().statistics("app_usedcardetail_parameter");
                }

                // Opens the parameter web page, passing the car's pz_url as the single argument.
                WebViewActivity.goInto(mView.getMyActivity(), Constants.WebViewType.terrace_car_details_info,//
                        new String[]{mTerraceCarDetails.getPz_url()});
                break;

            case CALL_SERVICE:
                // New, dispose and used pages use the service number, and the dealer page uses the
                // company number. Any other page type, such as showing or sold, leaves tel null,
                // so the fixed fallback number is shown. A dealer car without company info also
                // gets the fallback.
                String tel = null;
                if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car || PAGE_TYPE == Constants.TERRACE_CAR_PAGE.dispose) {
                    mView.getMyActivity().statistics("app_newcardetail_contact");
                    tel = mTerraceCarDetails.getServiceTel();
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.old_car) {
                    mView.getMyActivity().statistics("app_usedcardetail_contact");
                    tel = mTerraceCarDetails.getServiceTel();
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.dealer) {
                    tel = mTerraceCarDetails.getCompanyInfo() == null ? null
                            : mTerraceCarDetails.getCompanyInfo().getCompany_tel();
                }
                if (mTerraceCarDetails != null && !StringUtils.isEmpty(tel)) {
                    mView.showCallServiceDialog(tel);
                } else {
                    mView.showCallServiceDialog("13000000000");
                }
                break;
            case MORE_INSTALLMENT: //进入贷款方案
                // Only new_car opens LoanProgramActivity and only showing opens LoanTypeActivity;
                // other page types ignore this click.
                if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car) {
                    mView.getMyActivity().statistics("app_newcardetail_loan");
                    LoanProgramActivity.goInto(mView.getMyActivity(), carId);
                } else if (PAGE_TYPE == Constants.TERRACE_CAR_PAGE.showing) {
                    LoanTypeActivity.goInto(mView.getMyActivity(), carId);
                }
                break;
        }
    }

    /**
     * 跳转到课查看图片的页面
     */
    @Override
    public void processPreview(int clickedId) {
        // Pictures with an empty url are skipped, which shifts positions. With urls [a, "", b],
        // picLists holds two beans and b moves from index 2 to index 1. A toast is shown both when
        // there is no picture list and when every url was empty.
        if (mTerraceCarDetails.getPics() == null) {
            mView.showShortToast("暂无可查看的图片", false);
            return;
        }
        ArrayList<PicPreviewBean> picLists = new ArrayList<>();
        for (TerraceCarDetails.PicsBean pic : mTerraceCarDetails.getPics()) {
            if (StringUtils.isEmpty(pic.getUrl())) {
                continue;
            }
            PicPreviewBean picBean = new PicPreviewBean();
            picBean.setSn(pic.getSn());
            picBean.setImgUrl(pic.getUrl());
            picLists.add(picBean);
        }
        if (picLists.size() < 1) {
            mView.showShortToast("暂无可查看的图片", false);
            return;
        }
        // clickedId is passed through unchanged as the starting position.
        PreviewActivity.goInfo(mView.getMyActivity(), mTerraceCarDetails.getId(), picLists, clickedId, 1, null);
    }


    /**
     * 分享 数据处理
     */
    @Override
    void shareItemClickProcess(int shareTo) {
        // Target 0 requests a share message, whose answer arrives in onRequestCallBack. Target 1
        // calls shareToWX(1) and target 2 calls shareToWX(0), so the target numbers and module
        // types are reversed. Other values are ignored.
        if (mTerraceCarDetails == null) {
            return;
        }
        switch (shareTo) {
            case 0:// 分享图片
                mModel.getShareMsg(String.valueOf(carId), PAGE_TYPE, this);
                break;
            case 1:
                shareToWX(1);
                break;
            case 2:
                shareToWX(0);
                break;
            default:
                break;
        }
    }

    /**
     * @param type 微信分享目标
     */
    private void shareToWX(final int type) {
        // Checked first, so without that package installed no progress is shown and nothing is
        // downloaded.
        if (!isWeixinAvilible(mView.getMyActivity())) {
            mView.showShortToast("您的设备没有安装微信，请安装后再重试！", false);
            return;
        }
        mView.showProgress();
        // The sales price gets "万元" unless it is empty or "0"; for example "12.5" becomes "【售价】
        // 12.5万元" and "0" becomes "【售价】 --万元".
        final String price = "【售价】 " + ((!StringUtils.isEmpty(mTerraceCarDetails.getSalesprice()) && !"0".equals(mTerraceCarDetails.getSalesprice()))
                ? (mTerraceCarDetails.getSalesprice() + "万元") : "--万元");
        // A registration value longer than 10 characters keeps only its first 10; a null value
        // shows "--".
        String regdate = "【上牌】 " + (mTerraceCarDetails.getRegdate() == null ? "--"
                : (mTerraceCarDetails.getRegdate().length() > 10 ? mTerraceCarDetails.getRegdate().substring(0, 10) : mTerraceCarDetails.getRegdate()));
        // Mileage is tested with isBlank, while the price uses isEmpty; a "0" mileage also shows
        // "--万公里".
        String miles = "【里程】 " + (!StringUtils.isBlank(mTerraceCarDetails.getMileage()) && !"0".equals(mTerraceCarDetails.getMileage())
                ? (mTerraceCarDetails.getMileage() + "万公里") : "--万公里");
        // New cars share only the price line; every other page type joins price, registration and
        // mileage with newlines.
        String content = PAGE_TYPE == Constants.TERRACE_CAR_PAGE.new_car ? price : price + "\n" + regdate + "\n" + miles;


        // type is handed to the module unchanged.
        final WechatUrlSeedModule wechatImageSeedModule = new WechatUrlSeedModule(type);
        List<TerraceCarDetails.PicsBean> pics = mTerraceCarDetails.getPics();
        // With no pictures, a bundled placeholder image is shared at once.
        if (pics == null || pics.isEmpty()) {
            Bitmap finalBitmap = BitmapFactory.decodeResource(mView.getMyActivity().getResources(),
                    R.mipmap.wechat_placeholder);
            mView.hideProgress();
            shareBitmap(content, wechatImageSeedModule, finalBitmap);
        } else {
            // Only the first picture's thumbnail is used. Its cache file is named from the
            // Md5Utils.MD5 of the url plus ".jpg" inside the share-picture directory, so the same
            // url always maps to the same file.
            String url = pics.get(0).getThumbnail();
            String md5Url = Md5Utils.MD5(url);
            File file = new File(AppFileManager.getSharePictureDir(), md5Url + ".jpg");
            mView.hideProgress();
            // A cached file is shared by its path, so no download or decoding happens.
            if (file.exists()) {//有缓存
                if (!wechatImageSeedModule.work(mView.getMyActivity(), new SeedEntity(file.getAbsolutePath(),
                        mTerraceCarDetails.getModel(), content, mTerraceCarDetails.getH5url()))) {
                    mView.showShortToast("分享失败", false);
                }
            } else if (StringUtils.isBlank(url)) {
                Bitmap finalBitmap = BitmapFactory.decodeResource(mView.getMyActivity().getResources(),
                        R.mipmap.wechat_placeholder);
                mView.hideProgress();
                shareBitmap(content, wechatImageSeedModule, finalBitmap);
            } else {
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder().url(url).build();
                final String finalContent = content;
                // The thumbnail is downloaded and decoded in the OkHttp response callback, and
                // shareBitmap then runs on the main thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Bitmap finalBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        mView.getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareBitmap(finalContent, wechatImageSeedModule, finalBitmap);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Wraps the bitmap, model name, text and H5 url in a SeedEntity. When the module's work call
     * returns false, a failure toast is shown.
     */
    private void shareBitmap(String content, WechatUrlSeedModule wechatImageSeedModule, Bitmap finalBitmap) {
        if (!wechatImageSeedModule.work(mView.getMyActivity(), new SeedEntity(finalBitmap,
                mTerraceCarDetails.getModel(), content, mTerraceCarDetails.getH5url()))) {
            mView.showShortToast("分享失败", false);
        }
    }

    /**
     * 下架
     */
    @Override
    public void offShelf() {
        // On success it shows a toast and posts a ShowListItemChangeEvent for this car plus a
        // SameCarSourceRefreshEvent, so subscribers elsewhere can update. Only then does it tell
        // the view.
        mTaskLayer.offShelf(carId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showSucceed(mView.getMyActivity(), "下架成功", 300);
                        RxBus.getInstance().post(new ShowListItemChangeEvent(carId, 1));
                        RxBus.getInstance().post(new SameCarSourceRefreshEvent());
                        mView.onOffShelf();
                    }
                });
    }

    /**
     * 标记为已售
     */
    @Override
    void setSold(String salePrice) {
        // salePrice goes to the server as given. On success the same two events as offShelf are
        // posted, but no toast is shown.
        mTaskLayer.saleCar(carId, salePrice).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        RxBus.getInstance().post(new ShowListItemChangeEvent(carId, 1));
                        RxBus.getInstance().post(new SameCarSourceRefreshEvent());
                        mView.onSold();
                    }
                });
    }

    @Override
    int getType() {
        // Still -1 if init has not run.
        return PAGE_TYPE;
    }

    /**
     * 判断是否有微信客户端
     *
     * @param context 上下文
     * @return true:安装 false:未安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact name match. It returns false when the list is
        // null or no entry matches.
        String wxPackage = "com.tencent.mm";
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(wxPackage)) {
                    return true;
                }
            }
        }
        return false;
    }

}
