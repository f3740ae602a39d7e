/*
 * Lets the user pick one option for each vehicle-condition group in an expandable list loaded from
 * CarTypeLayer. The first show starts the load, and later shows reuse the list because perShow
 * returns once the adapter exists. If a match string was set before loading, options whose text it
 * contains are selected before the list is built. Taps keep one selected option per group,
 * getSelectItems collects those picks, and dismiss cancels any load still running.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.privalio.gz.common.net.ExceptionHandler;
import cn.privalio.gz.common.utils.ScreenUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ExpandListViewAdapter;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.modelLayer.CarTypeLayer;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.FullExpandableListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ConditionDialog extends CommonDialog {


  @BindView(R.id.fe_list)
  FullExpandableListView mFeList;
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;

  private final CarTypeLayer mLayer = new CarTypeLayer();
  private Disposable mSubscribe;
  private List<Child> mChildren;
  /**
   * Stays null until a load succeeds; perShow treats a non-null value as already loaded, so a
   * failed load is retried on the next show.
   */
  private ExpandListViewAdapter adapter;
  /**
   * Only applied while loading, so it must be set before the first show to have any effect.
   */
  private String mMatchString;

  public ConditionDialog(Context context, FragmentManager manager) {
    super(context, manager);
  }

  @Override
  protected View initView(Context context) {
    return LayoutInflater.from(context).inflate(R.layout.dialog_condition, null);
  }

  @Override
  protected void setMore(BaseDialog dialog) {
    // Width is 90% of the screen, e.g. (int) 972.0 = 972 pixels on a 1080-pixel-wide screen.
    dialog.setSize((int) (ScreenUtils.getScreenWidth() * 0.9), -2);
    dialog.setTitleText("请选择车况描述");
    dialog.isHideTitle(false);
    hideLeftBtn(false);
    hideRightBtn(false);
    setCancelable(true);
    setLeftBtnText("取消");
    setRightBtnText("确定");
  }

  @Override
  protected void perShow() {
    if (adapter != null) {
      return;
    }
    mSubscribe = mLayer.getPreciseEnumInfo()
            .doOnNext(children -> {
              if (!StringUtils.isEmpty(mMatchString)) {
                matchString(children);
              }
            }).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> mProgressBar.setVisibility(View.VISIBLE))
            .subscribe(children -> {
              ConditionDialog.this.mChildren = children;
              mProgressBar.setVisibility(View.GONE);
              ConditionDialog.this.mFeList.setVisibility(View.VISIBLE);
              ConditionDialog.this.initExpandList(children);
            }, throwable -> {
              throwable.printStackTrace();
              ExceptionHandler.handle(throwable);
              // The error can arrive after the dialog has closed, so it only dismisses while still
              // showing.
              if (getCoreDialog().isShowing()) {
                dismiss();
              }
            });

  }

  private void initExpandList(List<Child> children) {
    adapter = new ExpandListViewAdapter(children, getContext());
    mFeList.setAdapter(adapter);
    mFeList.setGroupIndicator(null);

    adapter.setAdapterListener(new ExpandListViewAdapter.MyAdapterListener() {
      @Override
      public void adapterListener(View v, int groupPosition, int childPosition) {
        // Only taps on views tagged with a ChildItem change a selection; any other tag is ignored.
        Object tag = v.getTag(R.id.id_tag);
        if (tag instanceof ChildItem) {
          ChildItem item = (ChildItem) tag;
          // group 5 stores the item's info text instead of its level
          if (5 == groupPosition) {
            ConditionDialog.this.mChildren.get(groupPosition).setLevel(item.getInfo());
          } else {
            ConditionDialog.this.mChildren.get(groupPosition).setLevel(item.getLevel());
          }
          // Clearing every item in the group and then selecting the tapped one keeps exactly one
          // selection per group.
          List<ChildItem> childItems = ConditionDialog.this.mChildren.get(groupPosition).getChildItems();
          for (ChildItem childItem : childItems) {
            childItem.setSelect(false);
          }
          item.setSelect(true);
          adapter.notifyDataSetChanged();
          adapter.expandOnlyOne(groupPosition, mFeList);
        }
      }

    });

  }

  /**
   * For each group, the first selected item is wrapped in a new Child with the group's title, a
   * one-item list and 0. Groups with no selection are left out, and a null mChildren gives an
   * empty list.
   */
  public List<Child> getSelectItems() {
    List<Child> list = new ArrayList<>();
    if (mChildren != null) {
      for (Child children : mChildren) {
        List<ChildItem> childItems = children.getChildItems();
        for (ChildItem childItem : childItems) {
          if (childItem.isSelect()) {
            List<ChildItem> items = new ArrayList<>();
            items.add(childItem);
            list.add(new Child(children.getTitle(), items, 0));
            break;
          }
        }

      }

    }
    return list;
  }

  public void setMatchString(String matchString) {
    mMatchString = matchString;
  }


  /**
   * Uses plain substring checks: a group is looked at only if the match string contains its title.
   * Its first option whose info text is also contained is selected, and that option's level is
   * copied to the group. For the item named 车身颜色 the info text is used as the level instead.
   * Selections made earlier are not cleared.
   */
  private void matchString(List<Child> children) {

    for (Child child : children) {
      if (mMatchString.contains(child.getTitle())) {
        List<ChildItem> childItems = child.getChildItems();
        for (ChildItem childItem : childItems) {
          if (mMatchString.contains(childItem.getInfo())) {
            childItem.setSelect(true);
            String level = childItem.getLevel();
            if ("车身颜色".equals(childItem.getItem())) {
              level = childItem.getInfo();
            }
            child.setLevel(level);
            break;
          }
        }
      }
    }

  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Unsubscribing after closing stops a running load from later updating the closed dialog's
    // views.
    RxUtils.unSub(mSubscribe);
  }
}
