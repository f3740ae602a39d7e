/*
 * Lets the user pick a registration month. initData asks for the years of the model id and fills
 * the year list; tapping a year fills the month list and opens the drawer holding it. mYear keeps
 * the tapped year so the month tap can build the result. Swiping cannot open the drawer; it opens
 * only through showMonths and closes through the closer view. The activity_city layout's two lists
 * serve as the year and month lists.
 */
package com.velratix.cardealer.model.modify.cardtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ApanageAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 上牌时间: the years the server gives for the model (CarType.getModelRegdate), then, in the side
 * drawer, the months of the tapped year (none after the current month). A month returns RESULT_OK
 * with "yyyy-MM" under RESULT_DATA. When the years cannot be had, the screen closes with no result.
 */
public class CardTimeActivity extends BaseActivity {

    public static final String RESULT_DATA = "data";
    private static final String EXTRA_MODELID = "modelid";

    private DrawerLayout mDrawer;
    private RecyclerView mYearRly;
    private RecyclerView mMonthRly;
    private ApanageAdapter mYearAdapter;
    private ApanageAdapter mMonthAdapter;
    /**
     * Filled from a List<Integer> parse; each element is read through Number.
     */
    private List<Object> mYears;
    /**
     * The last tapped year, set before the drawer opens, so a month tap always has a year.
     */
    private Object mYear;

    public static void goInto(Fragment fragment, String modelId, int requestCode) {
        // getCallIntent puts only the model id in the intent; its type argument is not read.
        fragment.startActivityForResult(getCallIntent(fragment.getContext(), modelId, 0), requestCode);
    }

    public static Intent getCallIntent(Context context, String modelId, int type) {
        return new Intent(context, CardTimeActivity.class).putExtra(EXTRA_MODELID, modelId);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.actionbar_title)).setText("上牌时间");
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        mDrawer = findViewById(R.id.drawlayout);
        // The transparent scrim keeps the year list visible behind the open drawer.
        // LOCK_MODE_LOCKED_CLOSED blocks swipe gestures, but openDrawer called from code still
        // opens it.
        mDrawer.setScrimColor(Color.TRANSPARENT);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.closer).setOnClickListener(v -> mDrawer.closeDrawers());
        mYearRly = findViewById(R.id.first_rly);
        mMonthRly = findViewById(R.id.second_rly);
        mYearRly.setLayoutManager(new LinearLayoutManager(this));
        mMonthRly.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("modelid", getIntent().getStringExtra(EXTRA_MODELID));
        NetWorkHelper.getNetApi().request("CarType.getModelRegdate", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // The data is parsed as a list of integers; a reply of three numbers gives three
                // year rows.
                mYears = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<Integer>>() {
                }.getType());
                // Null or empty data closes the screen without setResult, so the caller receives
                // RESULT_CANCELED, as it does on onError.
                if (mYears == null || mYears.isEmpty()) {
                    finish();
                    return;
                }
                mYearAdapter = new ApanageAdapter(mYears, 0);
                mYearRly.setAdapter(mYearAdapter);
            }

            @Override
            public void onError(String error, Throwable e) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        mYearRly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the selection for the adapter's highlight and redraws every row.
                mYearAdapter.selectPosition_year = position;
                mYearAdapter.notifyDataSetChanged();
                mYear = mYears.get(position);
                showMonths(((Number) mYear).intValue());
            }
        });
        mMonthRly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row position is zero-based, so year Y at position 2 gives "Y-03". Locale.CHINA
                // fixes the digit style whatever the device locale.
                String date = String.format(Locale.CHINA, "%d-%02d", ((Number) mYear).intValue(), position + 1);
                setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_DATA, date));
                finish();
            }
        });
    }

    private void showMonths(int year) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based: in the fifth month it returns 4, so last is 5 for the
        // current year. Any other year gets all 12 months.
        int last = year == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12;
        List<Object> months = new ArrayList<>();
        for (int m = 1; m <= last; m++) {
            months.add(String.valueOf(m));
        }
        // The month adapter is built once and its data replaced on later year taps.
        if (mMonthAdapter == null) {
            mMonthAdapter = new ApanageAdapter(months, 2);
            mMonthRly.setAdapter(mMonthAdapter);
        } else {
            mMonthAdapter.setNewData(months);
        }
        // The drawer view is looked up by its id each time the drawer opens.
        mDrawer.openDrawer(findViewById(R.id.sencod_fly));
    }
}
