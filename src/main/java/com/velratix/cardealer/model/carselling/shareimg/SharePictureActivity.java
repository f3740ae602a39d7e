/*
 * Screen where the user picks downloaded car pictures and shares them together with a text
 * message. goInto puts the picture list, an ID and the message into the intent, and initData
 * passes that intent to the presenter. The presenter then fills the grid through setAdapter,
 * updates the count title through setTitles and reports problems through showShortToast. Taps on
 * grid items and on the confirm button go to the presenter, and the dialog's copy button calls
 * copyProcess, so the activity keeps no selection state of its own beyond the adapter.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.SharePictureAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.ShareImagesBean;
import com.velratix.cardealer.utils.SetDataUtils;
import com.velratix.cardealer.widget.NormalAlertDialog;
import com.velratix.cardealer.widget.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class SharePictureActivity extends BaseActivity<SharePicturePresenter, SharePictureModel> implements
    SharePictureContract.View {
  @BindView(R.id.actionbar_back) TextView actionbarBack;
  @BindView(R.id.actionbar_title) TextView actionbarTitle;
  @BindView(R.id.actionbar_confirm) TextView actionbarConfirm;
  @BindView(R.id.rl_custom_actionbar_title) RelativeLayout customActionbarTitle;
  @BindView(R.id.recv_share_priture) RecyclerView recvSharePriture;

  /**
   * Created on the first setAdapter call and reused after that; it stays null until the presenter
   * has run init.
   */
  SharePictureAdapter adapter = null;

  @Override protected void initPresenter() {
    this.mPresenter.setVM(this, mModel);
  }

  @Override protected Integer getContentId() {
    return R.layout.activity_share_priture;
  }

  @Override protected void initView() {
    // Starts at zero; setTitles later replaces it with the presenter's count of selected pictures.
    actionbarTitle.setText("已选择0张图片");
    recvSharePriture.setLayoutManager(new GridLayoutManager(getMyActivity(), 3));
    actionbarConfirm.setText("分享");
    actionbarConfirm.setVisibility(View.VISIBLE);
  }

  @Override protected void initData() {
    mPresenter.init(getIntent());
  }

  @Override protected void initListener() {
    recvSharePriture.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity passes itself as the view argument, together with the clicked adapter
        // position.
        mPresenter.itemClickProcess(adapter, SharePictureActivity.this, position);
      }
    });
  }

  @Override public void setAdapter(List<ShareImagesBean> list, String tid) {
    // Later calls keep the same adapter on the RecyclerView and only swap its data.
    if (adapter == null) {
      adapter = new SharePictureAdapter(list);
      recvSharePriture.setAdapter(adapter);
    } else {
      adapter.setNewData(list);
    }
  }

  @Override public void setTitles(final int num) {
    // Posting to the title view makes the update run on the UI thread, so the presenter's download
    // callback can also call this method.
    actionbarTitle.post((() -> actionbarTitle.setText(String.format("已选择%s张图片", num))));
  }

  @Override public void showShortToast(String msg, boolean isSuccess) {
    // Blank messages are dropped instead of showing an empty toast; isSuccess picks the success or
    // failure icon.
    if (!StringUtils.isBlank(msg)) {
      ToastUtil.showShort(this, msg,
          isSuccess ? R.mipmap.icon_success : R.mipmap.icon_fail);
    }
  }

  @Override public void showCopyDialog(String title, String message) {
    // Touching outside does not close this dialog. Its single button runs copyProcess, which
    // copies the message and opens the share chooser, and then dismisses the dialog.
    new NormalAlertDialog.Builder(this)
        .setTitleText(title)
        .setTitleColor(Color.parseColor("#3F51B5"))
        .setTitleLoaction(NormalAlertDialog.Builder.Loaction.CENTER)
        .setContentText(message)
        .setContentLoaction(NormalAlertDialog.Builder.Loaction.LEFT)
        .setCanceledOnTouchOutside(false)
        .setBtnText("复制")
        .setOnBtnClick(new NormalAlertDialog.onBtnClickListener() {
          @Override public void onBtnClick(NormalAlertDialog dialog, View v) {
            mPresenter.copyProcess();
            dialog.dismiss();
          }
        }).build().show();
  }

  @Override public BaseActivity getMyActivity() {
    return this;
  }

  @Override public SharePictureAdapter getAdapter() {
    // Returns null until setAdapter has run, and the presenter checks for that.
    if (adapter != null) {
      return adapter;
    }
    return null;
  }

  @OnClick({ R.id.actionbar_back, R.id.actionbar_confirm }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.actionbar_back:
        // This avoids calling finish a second time when the screen is already closing.
        if (!getMyActivity().isFinishing()) {
          getMyActivity().finish();
        }
        break;
      case R.id.actionbar_confirm:
        mPresenter.shareProcess();
        break;
      default:
        break;
    }
  }

  /**
   * fileInfos must be Serializable and hold ShareImagesBean items, because the presenter casts the
   * extra back to an ArrayList of them. shareMsg is passed through SetDataUtils.checkEmptData
   * before it is stored.
   */
  public static void goInto(Activity activity, List fileInfos, String id, String shareMsg) {
    Intent intent = new Intent(activity, SharePictureActivity.class);
    intent.putExtra("FileInfo", (Serializable) fileInfos);
    intent.putExtra("ID", id);
    intent.putExtra("SHARE_MSG", SetDataUtils.checkEmptData(shareMsg));
    activity.startActivity(intent);
  }
}
