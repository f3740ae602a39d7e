/*
 * Base screen for choosing an item from a hierarchy of up to three levels. Level one is shown in a
 * RecyclerView with an optional letter index. Levels two and three open in dialogs that subclasses
 * build through the hook methods. init asks the presenter for level one, and the presenter answers
 * through setLevelOneList and setLetterData. Tapping a level-one item marks it as the single
 * selected item and hands it to the presenter, which replies through setLevelTwoList.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.DynamicQuickIndex;
import com.velratix.cardealer.widget.QuickIndex;
import com.velratix.cardealer.widget.dialog.AbsLevelDialog;

import java.util.List;

public abstract class AbsMultilevelChooseActivity<T extends MultilevelChooseContract.IChooseEntity> extends BaseMVPActivity<MultilevelChooseContract.IPresenter<T>>
        implements MultilevelChooseContract.IView<T> {

    @BindView(R.id.first_rly)
    RecyclerView first_rly;
    @BindView(R.id.quickindex)
    DynamicQuickIndex quickindex;
    @BindView(R.id.letter_tv)
    TextView letter_tv;

    private BaseListAdapter<T> mAdapter;
    private LinearLayoutManager mManager;
    /**
     * The level-one item currently marked selected. Only this one item carries the selected flag,
     * so the previous item is cleared before a new one is chosen.
     */
    private T mOne;
    private String[] mLetterData;
    /**
     * The list passed to the adapter, kept so the letter index can map a letter to a position. It
     * stays null until setLevelOneList runs.
     */
    private List<T> mData;
    /**
     * Built on the first data for their level, then reused with new data after that.
     */
    private AbsLevelDialog<T> mTwoDialog, mThreeDialog;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_multilevel_choise;
    }

    @Override
    protected void init() {
        mAdapter = initAdapter();
        mManager = new LinearLayoutManager(this);
        first_rly.setLayoutManager(mManager);
        first_rly.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mOne != null) {
                    mOne.setIsSelected(false);
                    int i = mAdapter.getData().indexOf(mOne);
                    mAdapter.notifyItemChanged(i);
                }
                mOne = mAdapter.getData().get(position);
                mOne.setIsSelected(true);
                mAdapter.notifyItemChanged(position);
                // Any open level-three dialog belonged to the previous level-one choice, so it is
                // closed before new children are requested.
                dismissThreeDialog();
                getPresenter().onClickLevelOneItem(mOne);
            }
        });

        // Asks for level one with an empty predicate string. reshow repeats exactly this request.
        getPresenter().requestLevelOneList("");
    }

    public void reshow() {
        getPresenter().requestLevelOneList("");
    }

    @Override
    public void setLetterData(String[] data) {
        mLetterData = data;

        // A null letter array hides the index entirely.
        if (mLetterData != null) {
            quickindex.setVisibility(View.VISIBLE);
            quickindex.setLetters(getLetterData());
            quickindex.setOnLetterUpdateListener(new QuickIndex.OnLetterUpdateListener() {
                @Override
                public void onLetterUpdate(String letter) {
                    //将快速索引的文本传入quickIndex的onLetterUpdate方法，就能通过文本获取集合位置
                    int size = mData.size();
                    for (int i = 0; i < size; i++) {
                        // 找到item条目的首字母，Adapter是根据list填充的数据,list有位置信息
                        T entity = mData.get(i);
                        String firstChar = entity.getFirstChar();
                        // 首字母与所选字母相同时，快速定位到该条目
                        if (firstChar.equalsIgnoreCase(letter)) {
                            mManager.scrollToPositionWithOffset(i, 0);
                            //将该条目滚动到顶部
                            break;
                        }
                    }
                    //在中间显示当前选中的字母
                    letter_tv.setText(letter);
                    letter_tv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTouchUp() {
                    // The centre letter shows only while the finger is on the index.
                    letter_tv.setVisibility(View.GONE);
                }
            });
        } else {
            quickindex.setVisibility(View.GONE);
        }
    }

    private String[] getLetterData() {
        return mLetterData;
    }

    @Override
    public void setLevelOneList(List<T> data) {
        mData = data;
        mAdapter.setNewData(data);
    }

    @Override
    public void setLevelTwoList(List<T> data) {
        // show is called on whatever initLevelTwoDialog returns, so a subclass whose presenter
        // sends level-two data must override that hook.
        if (mTwoDialog == null) {
            mTwoDialog = initLevelTwoDialog(data);
        } else {
            mTwoDialog.setNewData(data);
        }
        mTwoDialog.show();
    }

    @Override
    public void setLevelThreeList(List<T> data) {
        if (mThreeDialog == null) {
            mThreeDialog = initLevelThreeDialog(data);
        } else {
            mThreeDialog.setNewData(data);
        }
        mThreeDialog.show();
    }

    /**
     * Supplies the adapter for level one. The click handling in init relies on it.
     */
    protected abstract BaseListAdapter<T> initAdapter();

    /**
     * Returns null by default. Subclasses with a second level override this to build the dialog
     * from the first data set.
     */
    protected AbsLevelDialog<T> initLevelTwoDialog(List<T> list) {
        return null;
    }

    protected AbsLevelDialog<T> initLevelThreeDialog(List<T> list) {
        return null;
    }

    public void dismissTwoDialog() {
        if(mTwoDialog != null && mTwoDialog.isShowing()) {
            mTwoDialog.dismiss();
        }
    }

    public void dismissThreeDialog() {
        if(mThreeDialog != null && mThreeDialog.isShowing()) {
            mThreeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still on screen so none outlives the activity's window.
        dismissTwoDialog();
        dismissThreeDialog();
    }
}
