/*
 * Abstract side dialog for picking an item through up to three levels of lists, driven by a
 * presenter that the subclass supplies through initPresenter. The presenter is initialised in the
 * constructor. The first show builds the single RecyclerView with the subclass's adapter and asks
 * for the level-one list; later shows call the presenter's reshow instead. Each level replaces the
 * adapter's rows, the letter index jumps within the level-one list, and a final choice from
 * setOnClickResultData goes to the OnResultListener.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.function.SpacesItemDecoration;
import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.DynamicQuickIndex;
import com.velratix.cardealer.widget.QuickIndex;

import java.util.List;

public abstract class MultilevelChooseDialog<T extends MultilevelChooseContract.IChooseEntity> extends CommonDialog
        implements MultilevelChooseContract.IView<T> {

    @BindView(R.id.quickindex)
    DynamicQuickIndex mQuickindex;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.first_rly)
    RecyclerView mFirstRly;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The item last tapped, kept so its selected flag can be cleared on the next tap.
     */
    private T mOne;
    private OnResultListener<T> mListener;
    private BaseListAdapter<T> mAdapter;
    /**
     * Set on the first show, so the list is wired up and the first request is made only once.
     */
    private boolean mIsInit;
    private LinearLayoutManager mManager;
    private String[] mLetterData;
    /**
     * Only the level-one list is stored here; the letter index searches it.
     */
    private List<T> mData;
    private Presenter<MultilevelChooseContract.IView> mPresenter;

    public MultilevelChooseDialog(Context context, FragmentManager manager) {
        super(context, manager);
        // initPresenter runs inside this base constructor, before the subclass's own field
        // initialisers, so it cannot rely on subclass fields being set.
        mPresenter = initPresenter();
        mPresenter.executeInit();
    }

    protected abstract Presenter<MultilevelChooseContract.IView> initPresenter();

    @Override
    protected View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_multilevel_choise, null);
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        dialog.setScreenWidthScaleFullHeight(0.8f);
        dialog.setSize(-1, -1);
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        hideBottomBtns(true);
    }

    @Override
    public void show() {
        super.show();
        if (!mIsInit) {
            mIsInit = true;
            mAdapter = initAdapter();
            mManager = new LinearLayoutManager(getContext());
            mFirstRly.setLayoutManager(mManager);
            mFirstRly.setAdapter(mAdapter);
            mFirstRly.addItemDecoration(new SpacesItemDecoration(1, AppUtils.getColor(R.color.dividerColor)));
            // A tap clears the previous item's flag and redraws its row, then marks and redraws
            // the tapped item and hands it to the presenter.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mOne != null) {
                    mOne.setIsSelected(false);
                    int indexOf = mAdapter.getData().indexOf(mOne);
                    mAdapter.notifyItemChanged(indexOf);
                }
                mOne = mAdapter.getData().get(position);
                mOne.setIsSelected(true);
                mAdapter.notifyItemChanged(position);
                getPresenter().onClickItem(mOne);
            });

            // Only reached on the first show; the list arrives later through setLevelOneList.
            getPresenter().requestLevelOneList("");
        } else {
            reshow();
        }
    }

    protected abstract BaseListAdapter<T> initAdapter();

    protected MultilevelChooseContract.IPresenter getPresenter() {
        return (MultilevelChooseContract.IPresenter) mPresenter;
    }

    @OnClick(2131296747)
    public void onViewClicked() {
        MultilevelChooseDialog.this.dismiss();
    }

    @Override
    public void setLevelOneList(List<T> list) {
        // Only this level is kept in mData for the letter index; levels two and three replace the
        // adapter's rows only.
        mData = list;
        mAdapter.setNewData(list);
    }

    @Override
    public void setLevelTwoList(List<T> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setLevelThreeList(List<T> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setLetterData(String[] letterData) {
        mLetterData = letterData;
        // With null letters the index view is hidden.
        if (letterData == null) {
            mQuickindex.setVisibility(View.GONE);
        } else {
            mQuickindex.setVisibility(View.VISIBLE);
            mQuickindex.setLetters(mLetterData);
            mQuickindex.setOnLetterUpdateListener(new QuickIndex.OnLetterUpdateListener() {
                @Override
                public void onLetterUpdate(String letter) {
                    // Scrolls the first item whose first char matches the letter, ignoring case,
                    // to the top. With letter "b" and the first B item at index 7, the list
                    // scrolls to 7 at offset 0. A letter with no match leaves the list where it
                    // is.
                    int size = mData.size();
                    for (int i = 0; i < size; i++) {
                        T temp = mData.get(i);
                        if (temp.getFirstChar().equalsIgnoreCase(letter)) {
                            mManager.scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }

                @Override
                public void onTouchUp() {

                }
            });
        }
    }

    protected void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Later shows go through the presenter's reshow rather than a new level-one request.
     */
    public void reshow() {
        getPresenter().reshow();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setOnClickResultData(T t) {
        // The final choice is dropped when no listener is set.
        if (mListener != null) {
            mListener.onResult(t);
        }
    }

    public void setResultListener(OnResultListener<T> listener) {
        mListener = listener;
    }

    public interface OnResultListener<T> {
        void onResult(T t);
    }
}
