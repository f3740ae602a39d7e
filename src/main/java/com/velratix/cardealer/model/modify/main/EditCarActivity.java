/*
 * Lets the user add a new car or edit an existing one, chosen by whether a car id arrives in the
 * launching intent. Field values live in a cached CarInfoEntity held by the presenter. The pickers
 * launched from viewOnclick write their results straight into that cache. The free-text inputs are
 * copied in by setInfo just before saving, publishing or opening the photo picker. In edit mode
 * init asks the presenter for the car, and setData fills the views from a CarInfoEntity; onSaved
 * hands the saved entity back to the caller, and a back press checks with the presenter for
 * changes before leaving.
 */
package com.velratix.cardealer.model.modify.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.DebouncingHelper;
import cn.privalio.gz.common.utils.EmojiUtils;
import cn.privalio.gz.common.utils.InputUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarColor;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoActivity;
import com.velratix.cardealer.model.modify.carDesc.CarDescActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.color.SelectColorActivity;
import com.velratix.cardealer.model.modify.mark.ReMarkActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.InputMethodUtils;
import com.velratix.cardealer.utils.KeyboardUtils;
import com.velratix.cardealer.utils.TimePickerUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.utils.DateUtils;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of the EditCarInfoContract pair; the presenter is built in initPresenter
 * and every other method reaches it through getPresenter.
 */
public class EditCarActivity extends BaseMVPActivity<EditCarInfoContract.IPresenter> implements EditCarInfoContract.IView {

    /**
     * Intent extra keys read in onCreate and init; getCallingIntent is the one place that writes
     * all three, so callers should launch through it.
     */
    public static final String PARAMS_CAR_ID = "params_car_id";
    public static final String PARAMS_IMG_URL = "params_img_url";
    public static final String PARAMS_IS_SHOWING = "params_is_showing";

    /**
     * Key under which onSaved returns the saved CarInfoEntity together with RESULT_OK.
     */
    public static final String RESULT_CAR_INFO = "result_car_info";

    @BindView(R.id.fullname_tv)
    TextView fullname_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.cartime_tv)
    TextView cartime_tv;

    /**
     * Despite the _tv suffix this is an EditText; initListener binds it to DiyKeyboardManager, and
     * onPause hides the soft input from it.
     */
    @BindView(R.id.vin_tv)
    EditText vin_tv;//VIN码
    @BindView(R.id.mileage_et)
    EditText mileage_et;
    @BindView(R.id.carno_et)
    EditText carno_et;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.tv_imgTips)
    TextView mTvImgTips;
    @BindView(R.id.show_price_et)
    EditText show_price_et;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_carInfo)
    TextView mTvCarInfo;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_putaway)
    TextView mTvPutaway;

    /**
     * Handed to the keyboard manager in initListener as the view to move when its keyboard shows.
     */
    @BindView(R.id.tl_table)
    ViewGroup mTlTable;

    /**
     * Created lazily by showLoadDialog and set back to null in disLoadDialog, so null means no
     * loading dialog is currently held.
     */
    private LoadingDialog loaddingDialog;
    /**
     * Null selects add mode and a non-null id selects edit mode; both the title and the branch in
     * init depend on it.
     */
    private String mCarId;//接收的车辆编号
    /**
     * Only used in edit mode, and only when non-empty, to show a picture before the car data is
     * applied.
     */
    private String mImgUrl;
    /**
     * Created on the first click in viewOnclick with the value 300 and reused for every later
     * click.
     */
    private DebouncingHelper mDebouncingHelper;//点击防抖
    /**
     * Created lazily in viewOnclick; each call on it yields a result stream that the switch
     * filters and subscribes to once per launch.
     */
    private OnResultUtil mResultUtil;

    private DiyKeyboardManager mManager;//键盘管理类

    double MIN_MARK = 0;
    double MAX_MARK = 99.99;


    /**
     * Pass a null carId to open in add mode; isShowing is not kept by the activity but handed to
     * the presenter in init.
     */
    public static Intent getCallingIntent(Context context, String carId, boolean isShowing,String imgUrl) {
        Intent intent = new Intent(context, EditCarActivity.class);
        intent.putExtra(PARAMS_CAR_ID, carId);
        intent.putExtra(PARAMS_IMG_URL,imgUrl);
        intent.putExtra(PARAMS_IS_SHOWING, isShowing);
        return intent;
    }

    @Override
    protected EditCarInfoContract.IPresenter initPresenter() {
        return new EditCarPresenter(this);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_new_modify_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCarId = intent.getStringExtra(PARAMS_CAR_ID);
        mImgUrl = intent.getStringExtra(PARAMS_IMG_URL);
    }

    @Override
    protected void init() {
        isShowTitleRightText(false);
        setTitleText(mCarId == null ? "新增车辆" : "车辆编辑");

        initListener();
        Intent intent = getIntent();
        EditCarInfoContract.IPresenter presenter = getPresenter();
        boolean isShowing = intent.getBooleanExtra(EditCarActivity.PARAMS_IS_SHOWING, false);
        // The showing flag is read straight from the intent here rather than stored in a field.
        presenter.setIsShowing(isShowing);
        if (mCarId != null) {
            //编辑
            getPresenter().requestCarEditInfo(mCarId);
            // The caller's image URL is shown at once; setData may later replace it with the
            // picture that has the lowest sn.
            if (!StringUtils.isEmpty(mImgUrl)){
                ImageLoader.load(this,mImgUrl,pic);
            }

        } else {
            //新增
            //设置营业城市
            Account account = UserInfo.getAccount();
            // The account stores city and province ids as strings, so MNumberUtil converts them
            // before they are saved next to their names; city_tv shows the same city.
            CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();

            cacheCarInfo.setCityid(MNumberUtil.convertToint(account.getCity_id()));
            cacheCarInfo.setStock_place(account.getCity());

            cacheCarInfo.setProvince(account.getProvince());
            cacheCarInfo.setProvinceid(MNumberUtil.convertToint(account.getProvince_id()));

            city_tv.setText(account.getCity());

        }

        // Empty text is aligned to the end and any text to the start, and the check runs on every
        // change, including text set by setData or the remark picker.
        mTvCarInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    mTvCarInfo.setGravity(Gravity.END);
                } else {
                    mTvCarInfo.setGravity(Gravity.START);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // The plate number input gets EmojiUtils' emoji filter.
        EmojiUtils.addEmojiFilter(carno_et);


    }


    /**
     * Binds the VIN box to the custom keyboard and installs range checks on the price and mileage
     * inputs.
     */
    protected void initListener() {

        mManager = new DiyKeyboardManager(this);
        //绑定关联编辑框
        mManager.bindEditText(vin_tv);
        mManager.setMoveViewWithShow(mTlTable);

        show_price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // limitNumber gets a ceiling of 999.99 and 2 decimal places; when it returns false
                // a toast asks for 0.01–999.99. It runs on every change, so prices loaded by
                // setData are checked too.
                boolean isOk = InputUtils.limitNumber(show_price_et, 999.99, 2);
                if (!isOk) {
                    ToastUtil.showShort("请输入0.01-999.99展厅标价");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mileage_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as the price with a ceiling of 99.99; for example, typing 123 makes
                // limitNumber return false and the toast appears.
                boolean isOk = InputUtils.limitNumber(mileage_et, 99.99, 2);
                if (!isOk) {
                    ToastUtil.showShort("请输入0.01-99.99之间的里程数");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 编辑时，数据初始化
     *
     * @param car
     */
    @Override
    public void setData(CarInfoEntity car) {
        // When StringUtils reports the model empty, the name view is set to an empty string.
        if (StringUtils.isEmpty(car.getModel())) {
            fullname_tv.setText("");
        } else {
            fullname_tv.setText(car.getModel());
        }

        // The registration date is shown only if it parses with DATE_FORMAT_DATE; otherwise
        // cartime_tv keeps its current text, which getTime later returns.
        if (DateUtils.string2Date(car.getReg_date(), DateUtils.DATE_FORMAT_DATE) != null) {
            cartime_tv.setText(car.getReg_date());
        }
        city_tv.setText(car.getStock_place());
        vin_tv.setText(car.getVin());
        mileage_et.setText(car.getMileage());
        carno_et.setText(car.getCarNo());
        show_price_et.setText(car.getShow_price());
        //设置照片
        List<CarInfoEntity.PicBean> pic = car.getPic();
        if (pic != null && pic.size() > 0) {
            // Picks the picture with the smallest sn as the cover. With sn values 3, 1, 2 the
            // picture with sn 1 wins, and on a tie the first one seen stays because the comparison
            // is strict.
            int min = Integer.MAX_VALUE;
            CarInfoEntity.PicBean pb = null;
            for (CarInfoEntity.PicBean picBean : pic) {
                if (picBean.getSn() < min) {
                    min = picBean.getSn();
                    pb = picBean;
                }
            }

            // pb stays null only when every sn equals Integer.MAX_VALUE; then no image is loaded,
            // but the count is still shown.
            if (pb != null) {
                // Without a URL the picture is a local file, and its last-modified time goes in as
                // the load version, so a file changed at the same path gives a new version value.
                if (StringUtils.isEmpty(pb.getUrl())) {
                    ImageLoader.loadOption(this, pb.getMedia().getPath(), ImageLoader.Option.newOption().
                            version("" + new File(pb.getMedia().getPath()).lastModified()), this.pic);
                } else {
                    ImageLoader.load(this, pb.getUrl(), this.pic);
                }
            }
            // The tip counts every picture in the list, not only the cover.
            setImageSize(pic.size());
        } else {
            // With no pictures the placeholder image is shown and the count reads 0.
            ImageLoader.load(this, R.mipmap.img_placeholder_list, this.pic);
            setImageSize(0);
        }


        // Color, memo and condition are copied as they are; the memo also drives the gravity
        // watcher installed in init.
        mTvColor.setText(car.getColor());
        mTvCarInfo.setText(car.getMemo());
        mTvDesc.setText(car.getCarCondition());


    }

    /**
     * Short toast with the failure icon.
     */
    public void showToast(String text) {
        ToastUtil.showShort(this, text, R.mipmap.icon_fail);
    }

    @OnClick({R.id.area, R.id.cartime, R.id.modify_pic, R.id.tv_save, R.id.iv_shoot, R.id.cartype, R.id.tv_color, R.id.tv_carInfo, R.id.tv_desc, R.id.tv_putaway})
    public void viewOnclick(View v) {
        if (mDebouncingHelper == null) {
            mDebouncingHelper = new DebouncingHelper(300);
        }
        if (!mDebouncingHelper.canIGoOn()) return;

        if (mResultUtil == null) {
            mResultUtil = new OnResultUtil(this);
        }

        switch (v.getId()) {
            case R.id.area://选择区域
                mResultUtil.call(AreaChooseActivity.getCallingIntent(this, 1))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo data) {
                            Intent intent = data.getData();
                            LocationBean child = AreaChooseActivity.getLocationResult(intent);
                            // The chosen location's parent supplies the province, and the location
                            // itself supplies the city; both names and ids go into the cache.
                            LocationBean parent = child.getParent();
                            String cityName = child.getName();
                            String provinceName = parent.getName();
                            CarInfoEntity entity = getPresenter().getCacheCarInfo();
                            entity.setStock_place(cityName);
                            entity.setCityid(child.getNid());
                            entity.setProvinceid(parent.getNid());
                            entity.setProvince(provinceName);
                            city_tv.setText(cityName);
                        }
                    });
                break;
            case R.id.iv_shoot://VIN码识别
                mResultUtil
                    .call(VinDistinguishActivity.goCallIntent(this))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent intent = activityResultInfo.getData();
                            // The recognised VIN returns under the discern_callBack extra and is
                            // written to both the cache and the input box.
                            String vin = intent.getStringExtra("discern_callBack");
                            CarInfoEntity entity = getPresenter().getCacheCarInfo();
                            entity.setVin(vin);
                            vin_tv.setText(vin);
                        }
                    });


                break;
            case R.id.cartime:
                // The picked date is written only into cartime_tv, not into the cache; getTime
                // exposes that text.
                TimePickerUtils.showTimerDialog(this, cartime_tv);
                break;
            case R.id.cartype:
                mResultUtil
                    .call(CarTypeActivity.getCallingIntent(this, 100))
                    .filter(result -> result.getResultCode() == 111)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent data = activityResultInfo.getData();
                            String fullName = data.getStringExtra("fullName");
                            String modelid = data.getStringExtra("modelid");
                            String brand_id = data.getStringExtra("brand_id");
                            String serial_id = data.getStringExtra("serial_id");
                            String modelName = data.getStringExtra("modelName");
                            String brand_name = data.getStringExtra("brand_name");
                            String serial_name = data.getStringExtra("serial_name");
                            fullname_tv.setText(fullName);
                            //给缓存数据赋值
                            CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();
                            // The three id extras must be numeric strings; Integer.valueOf throws
                            // NumberFormatException otherwise, including when an extra is null.
                            cacheCarInfo.setBrand_id(Integer.valueOf(brand_id));
                            cacheCarInfo.setSerial_id(Integer.valueOf(serial_id));
                            cacheCarInfo.setModel_id(Integer.valueOf(modelid));
                            cacheCarInfo.setModel(modelName);
                            cacheCarInfo.setBrand(brand_name);
                            cacheCarInfo.setSerial(serial_name);
                        }
                    });

                break;

            case R.id.modify_pic://拍摄照片
                statistics("app_edit_picture");
                // setInfo runs first so the typed fields are in the cache before the photo screen
                // opens with the presenter's current photo list.
                setInfo();
                mResultUtil
                    .call(SelectPhotoActivity.getCallingIntent(this, getPresenter().getPhotoWrapperList()))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent data = activityResultInfo.getData();
                            // The chosen photos return as a parcelable list under result_wrapper
                            // and go straight to the presenter.
                            ArrayList dataList = data.getParcelableArrayListExtra("result_wrapper");
                            getPresenter().setPhotoList(dataList);
                        }
                    });

                break;
            case R.id.tv_carInfo://备注
                statistics("app_edit_remark");
                // The current memo is passed in so the remark screen starts from it.
                String content = getPresenter().getCacheCarInfo().getMemo();
                mResultUtil
                    .call(ReMarkActivity.getCallingIntent(this, content))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent data = activityResultInfo.getData();
                            String memo = data.getStringExtra("memo");
                            getPresenter().getCacheCarInfo().setMemo(memo);
                            mTvCarInfo.setText(memo);
                        }
                    });
                break;

            case R.id.tv_color://颜色
                mResultUtil
                    .call(SelectColorActivity.getCallingIntent(this))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent data = activityResultInfo.getData();
                            // Only the color's description is kept, in both the cache and
                            // mTvColor; setInfo later copies mTvColor into the cache again.
                            CarColor carColor = data.getParcelableExtra("result_color");
                            getPresenter().getCacheCarInfo().setColor(carColor.getDes());
                            mTvColor.setText(carColor.getDes());
                        }
                    });
                break;
            case R.id.tv_desc://车辆描述
                String desc = getPresenter().getCacheCarInfo().getCarCondition();
                mResultUtil
                    .call(CarDescActivity.getCallingIntent(this, desc))
                    .filter(OnResultUtil::isOk)
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo activityResultInfo) {
                            Intent data = activityResultInfo.getData();
                            String result_desc = data.getStringExtra("result_desc");
                            getPresenter().getCacheCarInfo().setCarCondition(result_desc);
                            mTvDesc.setText(result_desc);
                        }
                    });
                break;

            case R.id.tv_save://保存
                // Copies the typed fields into the cache before the presenter acts on it; without
                // this step the presenter would see the cache as it was after the last picker or
                // setInfo call.
                setInfo();
                getPresenter().onEnterSure();
                break;
            case R.id.tv_putaway://发布

                // Same order as saving: inputs go into the cache first, then the presenter
                // publishes.
                setInfo();
                getPresenter().onEnterSurePutaway();
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the cache with the trimmed text of five inputs, blanks included, so clearing a
     * field also clears it in the cache. Values set by pickers such as area, model, memo and
     * condition are not touched here.
     */
    private void setInfo() {
        CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();
        cacheCarInfo.setMileage(mileage_et.getText().toString().trim());
        cacheCarInfo.setCarNo(carno_et.getText().toString().trim());
        cacheCarInfo.setVin(vin_tv.getText().toString().trim());
        cacheCarInfo.setShow_price(show_price_et.getText().toString().trim());
        cacheCarInfo.setColor(mTvColor.getText().toString().trim());
        getPresenter().setCacheCarInfo(cacheCarInfo);
    }

    /**
     * Unlike setInfo, a blank input leaves the cached value unchanged, so emptying a field does
     * not alter the cache before isInfoChange is asked.
     */
    private void setInfoOnBackPress(){
        CarInfoEntity cacheCarInfo = getPresenter().getCacheCarInfo();
        if (!StringUtils.isEmpty(mileage_et.getText().toString().trim())){
            cacheCarInfo.setMileage(mileage_et.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(carno_et.getText().toString().trim())){
            cacheCarInfo.setCarNo(carno_et.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(vin_tv.getText().toString().trim())){
            cacheCarInfo.setVin(vin_tv.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(show_price_et.getText().toString().trim())){
            cacheCarInfo.setShow_price(show_price_et.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(mTvColor.getText().toString().trim())){
            cacheCarInfo.setColor(mTvColor.getText().toString().trim());
        }
        getPresenter().setCacheCarInfo(cacheCarInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the screen resumes, which includes returning from any
        // of the picker screens.
        KeyboardUtils.hideSoftInput(this);


    }

    /**
     * 根据图片数量，设置提示语
     *
     * @param size
     */

    private void setImageSize(int size) {
        // Builds the tip from a fixed prompt and, on the next line, the count; for size 3 the
        // second line reads 已有：3张, with a gray and a black color applied through SpannableHelper.
        SpannableHelper.start("点击新增拍摄车辆图片")
            .nextLine("已有：")
            .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_gray))
            .next(size + "张")
            .color(Color.BLACK)
            .show2(mTvImgTips);
    }


    private void showBackDialog() {
        // The first listener registered dismisses and finishes the activity; the second only
        // dismisses, which leaves the user on the screen.
        new EcarDialog(this)
            .setTextModel(4369)
            .setTextFirst("放弃本次编辑？")
            .setBtnModel(17476)
            .setBtnListener(new EcarDialog.OnClickBtnListener() {
                @Override
                public void onClick(EcarDialog ecarDialog, View view) {
                    ecarDialog.dismiss();
                    EditCarActivity.this.finish();
                }
            })
            .setBtnListener(new EcarDialog.OnClickBtnListener() {
                @Override
                public void onClick(EcarDialog ecarDialog, View view) {
                    ecarDialog.dismiss();
                }
            })
            .show();


    }

    /**
     * 返回按钮事件监听，判断是否有改变
     */
    @Override
    public void onBackPressed() {
        // Text-box edits reach the cache only through this call or setInfo, so it must run before
        // isInfoChange is asked.
        setInfoOnBackPress();
        if (getPresenter().isInfoChange()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoadDialog(String message) {
        // A call while a dialog is held only swaps the message instead of creating a second
        // dialog.
        if (loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(this, message);
            loaddingDialog.show();
        } else {
            loaddingDialog.setMessageText(message);
        }
    }

    @Override
    public void disLoadDialog() {
        // Clearing the field lets the next showLoadDialog create and show a fresh dialog.
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }

    @Override
    public void onSaved(CarInfoEntity carOrder) {
        ToastUtil.showSucceed("保存成功");

        Intent data = new Intent();
        data.putExtra(EditCarActivity.RESULT_CAR_INFO, carOrder);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getTime() {
        // The registration date lives only in this view, set by setData or the time picker, so it
        // is read back from the view's text.
        return cartime_tv.getText().toString();
    }

    @Override
    protected void onPause() {
        // Hides the soft input from the VIN box whenever the screen pauses, once the view is
        // bound.
        super.onPause();
        if (vin_tv != null) {
            InputMethodUtils.hideSoftInput(vin_tv);
        }
    }
}
