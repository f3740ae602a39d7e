/*
 * Region-selection screen: a first list of provinces fills from the presenter, and tapping one
 * opens a side drawer listing its cities. Tapping a city sends city and province ids and names
 * back in the launching intent with result code 111, then finishes. Static goInto helpers start
 * the screen for a result, and the get...FromResult helpers read the returned extras.
 */
package com.velratix.cardealer.model.modify.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ApanageAdapter;
import com.velratix.cardealer.base.BaseActivity;

import java.util.List;

/**
 * 选择地区界面
 */
public class CarCityActivity extends BaseActivity<CarCityPresenter, CarCityModel> implements CarCityContract.View {


    /**
     * Created on the first initAdapter call; later calls only swap in new data. Row highlighting
     * follows its public selectPosition fields.
     */
    private ApanageAdapter firstAdapter;
    private ApanageAdapter secondAdapter;

    @BindView(R.id.first_rly)
    RecyclerView firstRly;
    @BindView(R.id.second_rly)
    RecyclerView secondRly;

    @BindView(R.id.drawlayout)
    DrawerLayout drawlayout;

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    @BindView(R.id.sencod_fly)
    LinearLayout sencodFly;

    @BindView(R.id.rl_custom_actionbar_title)
    View custom_actionbar_title;

    private LinearLayoutManager layoutManager;

    private int top;

    /**
     * Measured height of the custom title bar, used as the drawer's top margin.
     */
    private int height_title;

    /**
     * The token extra is read by the presenter and used only when the application has no account.
     */
    public static Intent getCallingIntent(Context context, String token) {
        Intent intent = new Intent(context, CarCityActivity.class);
        intent.putExtra("token", token);
        return intent;
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CarCityActivity.class);
    }


    @Override
    protected Integer getContentId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_title.setText("选择地区");
        // The drawer is locked closed so the user cannot swipe it open; openDrawer in
        // initSecondAdapter still opens it, because lock mode only blocks user gestures.
        drawlayout.setScrimColor(Color.TRANSPARENT);
        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        setDisplayHeight();
    }


    @Override
    protected void initData() {
        // The intent is read before the request so the token is available if the presenter has to
        // build a fallback account.
        mPresenter.getIntent(getIntent());
        mPresenter.getAreaJSON();
    }


    /*让侧滑的城市列表从标题栏下方开始显示*/
    private void setDisplayHeight() {

        // Posted runnables run after layout, when getHeight returns a real value.
        custom_actionbar_title.post(new Runnable() {
            @Override
            public void run() {
                height_title = custom_actionbar_title.getHeight();
            }
        });
        actionbar_title.post(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                actionbar_title.getWindowVisibleDisplayFrame(frame);
                top = frame.top;

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sencodFly.getLayoutParams();
                // Uses height_title as set by the first runnable; if that has not run yet the
                // field is still 0 and the drawer starts at the top.
                params.setMargins(0, height_title, 0, 0);
                sencodFly.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void initListener() {

        firstRly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected position is stored and the whole list rebound so only the tapped
                // row is highlighted, before the presenter loads that province's cities.
                firstAdapter.selectPosition_province = position;
                firstAdapter.notifyDataSetChanged();
                mPresenter.onFirstItemClick(view, position);

            }
        });
        secondRly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                secondAdapter.selectPosition_city = position;
                secondAdapter.notifyDataSetChanged();
                mPresenter.secondItemClick(position);

            }
        });
    }


    @OnClick({R.id.actionbar_back, R.id.closer})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;

            case R.id.closer:
                drawlayout.closeDrawers();
                break;


        }
    }

    @Override
    public void initAdapter(List t) {
        if (firstAdapter == null) {
            firstAdapter = new ApanageAdapter(t, 1);
            layoutManager = new LinearLayoutManager(this);
            firstRly.setLayoutManager(layoutManager);
            firstRly.setAdapter(firstAdapter);
        } else {
            firstAdapter.setNewData(t);
        }
    }

    @Override
    public void initSecondAdapter(List t) {
        // Every new city list opens the drawer, even if it is already open.
        drawlayout.openDrawer(sencodFly);
        if (secondAdapter == null) {
            secondRly.setLayoutManager(new LinearLayoutManager(this));
            secondAdapter = new ApanageAdapter(t, 3);
            secondRly.setAdapter(secondAdapter);
        } else {
            secondAdapter.setNewData(t);
        }

    }


    @Override
    public void setResult(String cityId, String cityName, String province, String provinceId) {
        // Reuses the launching intent as the result, so its original extras such as token travel
        // back with the four values.
        Intent intent = getIntent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("city", cityName);
        intent.putExtra("province", province);
        intent.putExtra("provinceId", provinceId);
        // 111 has the same value as CarCityModel.CITY_CODE.
        setResult(111, intent);
        finish();
    }


    public static void goInto(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, CarCityActivity.class), requestCode);
    }

    public static void goInto(Fragment context, int requestCode) {
        context.startActivityForResult(new Intent(context.getActivity(), CarCityActivity.class), requestCode);
    }

    public static void goInto(Activity context, String token, int requestCode) {
        context.startActivityForResult(getCallingIntent(context, token), requestCode);
    }

    /**
     * Each of these helpers returns null when the extra is absent, e.g. after the user left with
     * the back button.
     */
    public static String getCityIdFromResult(Intent data) {
        return data.getStringExtra("cityId");
    }

    public static String getCityFromResult(Intent data) {
        return data.getStringExtra("city");
    }

    public static String getProvinceFromResult(Intent data) {
        return data.getStringExtra("province");
    }

    public static String getProvinceIdFromResult(Intent data) {
        return data.getStringExtra("provinceId");
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }
}
