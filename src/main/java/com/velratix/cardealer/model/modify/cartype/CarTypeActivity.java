/*
 * Lets the user pick a car in three levels. The first level fills the first_rly list, the second
 * opens in a TwoDialog and the third in a ThreeDialog, and the quick index letter bar jumps
 * through the first list. The presenter owns the data: initData hands it the launch intent, and it
 * answers through View callbacks such as initFirstAdapter, initSencondAdapter and showThirdDialog.
 * Row clicks flow back to it as firstItemOnClickEvent, secondItemOnClickEvent and
 * thirdItemOnClickEvent. Both dialogs are placed using height_title plus top, measured after
 * layout, and a finished choice goes back to the caller through setResultToUsed with result code
 * 111.
 */
package com.velratix.cardealer.model.modify.cartype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.FirstTypeAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.CarType;
import com.velratix.cardealer.widget.QuickIndex;
import com.velratix.cardealer.widget.ThreeDialog;
import com.velratix.cardealer.widget.TwoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择
 */
public class CarTypeActivity extends BaseActivity<CarTypePresenter, CarTypeModel> implements CarTypeContract.View {
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.first_rly)
    RecyclerView first_rly;
    private FirstTypeAdapter firstTypeAdapter;
    @BindView(R.id.quickindex)
    QuickIndex quickindex;
    private TwoDialog mTwoDialog;
    private ThreeDialog mThreeDialog;
    /**
     * Top edge of the window's visible frame, read after layout in setDisplayHeight; it is added
     * to height_title to place the dialogs.
     */
    private int top;
    @BindView(R.id.letter_tv)
    TextView letter_tv;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.rl_custom_actionbar_title)
    View custom_actionbar_title;
    /**
     * Measured height of the custom action bar; it stays 0 until the posted Runnable in
     * setDisplayHeight runs, so a dialog created before then gets a smaller offset.
     */
    private int height_title;

    /**
     * Hides letter_tv one second after the last letter update; its pending callbacks are cleared
     * in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Extra keys that setResultToUsed writes onto the returned intent; callers read the chosen
     * names and ids with them.
     */
    public static final String RESULT_EXTRA_FULLNAME = "fullName";

    public static final String RESULT_EXTRA_BRAND_ID = "brand_id";
    public static final String RESULT_EXTRA_SERIAL_ID = "serial_id";
    public static final String RESULT_EXTRA_MODELID = "modelid";

    public static final String RESULT_EXTRA_BRAND_NAME = "brand_name";
    public static final String RESULT_EXTRA_SERIAL_NAME = "serial_name";
    public static final String RESULT_EXTRA_MODELNAME = "modelName";

    /**
     * Launch intent carrying a CarModelDiffResult but no requestCode extra; the presenter receives
     * it through handlerIntent.
     */
    public static Intent getCallingIntent(Context context, CarModelDiffResult carModelDiffResult) {
        Intent intent = new Intent(context, CarTypeActivity.class);
        intent.putExtra("carModelDiffResult", carModelDiffResult);
        return intent;
    }

    /**
     * Starts the screen for a result and also stores requestCode as an extra, so the presenter can
     * read it from the intent.
     */
    public static void goInto(Activity context, int requestCode) {
        Intent intent = new Intent(context, CarTypeActivity.class);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    public static Intent getCallingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, CarTypeActivity.class);
        intent.putExtra("requestCode", requestCode);
        return intent;
    }

    /**
     * Same as the Activity variant, but the Fragment receives the result; the diff result is added
     * only when it is non-null.
     */
    public static void goInto(Fragment context, int requestCode, CarModelDiffResult carModelDiffResult) {
        Intent intent = new Intent(context.getActivity(), CarTypeActivity.class);
        intent.putExtra("requestCode", requestCode);
        if (carModelDiffResult != null) {
            intent.putExtra("carModelDiffResult", carModelDiffResult);
        }

        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected Integer getContentId() {
        return R.layout.activity_cartype;
    }


    @Override
    protected void initView() {
        actionbar_title.setText("选择车型");
        setDisplayHeight();
    }

    /**
     * Both sizes exist only after layout, so they are read in Runnables posted to the views rather
     * than directly in initView.
     */
    private void setDisplayHeight() {
        custom_actionbar_title.post(new Runnable() {
            @Override
            public void run() {
                height_title = custom_actionbar_title.getHeight();
                Log.e("标题栏高度", height_title + "");
            }
        });
        actionbar_title.post(new Runnable() {
            /**
             * 状态栏高度
             */
            @Override
            public void run() {
                Log.e("标题栏高度", height_title + "");
                Rect rect = new Rect();
                // rect.top is where the visible window area starts below the status bar, so it
                // serves as the status bar height.
                actionbar_title.getWindowVisibleDisplayFrame(rect);
                top = rect.top;
                Log.e("状态栏高度", top + "");
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.handlerIntent(getIntent());
    }


    @Override
    protected void initListener() {
        // Tapping a first-level row always closes the third level. Tapping the selected row while
        // the second dialog shows just closes that dialog; otherwise the second dialog's selection
        // is cleared and the presenter loads the new row. Example: with selectPosition 3 and the
        // dialog showing, tapping 3 dismisses it, while tapping 5 sets selectPosition to 5 and
        // calls the presenter.
        first_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                //如果第三级在显示，先关闭第三级
                if (mThreeDialog != null && mThreeDialog.isShowing())
                    mThreeDialog.dismiss();

                //如果点击的和是选中的item，且二级dialog不为空而且正在显示的话，退出，否则执行逻辑操作
                if (firstTypeAdapter.selectPosition == position && (mTwoDialog != null && mTwoDialog.isShowing())) {
                    mTwoDialog.dismiss();
                    return;
                }

                if (mTwoDialog != null) {
                    mTwoDialog.cleanSelection();
                }

                // Set before the presenter call so the adapter highlights the new row when it is
                // refreshed.
                firstTypeAdapter.selectPosition = position;
                mPresenter.firstItemOnClickEvent(position);

            }
        });

        // Letters picked on the index bar go to the presenter, which decides where to scroll and
        // what to show.
        quickindex.setOnLetterUpdateListener(new QuickIndex.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                mPresenter.onLetterUpdate(letter);
            }

            @Override
            public void onTouchUp() {
            }
        });


    }


    @Override
    public void hideQuickIndex() {
        quickindex.setVisibility(View.GONE);
    }

    /**
     * The first call creates the layout manager and adapter; later calls only swap data, so the
     * mLayoutManager used by firstAdapterUpdate stays the same object.
     */
    @Override
    public void initFirstAdapter(ArrayList list) {
        if (firstTypeAdapter == null) {
            mLayoutManager = new LinearLayoutManager(CarTypeActivity.this);
            first_rly.setLayoutManager(mLayoutManager);
            firstTypeAdapter = new FirstTypeAdapter(list);
            first_rly.setAdapter(firstTypeAdapter);
        } else {
            firstTypeAdapter.setNewData(list);
        }

    }

    @Override
    public void initSencondAdapter(ArrayList list) {
        // The dialog is built once, so its offset of height_title plus top is fixed at creation;
        // later calls only replace the data.
        if (mTwoDialog == null) {
            mTwoDialog = new TwoDialog(CarTypeActivity.this, list, height_title + top);
        } else {
            mTwoDialog.setNewData(list);
        }
        // The listener is set again on every call. A tap on the already selected row while the
        // third dialog shows closes the third dialog. A tap on the closer view closes whatever is
        // open. Any other tap marks the row and asks the presenter for the third level.
        mTwoDialog.setSecondRlyClickListener(new TwoDialog.SecondRlyClickListener() {
            @Override
            public void onClick(View view, int position) {

                //如果点击的和是选中的item，且3级dialog不为空而且正在显示的话，退出，否则执行逻辑操作
                if (mTwoDialog.getSelection() == position && (mThreeDialog != null && mThreeDialog.isShowing())) {
                    mThreeDialog.dismiss();
                    return;
                }

                // This check runs after the same-row check, so a closer tap on the selected row
                // with the third dialog open only closes the third dialog.
                if(view.getId()==R.id.closer){
                    if(mThreeDialog!=null&& mThreeDialog.isShowing()){
                        mThreeDialog.dismiss();
                        mTwoDialog.dismiss();
                        return;
                    }else if(mTwoDialog!=null){
                        mTwoDialog.dismiss();
                        return;
                    }
                }
                mTwoDialog.setSecondItemSelection(position);
                mTwoDialog.notifyDataSetChanged();
                mPresenter.secondItemOnClickEvent(position);
            }
        });

        // Showing a dialog over a finishing activity can fail with a bad window token, so the show
        // is skipped.
        if (activity.isFinishing()) {
            return;
        }
        mTwoDialog.show();
    }

    /**
     * Writes onto the launch intent itself, so extras already on it, such as requestCode, travel
     * back too. carTypeMaster must be non-null; a null series or model becomes an empty id and
     * name.
     */
    @Override
    public void setResultToUsed(String fullName, CarType carTypeMaster, CarType boardCarType, CarType carTypeModel) {
        Intent fillPropertyIntent = getIntent();
        fillPropertyIntent.putExtra(RESULT_EXTRA_FULLNAME, fullName);
        fillPropertyIntent.putExtra(RESULT_EXTRA_BRAND_ID, carTypeMaster.getId());
        fillPropertyIntent.putExtra(RESULT_EXTRA_SERIAL_ID, boardCarType != null ? boardCarType.getId() : "");
        fillPropertyIntent.putExtra(RESULT_EXTRA_MODELID, carTypeModel != null ? carTypeModel.getId() : "");
        fillPropertyIntent.putExtra(RESULT_EXTRA_BRAND_NAME, carTypeMaster.getName());
        fillPropertyIntent.putExtra(RESULT_EXTRA_SERIAL_NAME, boardCarType != null ? boardCarType.getName() : "");
        fillPropertyIntent.putExtra(RESULT_EXTRA_MODELNAME, carTypeModel != null ? carTypeModel.getName() : "");

        setResult(111, fillPropertyIntent);        //选择完毕返回结果
        finish();
    }

    @Override
    public void showToast(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshFirstAdapter() {
        if (firstTypeAdapter != null)
            firstTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSecondAdapter() {
        if (mTwoDialog != null)
            mTwoDialog.notifyDataSetChanged();
    }

    @Override
    public void refreshThirdAdapter() {
        if (mThreeDialog != null)
            mThreeDialog.notifyDataSetChanged();
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    @OnClick({R.id.actionbar_back})
    public void toBack(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:                    //返回键
                finish();
                break;
        }
    }

    /**
     * Mirrors initSencondAdapter: the dialog and its offset are fixed on the first call, and later
     * calls replace the list and rebind the click listener.
     */
    @Override
    public void showThirdDialog(List list) {
        if (mThreeDialog == null) {
            mThreeDialog = new ThreeDialog(CarTypeActivity.this, list, height_title + top);
        } else {
            mThreeDialog.setNewData(list);
        }


        mThreeDialog.setThirdRlyClickListener(new ThreeDialog.ThirdRlyClickListener() {

            @Override
            public void onClick(View view, int position) {
                //点击第三项
                mPresenter.thirdItemOnClickEvent(position);


            }
        });

        if (activity.isFinishing()) {
            return;
        }
        mThreeDialog.show();
    }

    /**
     * Brings the given row to the top of the list; it does nothing until initFirstAdapter has
     * created the layout manager.
     */
    @Override
    public void firstAdapterUpdate(int position) {
        if (mLayoutManager == null) {
            return;
        }
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        mLayoutManager.setStackFromEnd(true);
    }

    @Override
    public void sencondAdapterUpdate(int position) {
        if (mTwoDialog == null) {
            return;
        }
        mTwoDialog.sencondAdapterUpdate(position);
    }

    @Override
    public void thirdAdapterUpdate(int position) {
        if (mThreeDialog == null) {
            return;
        }
        mThreeDialog.thirdAdapterUpdate(position);
    }

    /**
     * Clearing pending callbacks first means only the latest update schedules a hide. For example,
     * letters at 0 ms and 600 ms keep the bubble visible until 1600 ms.
     */
    @Override
    public void setLetterText(String word) {
        letter_tv.setVisibility(View.VISIBLE);
        letter_tv.setText(word);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                letter_tv.setVisibility(View.GONE);
            }
        }, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * There is no null check here, so initFirstAdapter must have run first.
     */
    @Override
    public void setFirstItemSelection(int position) {
        firstTypeAdapter.selectPosition = position;
    }

    @Override
    public void setSecondItemSelection(int position) {
        if (mTwoDialog == null) {
            return;
        }
        mTwoDialog.setSecondItemSelection(position);
    }

    @Override
    public void setThirdItemSelection(int position) {
        if (mThreeDialog == null) {
            return;
        }
        mThreeDialog.setThirdItemSelection(position);
    }

    /**
     * Open dialogs are dismissed so their windows do not outlive the activity, and the handler's
     * pending hide is dropped before the handler is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThreeDialog != null) {
            mThreeDialog.dismiss();
            mThreeDialog = null;
        }

        if (mTwoDialog != null) {
            mTwoDialog.dismiss();
        }

        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
