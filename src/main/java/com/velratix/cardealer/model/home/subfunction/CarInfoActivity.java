/*
 * Screen that collects a vehicle's details for a paid report query and acts as the view half of an
 * MVP pair with CarInfoPresenter. The details are the VIN, mileage, model, stock location, first
 * registration date, plate province, issuing region and two photos. init wires the views, hands
 * the launch intent to the presenter and then attaches click handling, in that order. Every click
 * goes through one shared listener, which either calls the presenter or opens a picker screen
 * through OnResultUtil and writes the picked values into the view or into the entity returned by
 * getPresenter().getCacheCarInfo(). The presenter calls back into the view to show prices, tips,
 * extra input groups and the confirmation dialogs that end in getReprot(rank) or buyReport(). The
 * "queryType" extra from getCallingIntent later picks the history and example pages.
 */
package com.velratix.cardealer.model.home.subfunction;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ProvinceDialogAdapter;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.model.modify.cardtime.CardTimeActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.newcamera.shot.TestCameraActivity;
import com.velratix.cardealer.model.querytools.secure.NewRegionActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.EditTextUtils;
import com.velratix.cardealer.utils.LoadDialogUtils;
import com.velratix.cardealer.utils.RxPermissionUtil;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.NormalAlertDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.util.ArrayList;

public class CarInfoActivity extends BaseMVPActivity<CarInfoContract.IPresenter> implements CarInfoContract.IView {
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.gp_up)
    Group gp_up;
    @BindView(R.id.gp_collsion)
    Group gp_collsion;
    @BindView(R.id.gp_collsion_speed)
    Group gp_collsion_speed;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_province_il)
    TextView btn_province_il;
    @BindView(R.id.tv_SelectPlace)
    TextView tv_SelectPlace;
    @BindView(R.id.iv_vlc)
    ImageView iv_vlc;
    @BindView(R.id.iv_delete_vlc)
    ImageView iv_delete_vlc;
    @BindView(R.id.iv_delete_45c)
    ImageView iv_delete_45c;
    @BindView(R.id.iv_45c)
    ImageView iv_45c;
    @BindView(R.id.edt_vin_mq)
    EditText edt_vin_mq;
    @BindView(R.id.textView_Count)
    TextView textView_Count;
    @BindView(R.id.iv_shoot)
    ImageView iv_shoot;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.et_mileage)
    EditText et_mileage;
    @BindView(R.id.tv_example)
    TextView tv_example;
    @BindView(R.id.tv_query)
    TextView tv_query;
    /**
     * Created on first use by getOnResultUtil and then reused by every picker launch except
     * scanVlc, which builds its own instance.
     */
    private OnResultUtil mResultUtil;
    @BindView(R.id.tv_selectCarModel)
    TextView tv_selectCarModel;
    @BindView(R.id.tv_selectCarAddre)
    TextView tv_selectCarAddre;
    @BindView(R.id.tv_selectCarRegist)
    TextView tv_selectCarRegist;
    /**
     * Custom keyboard manager, attached only to the VIN field in initView.
     */
    private DiyKeyboardManager mKeyboardManager;
    /**
     * Holds the most recent province popup; each showCarProvinceDialog call replaces it with a new
     * window.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_historycarinfo;
    }

    @Override
    protected CarInfoPresenter initPresenter() {
        return new CarInfoPresenter(this);
    }

    @Override
    protected void init() {
        // initView runs first so the input counter and custom keyboard are attached to the VIN
        // field before initData may prefill it with setVin.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // 17 is the standard VIN length, so the counter view tracks input against that maximum.
        EditTextUtils.addInputCountListener(17, edt_vin_mq, textView_Count);
        mKeyboardManager = new DiyKeyboardManager(this);
        mKeyboardManager.bindEditText(edt_vin_mq);
        // The action bar confirm button is reused as a "query history" entry; its click opens the
        // history for the current queryType.
        actionbar_confirm.setVisibility(View.VISIBLE);
        actionbar_confirm.setText("查询历史");

    }

    private void initData() {
        // The presenter reads the launching intent, including the "queryType" extra set in
        // getCallingIntent; a "vin" extra fills the VIN field.
        getPresenter().initData(getIntent());
        // When the intent carries no "vin" extra, getStringExtra returns null and the field is set
        // with no text.
        setVin(getIntent().getStringExtra("vin"));
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the mileage at two decimal places by cutting the last typed character. For
                // "12.345": index is 2, and subSequence(2, 5) is ".34", length 3 > 2, so the text
                // becomes "12.34". For "12.34", subSequence(2, 4) is ".3", length 2, so nothing
                // changes. A dot at position 0 gives index 0 and is not checked.
                int index = s.toString().indexOf(".");
                if (index > 0 && s.subSequence(index, s.length() - 1).toString().length() > 2) {

                    CharSequence temp = s.subSequence(0, s.length() - 1);
                    String modifyPrice = temp.toString();
                    // setText fires this watcher again, but the shortened text already has at most
                    // two decimals, so the second pass changes nothing.
                    et_mileage.setText(modifyPrice);
                    // Puts the cursor back at the end, because setText would otherwise move it.
                    et_mileage.setSelection(modifyPrice.trim().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initListener() {
        // All thirteen clickable views share one listener, and its switch has a case for each of
        // them.
        iv_shoot.setOnClickListener(noDoubleClickListener);
        tv_example.setOnClickListener(noDoubleClickListener);
        tv_query.setOnClickListener(noDoubleClickListener);
        btn_province_il.setOnClickListener(noDoubleClickListener);
        tv_SelectPlace.setOnClickListener(noDoubleClickListener);
        iv_vlc.setOnClickListener(noDoubleClickListener);
        iv_45c.setOnClickListener(noDoubleClickListener);
        iv_delete_vlc.setOnClickListener(noDoubleClickListener);
        iv_delete_45c.setOnClickListener(noDoubleClickListener);
        actionbar_confirm.setOnClickListener(noDoubleClickListener);
        tv_selectCarModel.setOnClickListener(noDoubleClickListener);
        tv_selectCarAddre.setOnClickListener(noDoubleClickListener);
        tv_selectCarRegist.setOnClickListener(noDoubleClickListener);

    }

    @Override
    public void showVinMoneySureDialog(String banner, String price, int rank) {
        new NormalAlertDialog.Builder(getActivity())
                .setContentText(
                        SpannableHelper.start(banner).color(AppUtils.getColor(R.color.textRed))
                                .next("查询属于特殊品牌，").color(AppUtils.getColor(R.color.text_black))
                                .next("，查询需要").color(AppUtils.getColor(R.color.text_black))
                                .next(price).color(AppUtils.getColor(R.color.textRed))
                                .next("是否确认查询？").color(AppUtils.getColor(R.color.text_black))
                                .nextLine("")
                                .nextLine("（注：未查询成功不收取费用）").spSize(AppUtils.getApp(), 14.0F).color(AppUtils.getColor(R.color.text_gray))
                                .build().toString())
                .setBtnText(getString(R.string.cancel), "确认")
                .setOnBtnClick((o, o2) -> {
                    o.dismiss();
                }, (o, o2) -> {
                    o.dismiss();
                    getPresenter().getReprot(rank);
                })
                .build()
                .show();
    }

    @Override
    public void showBuyReprotDialog(String price, int rank) {
        new EcarDialog(getContext())
                .setTextModel(4369)
                .setTextFirst("查询价格为" + price + ",确认支付查询？").setBtnModel(17476)
                .setBtnListener((o, o2) -> {
                    getPresenter().getReprot(rank);
                    o.dismiss();
                })
                .setBtnListener((o, o2) -> {
                    LoadDialogUtils.dismissDialog(getActivity());
                    o.dismiss();
                }).show();
    }


    @Override
    public void showCollsionSpeedGp() {
        gp_collsion_speed.setVisibility(View.VISIBLE);
        gp_up.setVisibility(View.VISIBLE);
    }


    @Override
    public String getMiles() {
        return et_mileage.getText().toString();
    }

    @Override
    public String getFirstregtime() {
        return tv_selectCarRegist.getText().toString();
    }

    /**
     * Type 1 is the driving licence photo; any other value is treated as the left-front 45-degree
     * photo. On confirm, the slot shows the add-photo placeholder again and the presenter drops
     * the stored picture for that type.
     */
    private void deletePic(int type) {
        String name = type == 1 ? "行驶证" : "左前45度";
        new EcarDialog(getContext())
                .setTextModel(4369)
                .setTextFirst("是否删除" + name + "照片？").setBtnModel(17476)
                .setBtnListener((o, o2) -> {
                    ImageLoader.load(getContext(), R.mipmap.add_photo, type == 1 ? iv_vlc : iv_45c);
                    getPresenter().removePic(type);
                    o.dismiss();
                }).setBtnListener((o, o2) -> {
            o.dismiss();
        }).show();
    }

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_shoot:
                    scanVlc();
                    break;
                case R.id.tv_example:
                    checkExample();
                    break;
                case R.id.tv_query:
                    getPresenter().clickGet();
                    break;
                case R.id.btn_province_il:
                    getPresenter().requestShowCarProvinceDialog();
                    break;
                case R.id.tv_SelectPlace:
                    // The region picker opens with the presenter's current province selection.
                    // Only an OK result is used, and its province list replaces the presenter's
                    // issuing-region provinces.
                    getOnResultUtil().call(NewRegionActivity.getCallingIntent(getContext(), getPresenter().getSelectProvinces()))
                            .filter(OnResultUtil::isOk)
                            .compose(bindLife())
                            .subscribe(new NextObserver<ActivityResultInfo>() { // 添加订阅
                                @Override
                                public void onNext(ActivityResultInfo result) {
                                    Intent data = result.getData();
                                    ArrayList<ProvinceEntity> resultProvinces = NewRegionActivity.getResultProvinces(data);
                                    getPresenter().setChuXianProvinces(resultProvinces);
                                }
                            });
                    break;
                case R.id.iv_vlc:
                    shotPic(1);
                    break;
                case R.id.iv_45c:
                    shotPic(2);
                    break;
                case R.id.actionbar_confirm:
                    // Both the history page here and the example page in checkExample read
                    // "queryType" with default 0 when the extra is missing.
                    intoHistory(getIntent().getIntExtra("queryType", 0));
                    break;
                case R.id.iv_delete_vlc:
                    deletePic(1);
                    break;
                case R.id.iv_delete_45c:
                    deletePic(2);
                    break;
                case R.id.tv_selectCarModel:
                    // Unlike the other pickers, this result is accepted only when its result code
                    // is 111, not through OnResultUtil::isOk.
                    getOnResultUtil().call(CarTypeActivity.getCallingIntent(getContext(), 100))
                            .filter(activityResultInfo -> {
                                return activityResultInfo.getResultCode() == 111;
                            })
                            .subscribe(new NextObserver<ActivityResultInfo>() { // 添加订阅
                                @Override
                                public void onNext(ActivityResultInfo result) {
                                    Intent data = result.getData();
                                    String onlyModelName = data.getStringExtra("fullName");//车型名称
                                    String modelId = data.getStringExtra("modelid");// 车型id
                                    String brandId = data.getStringExtra("brand_id");
                                    String serial = data.getStringExtra("serial_id");
                                    String modelName = data.getStringExtra("modelName");//车名称
                                    String brand = data.getStringExtra("brand_name");//品牌名称
                                    String serialName = data.getStringExtra("serial_name");//车系名称
                                    // The full model name is shown, while the separate model,
                                    // brand and series names go into the cached entity.
                                    tv_selectCarModel.setText(onlyModelName);
                                    CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();
                                    // Integer.valueOf throws NumberFormatException if any of the
                                    // three id extras is missing or not numeric.
                                    cacheCarInfo.setBrand_id(Integer.valueOf(brandId));
                                    cacheCarInfo.setSerial_id(Integer.valueOf(serial));
                                    cacheCarInfo.setModel_id(Integer.valueOf(modelId));
                                    cacheCarInfo.setModel(modelName);
                                    cacheCarInfo.setBrand(brand);
                                    cacheCarInfo.setSerial(serialName);
                                }
                            });
                    break;
                case R.id.tv_selectCarAddre:
                    // The location returned is a city whose parent is its province: the city name
                    // and id fill the stock place and city id, and the parent fills the province
                    // fields. A location without a parent fails at parent.getName().
                    getOnResultUtil().call(AreaChooseActivity.getCallingIntent(getContext(),1))
                            .filter(OnResultUtil::isOk)
                            .subscribe(new NextObserver<ActivityResultInfo>() {
                                @Override
                                public void onNext(ActivityResultInfo result) {
                                    Intent data = result.getData();
                                    LocationBean locationResult = AreaChooseActivity.getLocationResult(data);
                                    LocationBean parent = locationResult.getParent();
                                    String name = locationResult.getName();
                                    String name1 = parent.getName();
                                    CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();
                                    cacheCarInfo.setStock_place(name);
                                    cacheCarInfo.setCityid(locationResult.getNid());
                                    cacheCarInfo.setProvinceid(parent.getNid());
                                    cacheCarInfo.setProvince(name1);
                                    tv_selectCarAddre.setText(name);
                                }

                            });
                    break;
                case R.id.tv_selectCarRegist:
                    // The cached model id is sent to the date picker as a string, so choosing a
                    // model first changes what the picker receives. The "data" extra of an OK
                    // result is shown as the registration date that getFirstregtime returns.
                    getOnResultUtil().call(CardTimeActivity.getCallIntent(getContext(),getPresenter().getCacheCarInfo().getModel_id()+"",1))
                            .filter(OnResultUtil::isOk)
                            .subscribe(new NextObserver<ActivityResultInfo>() {
                                @Override
                                public void onNext(ActivityResultInfo result) {
                                    String data = result.getData().getStringExtra("data");
                                    tv_selectCarRegist.setText(data);
                                }
                            });


            }

        }
    };

    /**
     * Asks for storage and camera permissions together and opens the camera only if all three are
     * granted. The returned picture path is shown in the slot picked by shotType (1 for the
     * licence photo, otherwise the 45-degree one) and passed to the presenter with the same type.
     */
    private void shotPic(final int shotType) {

        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,};
        RxPermissionUtil.getInstance(CarInfoActivity.this).requestPermissionCombined(new RxPermissionUtil.GrantedListener() {
            @Override
            public boolean onCallBack(String name, int state) {
                if (RxPermissionUtil.isAllGranted(name, state, permission)) {
                    getOnResultUtil().call(TestCameraActivity.getCallingIntent(getContext()))
                            .filter(OnResultUtil::isOk)
                            .subscribe(new NextObserver<ActivityResultInfo>() { // 添加订阅
                                @Override
                                public void onNext(ActivityResultInfo result) {
                                    Intent data = result.getData();
                                    String picPath = data.getStringExtra("result_pic_path");
                                    ImageLoader.load(getContext(), picPath, shotType == 1 ? iv_vlc : iv_45c);
                                    getPresenter().setPicUrl(picPath, shotType);
                                }
                            });
                }
                return false;
            }

            @Override
            public void onError(Throwable e) {

            }
        }, permission);


    }

    /**
     * Lazily creates the shared OnResultUtil so every picker result is delivered through one
     * instance bound to this activity.
     */
    private OnResultUtil getOnResultUtil() {
        if (null == mResultUtil) mResultUtil = new OnResultUtil(this);
        return mResultUtil;
    }

    private void checkExample() {
        Navigation.getInstance(CarInfoActivity.this.getContext()).checkReprotExample(getIntent().getIntExtra("queryType", 0));

    }

    /**
     * Opens the VIN recognition screen with a new OnResultUtil. On an OK result, the recognized
     * text in "discern_callBack" replaces whatever is in the VIN field.
     */
    private void scanVlc() {
        new OnResultUtil(this).call(
                VinDistinguishActivity.goCallIntent(CarInfoActivity.this.getContext())) // 启动Activity
                .filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() { // 添加订阅
                    @Override
                    public void onNext(ActivityResultInfo result) {
                        Intent data = result.getData();
                        String discern_callBack = data.getStringExtra("discern_callBack");
                        setVin(discern_callBack);
                    }
                });
    }

    public void setVin(String v) {
        edt_vin_mq.setText(v);
    }

    @Override
    public void setBtnPrice(String price) {
        CharSequence s1;
        if (TextUtils.isEmpty(price)) {
            s1 = getString(R.string.query);
        } else {
            s1 = getString(R.string.data_market_query_btn, price);
        }

        tv_query.setText(s1);
    }

    @Override
    public void setTitle(String title) {
        actionbar_title.setText(title);
    }


    @Override
    public String getVin() {
        // Returns the field text as typed, without trimming or length checks.
        String vinNumber = edt_vin_mq.getText().toString();
        return vinNumber;
    }

    @Override
    public void showLoading() {
        // Paired with disLoading, which the decline paths of the confirmation dialogs also use to
        // clear this dialog.
        LoadDialogUtils.showDialog(this, "查询中，请稍后...");
    }

    @Override
    public void disLoading() {
        LoadDialogUtils.dismissDialog(this);
    }


    @Override
    public void setTips(String s) {
        tv_tips.setText(s);
    }


    @Override
    public void showCollsionGP() {
        gp_collsion.setVisibility(View.VISIBLE);

    }

    @Override
    public void showCarProvinceDialog(ArrayList<Province> provinceList) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_province, null, false);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        //点击外部关闭。该属性和setBackgroundDrawable配合使用
        mPopupWindow.setOutsideTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        GridView gv_province_dialog = inflate.findViewById(R.id.gv_province_dialog);
        ProvinceDialogAdapter adapter = new ProvinceDialogAdapter(provinceList);
        gv_province_dialog.setAdapter(adapter);
        mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        gv_province_dialog.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a province writes only its short name into the button and closes the popup;
            // nothing is passed to the presenter here.
            btn_province_il.setText(provinceList.get(position).getShortName());
            mPopupWindow.dismiss();
        });

    }

    @Override
    public void setProvinces(String province) {
        tv_SelectPlace.setText(province);

    }

    @Override
    public void shoPicModel() {
        // Shows the photo input group, which showCollsionSpeedGp also reveals along with the speed
        // group.
        gp_up.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVinAlreadyPurchaseRecently() {
        new EcarDialog(getContext())
                .setTextModel(4369)
                .setTextFirst("该车近期已查询，是否再次查询？").setBtnModel(17476)
                .setBtnListener((o, o2) -> {
                    getPresenter().buyReport();
                    o.dismiss();
                })
                .setBtnListener((o, o2) -> {
                    disLoading();
                    o.dismiss();
                }).show();
    }

    @Override
    public void intoHistory(int QueryType) {
        Navigation.getInstance(CarInfoActivity.this.getContext()).toQueryHistory(QueryType);

    }

    /**
     * Launch point for this screen; the queryType stored here is what the history and example
     * pages later read.
     */
    public static Intent getCallingIntent(Context mContext, int QueryType) {
        Intent intent = new Intent(mContext, CarInfoActivity.class);
        intent.putExtra("queryType", QueryType);
        return intent;
    }


}
