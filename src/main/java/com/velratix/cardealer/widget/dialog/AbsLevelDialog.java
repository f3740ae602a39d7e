/*
 * Shows a list dialog anchored to the bottom-right of the screen, filled by an adapter that a
 * subclass supplies. Its width is a fraction of the screen width, and its height is the screen
 * height left after the drop-down view, navigation bar and status bar. The constructor only stores
 * its inputs. onCreate binds views, then runs initView, initData and initEvent in that order:
 * initData needs the RecyclerView found in initView, and initEvent needs the adapter made in
 * initData. notifyListData and setNewData use that adapter, so they only work once onCreate has
 * run.
 */
package com.velratix.cardealer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.utils.NavigationBarUtils;
import com.lanlato.common.widget.dialog.utils.StatusBarUtils;

import java.util.List;

public abstract class AbsLevelDialog<T extends MultilevelChooseContract.IChooseEntity> extends Dialog {

  @BindView(R.id.closer)
  TextView mCloser;

  private List<T> mList;
  private RecyclerView mRecyclerView;
  private BaseListAdapter<T> mAdapter;
  /**
   * Fraction of the screen width given to the dialog; for example, 0.8 on a 1080-pixel-wide screen
   * gives (int) 864.0 = 864 pixels.
   */
  private float mScale;
  /**
   * Its height is read in initView when the dialog is created, so it should already be laid out; a
   * height of 0 takes nothing off the dialog height.
   */
  private final View mDropDown;
  private final BaseQuickAdapter.OnItemClickListener mListener;

  public AbsLevelDialog(Activity context, float scale,
                        View dropDown, List<T> list, DialogInterface.OnDismissListener onDismissListener,
                        BaseQuickAdapter.OnItemClickListener listener) {
    super(context, R.style.CarTypeDialog);
    mList = list;
    mScale = scale;
    this.context = context;
    setOnDismissListener(onDismissListener);
    mListener = listener;
    mDropDown = dropDown;
  }

  /**
   * Called once from initData with the list passed to the constructor; the adapter it returns is
   * the one every later list call works on.
   */
  protected abstract BaseListAdapter<T> initAdapter(List<T> data);


  private Activity context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets touches outside the dialog window pass to the windows behind it instead of being held
    // by the dialog.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

    setContentView(R.layout.dialog_serach);
      setCanceledOnTouchOutside(true);

      // Binding comes before the init steps so the closer view and its click handler are wired
      // before anything else runs.
      ButterKnife.bind(this);
      initView();
      initData();
      initEvent();
  }

  private void initView() {

    Window window = getWindow();
    if (window == null) {
      return;
    }
    window.setWindowAnimations(R.style.Dialog_animm);
    View decorView = window.getDecorView();
    decorView.setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams attributes = window.getAttributes();

    attributes.width = (int) (ScreenUtils.getScreenWidth() * mScale);

    // The navigation bar height is taken off only when the device really shows one; otherwise 0 is
    // taken off.
    int bHeight = NavigationBarUtils.realHasNavigationBar(context) ? NavigationBarUtils.getVirtualBarHeight(getContext()) : 0;
    int statusBarHeight = StatusBarUtils.getHeight(getContext());

    LogUtils.v("mDropDown.getHeight():" + mDropDown.getHeight());
    // Example: real height 2340, drop-down 200, navigation bar 130 and status bar 80 give 2340 -
    // 200 - 130 - 80 = 1930 pixels, so the bottom-anchored window's top edge sits the drop-down's
    // height below the status bar.
    attributes.height = ScreenUtils.getRealHeight() - mDropDown.getHeight() - bHeight - statusBarHeight;
    window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
    window.setAttributes(attributes);
    mRecyclerView = findViewById(R.id.third_rly);
  }

  private void initData() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mAdapter = initAdapter(mList);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
  }

  public void notifyListData() {
    mAdapter.notifyDataSetChanged();
  }

  private void initEvent() {
    mAdapter.setOnItemClickListener(mListener);
  }

  public void setNewData(List<T> list) {
    mAdapter.setNewData(list);
  }

  @OnClick(R.id.closer)
  public void onViewClicked() {
    dismiss();
  }
}
