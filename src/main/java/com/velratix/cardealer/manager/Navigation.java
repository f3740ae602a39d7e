/*
 * Opens app screens from any caller holding a Context. Each to… method builds an Intent, mostly
 * through the target screen's static getCallingIntent factory, and passes it to the two
 * startActivity overloads, which choose how to launch from the Context type. getInstance caches
 * one Navigation per Context in a weak map, so repeated calls from the same screen can reuse an
 * object without keeping that screen alive. Methods that pass a requestCode expect the calling
 * Activity to read the result in onActivityResult. The photo picker and image preview methods skip
 * startActivity and cast the Context to Activity, so they need an instance built from an Activity.
 */
package com.velratix.cardealer.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.PicPreviewBean;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.entity.SecureHistory;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.function.dialog_strategy.DialogStrategy;
import com.velratix.cardealer.model.bill.BillActivity;
import com.velratix.cardealer.model.carmodelconfig.CarModelConfigActivity;
import com.velratix.cardealer.model.carselling.preview.main.PreviewActivity;
import com.velratix.cardealer.model.carselling.shareimg.NewSharePictureActivity;
import com.velratix.cardealer.model.common.CommonEdittextActivity;
import com.velratix.cardealer.model.common.DialogActivity;
import com.velratix.cardealer.model.common.DrivingLicenseFilmingActivity;
import com.velratix.cardealer.model.common.LoginErrorDialogActivity;
import com.velratix.cardealer.model.common.ReportCheckResultDialogActivity;
import com.velratix.cardealer.model.fasthistory.NewFastHistoryActivity;
import com.velratix.cardealer.model.fastvalue.accurate_pricing.AccuratePricingSelectActivity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoActivity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoContract;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.main_new.ReportSampleActivity;
import com.velratix.cardealer.model.home.reportexample.ReportExampleActivity;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.model.manager.pager.ShowingListActivity;
import com.velratix.cardealer.model.modify.carDesc.CarDescActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.color.SelectColorActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.modify.mark.ReMarkActivity;
import com.velratix.cardealer.model.outsideSource.platform.PlatformCarSourceListActivity;
import com.velratix.cardealer.model.outsideSource.platform.SearchDisposeCarActivity;
import com.velratix.cardealer.model.outsideSource.platform.filter.BrandChooseToSearchActivity;
import com.velratix.cardealer.model.personal.CoupleBackActivity;
import com.velratix.cardealer.model.personal.share_activity.EventEndActivity;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.model.querytools.illegal.IllegalActivity;
import com.velratix.cardealer.model.querytools.illegal.IllegalHistoryActivity;
import com.velratix.cardealer.model.querytools.secure.NewRegionActivity;
import com.velratix.cardealer.model.querytools.secure.SecureActivty;
import com.velratix.cardealer.model.recharge.RechargeActivity;
import com.velratix.cardealer.model.register.RegisterActivity;
import com.velratix.cardealer.model.specialActivities.SpacialActivitiesActivity;
import com.velratix.cardealer.model.updata.UpdataActivity;
import com.velratix.cardealer.model.user.AuthenticationActivity;
import com.velratix.cardealer.model.user.EditUserInfoActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.model.vintomodelresult.VinToModelResultActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.SingleListFragmentActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 跳转者
 */
public class Navigation {
  /**
   * The Context used both to build intents and to launch them; its type decides in startActivity
   * whether a result can come back and whether anything is launched at all.
   */
  private Context mContext;

  /**
   * Nested holder class, so the cache map is created only when getInstance or clearMap first
   * touches it, because a class is initialised on first use.
   */
  private static class Holder {
    /**
     * Keys are held weakly, so a Context that is no longer used elsewhere can be collected and its
     * entry dropped. The value is wrapped in a WeakReference because Navigation holds mContext
     * strongly, and a strongly held value would pin its own key so the entry would never go away.
     */
    private static volatile WeakHashMap<Context, WeakReference<Navigation>> mCacheMap = new WeakHashMap<Context, WeakReference<Navigation>>();
  }

  /**
   * Public, so callers can also build an instance directly; such instances are never registered in
   * the cache map.
   */
  public Navigation(Context context) {
    mContext = context;
  }

  /**
   * Returns the cached Navigation for this Context, or builds and caches a new one when none was
   * stored or the stored one was already collected. Example: two calls from the same Activity
   * while the first result is still referenced return the same object; if it was collected in
   * between, the second call gets a fresh one.
   */
  public static Navigation getInstance(Context context) {
    WeakReference<Navigation> ref = Holder.mCacheMap.get(context);
    // A non-null ref can still yield null once its referent has been collected, so both cases fall
    // through to creating a new instance.
    Navigation navigation = ref == null ? null : ref.get();
    if (navigation == null) {
      navigation = new Navigation(context);
      Holder.mCacheMap.put(context, new WeakReference<Navigation>(navigation));
    }
    return navigation;
  }

  /**
   * Drops every cached instance, so later getInstance calls build new ones; instances already
   * handed out keep working because each holds its own Context.
   */
  public static void clearMap() {
    Holder.mCacheMap.clear();
  }

  /**
   * Plain launch, but with an Activity context it still goes through startActivityForResult with
   * code 0, so a result under code 0 can reach that Activity's onActivityResult.
   */
  public void startActivity(Intent intent) {
    startActivity(intent, 0);
  }

  public void startActivity(Intent intent, int requestCode) {
    // An Activity can start a screen for a result; an Application cannot, and Android requires
    // FLAG_ACTIVITY_NEW_TASK when starting from outside an Activity. Any other Context type, for
    // example a Service, matches neither branch and nothing is launched. requestCode only takes
    // effect for an Activity.
    if (mContext instanceof Activity) {
      ((Activity) mContext).startActivityForResult(intent, requestCode);
    } else if (mContext instanceof Application) {
      // ORs the flag in, so flags already set by the intent factory are kept.
      intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    }
  }

  public void toMain() {
    startActivity(NewMainActivity.getCallingIntent(mContext));
  }

  public void toDiffCarModelConfig(String vin, String queryingVin) {
    startActivity(CarModelConfigActivity.getCallingIntent(mContext, vin, queryingVin));
  }

  public void toNotDiffCarModelConfig(String vin, String queryingVin) {
    startActivity(VinToModelResultActivity.getCallingIntent(mContext, vin, queryingVin));
  }

  public void toMainRecheck(String vid, boolean weibao) {
    startActivity(NewMainActivity.getCallingIntent(mContext, vid, weibao));
  }

  public void toLoginRegister() {
    startActivity(LoginRegisterMixActivity.getCallingIntent(mContext));
  }

  public void intoNewFastHistory(int pos, boolean isUpdate) {
    startActivity(NewFastHistoryActivity.getCallingIntent(mContext, pos, isUpdate));
  }

  public void toBill() {
    startActivity(BillActivity.getCallingIntent(mContext));
  }

  public void toQueryHistory(int pos) {
    startActivity(NewQueryHistoryListActivity.getCallingIntent(mContext, pos));
  }

  /**
   * Only positions 1 and 2 may carry the update flag; any other position forces it to false.
   * Example: (3, true) opens the list at 3 with update false, while (2, true) keeps true.
   */
  public void toQueryHistory(int pos, boolean isUpdate) {

    if (pos != 1 && pos != 2) {
      isUpdate = false;
    }

    startActivity(NewQueryHistoryListActivity.getCallingIntent(mContext, pos, isUpdate));
  }

  @Deprecated
  public void toQueryHistory(int pos, boolean isUpdate, int requestCode) {

    if (pos != 1 && pos != 2) {
      isUpdate = false;
    }

    startActivity(NewQueryHistoryListActivity.getCallingIntent(mContext, pos, isUpdate), requestCode);
  }

  public void toIllegalHistory() {
    startActivity(IllegalHistoryActivity.into(mContext));
  }

  /**
   * Only type 1 passes isClick through as the update flag; every other type opens the fast history
   * with update false, e.g. (2, true) becomes intoNewFastHistory(2, false).
   */
  public void toFastHistory(int type, boolean isClick) {
    boolean upDate = false;
    switch (type) {
      case 1:
        upDate = isClick;
        break;
    }
    intoNewFastHistory(type, upDate);
  }

  public void toRegister() {
    startActivity(new Intent(mContext, RegisterActivity.class));
  }

  public void toSpacialActivities() {
    startActivity(SpacialActivitiesActivity.getCallingIntent(mContext));
  }

  public void toSpacialActivities(String id, String type) {
    startActivity(SpacialActivitiesActivity.getCallingIntent(mContext, id, type));
  }

  public void toCarDetail(int carId, int needCheck) {
    startActivity(CarDetailsActivity.getCallingIntent(mContext, carId, needCheck));
  }

  public void toCarDetail(String source, int needCheck) {
    startActivity(CarDetailsActivity.getCallingIntent(mContext, source, needCheck));
  }

  public void toPlatformCarSource(int type) {
    startActivity(PlatformCarSourceListActivity.getCallingIntent(mContext, type));
  }

  public void toSameCarSource() {
    startActivity(SingleListFragmentActivity.getCallingIntent(mContext, 1));
  }

  /**
   * Same edit screen as toEditCar, but with no car id, not selling and no name.
   */
  public void toAddCar() {
    startActivity(EditCarActivity.getCallingIntent(mContext, null, false, null));
  }

  public void toEditCar(String carId, boolean isSelling, String name) {
    startActivity(EditCarActivity.getCallingIntent(mContext, carId, isSelling, name));
  }

  /**
   * The edited text comes back to the calling Activity under requestCode, which only works when
   * this instance was built from an Activity.
   */
  public void toCarDescEdittor(String text, int requestCode) {
    startActivity(CarDescActivity.getCallingIntent(mContext, text), requestCode);
  }

  public void toCarRemark(String text, int requestCode) {
    startActivity(ReMarkActivity.getCallingIntent(mContext, text), requestCode);
  }

  /**
   * Same chooser as toSelectCity; the two differ only in the mode int passed to the factory, 0
   * here and 1 there.
   */
  public void toSelectProvince(int requestCode) {
    startActivity(AreaChooseActivity.getCallingIntent(mContext, 0), requestCode);
  }

  public void toSelectCity(int requestCode) {
    startActivity(AreaChooseActivity.getCallingIntent(mContext, 1), requestCode);
  }

  public void toSelectArea(int value, int type) {
    startActivity(AreaChooseActivity.getFilterCallingIntent(mContext, value));
  }

  public void toSelectBrandToSearch(int filterType, int requestCode) {
    startActivity(BrandChooseToSearchActivity.getCallingIntent(mContext, filterType), requestCode);
  }

  public void toSelectCarPhoto(ArrayList<SelectPhotoContract.PhotoEntityWrapper> selected) {
    startActivity(SelectPhotoActivity.getCallingIntent(mContext, selected));
  }

  public void toCarEditList() {
    // SINGLE_TOP makes Android reuse the list when it is already at the top of the task, instead
    // of stacking a second copy on it.
    Intent intent = SingleListFragmentActivity.getCallingIntent(mContext, 0);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  /**
   * Casts mContext to Activity, so calling this on an instance built from an Application throws
   * ClassCastException. Opens the gallery for images only, with no GIFs and no compression, in a
   * 3-column grid with preview, and requires between 1 and maxSelectNum picks. The chosen media
   * return to the Activity's onActivityResult under request code 188.
   */
  public void toSelectPhoto(int maxSelectNum) {
    PictureSelector.create(((Activity) mContext))
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(maxSelectNum)
        .minSelectNum(1)
        .compress(false)
        .imageSpanCount(3)
        .selectionMode(PictureConfig.MULTIPLE)
        .previewImage(true)
        .isGif(false)
        .forResult(188);
  }

  /**
   * Same picker settings as the one-argument overload, but the items in local start out already
   * selected.
   */
  public void toSelectPhoto(int maxSelectNum, List<LocalMedia> local) {
    PictureSelector.create(((Activity) mContext))
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(maxSelectNum)
        .minSelectNum(1)
        .compress(false)
        .imageSpanCount(3)
        .selectionMode(PictureConfig.MULTIPLE)
        .previewImage(true)
        .isGif(false)
        .selectionMedia(local)
        .forResult(188);
  }

  public void toShowingList() {
    startActivity(ShowingListActivity.getCallingIntent(mContext));
  }

  public void toShowingList(int mode) {
    startActivity(ShowingListActivity.getCallingIntent(mContext, mode));
  }

  /**
   * Also casts mContext to Activity, so it needs an instance built from an Activity.
   */
  public void toPreviewImage(List<PicPreviewBean> infos) {
    PreviewActivity.goInfo(((Activity) mContext), null, infos, 0, 1, null);
  }

  /**
   * Wraps the single URL in a one-element preview list, so it can reuse the same preview entry
   * point as the list overload.
   */
  public void toPreviewImage(String url) {
    List<PicPreviewBean> previewBeans = new ArrayList<PicPreviewBean>();
    PicPreviewBean picPreviewBean = new PicPreviewBean();
    picPreviewBean.setImgUrl(url);
    previewBeans.add(picPreviewBean);
    PreviewActivity.goInfo(((Activity) mContext), null, previewBeans, 0, 1, null);
  }

  public void toCarDealerList(String dealerID) {
    // The dealer id travels as an extra under "params_dealer_id", added on top of what the list
    // factory sets; the list screen must read that exact key.
    Intent intent = SingleListFragmentActivity.getCallingIntent(mContext, 2);
    intent.putExtra("params_dealer_id", dealerID);
    startActivity(intent);
  }

  public void toSelectCarType(int requestCode) {
    // requestCode goes both into the intent and to startActivityForResult, so the opened screen
    // receives the code it was started with.
    startActivity(CarTypeActivity.getCallingIntent(mContext, requestCode), requestCode);
  }

  public void toUpload(CarInfoEntity entity) {
    startActivity(UpdataActivity.getCallingIntent(mContext, entity));
  }

  public void selectColor(int requestCode) {
    startActivity(SelectColorActivity.getCallingIntent(mContext), requestCode);
  }

  public void toCheckIllegal() {
    startActivity(IllegalActivity.getCallingIntent(mContext));
  }

  public void toCheckSecure() {
    startActivity(SecureActivty.getCallingIntent(mContext));
  }

  public void toCheckSecure(String vin) {
    startActivity(SecureActivty.getCallingIntent(mContext, vin));
  }

  @Deprecated
  public void toCheckSecure(SecureHistory secureHistory) {
    startActivity(SecureActivty.getCallingIntent(mContext, secureHistory));
  }

  public void openLoginErrorDialog(String errorMessage) {
    startActivity(LoginErrorDialogActivity.getCallingIntent(mContext, errorMessage));
  }

  public void openLoginErrorDialogAndToLogin(String errorMessage) {
    startActivity(LoginErrorDialogActivity.getCallingIntent(mContext, errorMessage, true));
  }

  public void openReportCheckResultDialog(String title, String content, int type, String btnContent) {
    startActivity(ReportCheckResultDialogActivity.getCallingIntent(mContext, title, content, type, btnContent));
  }

  public void toSearchDisposeCar() {
    startActivity(SearchDisposeCarActivity.getCallingIntent(mContext));
  }

  public void toEditUserInfo() {
    startActivity(EditUserInfoActivity.getCallingIntent(mContext));
  }

  /**
   * The type argument serves only as the request code; the intent itself does not carry it.
   */
  public void toAuthentication(int type) {
    startActivity(AuthenticationActivity.getCallingIntent(mContext), type);
  }

  /**
   * 进入编辑文字输入界面
   */
  public void toEditTextActivity(String title, String text, String rightText, int num, boolean isNum, int requestCode) {
    // The edited text returns to the caller under requestCode, while num and isNum are passed to
    // the edit screen unchanged.
    startActivity(CommonEdittextActivity.getCallingIntent(mContext, title, text, rightText, num, isNum), requestCode);
  }

  public void toAccuratePricingSelect(Child chooseData, int type, int requestCode) {
    startActivity(AccuratePricingSelectActivity.getCallingIntent(mContext, chooseData, type), requestCode);
  }

  public void toDrivingLicenseFilming(int fromWhere, int requestCode) {
    startActivity(DrivingLicenseFilmingActivity.getCallingIntent(mContext, fromWhere), requestCode);
  }

  /**
   * The varargs url reaches the factory as an array; a call with no url passes an empty array.
   */
  public void toWebActivitySingleInstance(int type, String... url) {
    startActivity(WebViewActivity.getCallingIntent(mContext, type, url));
  }

  public void toActivityEnd() {
    startActivity(EventEndActivity.getCallingIntent(mContext));
  }

  public void toCoupleBack() {
    startActivity(CoupleBackActivity.getCallingIntent(mContext));
  }

  public void toSelectChuXianProvinces(ArrayList<ProvinceEntity> top17) {
    startActivity(NewRegionActivity.getCallingIntent(mContext, top17));
  }

  public void toReportSample(int type) {
    startActivity(ReportSampleActivity.getCallingIntent(mContext, type));
  }

  public void toRecharge(List<ActivityBean> mImages,String balance) {
    startActivity(RechargeActivity.getCallingIntent(mContext, mImages,balance));
  }

  public void toRecharge(List<ActivityBean> mImages,int index,String balance) {
    startActivity(RechargeActivity.getCallingIntent(mContext, mImages,index,balance));
  }

  public void toRecharge(String mActivityIds, String content, String member_real_price, String workFlowId) {
    startActivity(RechargeActivity.getCallingIntent(mContext, mActivityIds, content, member_real_price, workFlowId));
  }

  public void toShareImageAct(ArrayList<SharePictureBean> mSharePics) {
    startActivity(NewSharePictureActivity.getCallingIntent(mContext,mSharePics));
  }

  /**
   * The dialog is hosted by its own Activity, so it follows the same Context rules in
   * startActivity as any other screen.
   */
  public void showStrategyDialog(DialogStrategy strategy) {
    startActivity(DialogActivity.getCallingIntent(mContext,strategy));
  }

  public void intoCheckReport(int keyCode) {
    startActivity(CarInfoActivity.getCallingIntent(mContext, keyCode));
  }

  public void checkReprotExample(int index) {
    startActivity(ReportExampleActivity.getCallingIntent(mContext, index));
  }

  private void noEnter() {
  }
}
