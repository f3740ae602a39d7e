/*
 * Shows a side filter panel whose rows depend on the type set through setType before show. On
 * show, the rows for that type come from a per-type SparseArray cache or are built by
 * initLoadData, which for every type but city also fetches a tag group through TaskLayer and
 * appends it when it arrives. setFilter marks the entries that match an existing filter, but only
 * once that type's list is cached. Tag taps go to FilterListener.onTagClick, the reset button goes
 * to onReset, and the confirm button only dismisses.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.FilterItemAdapter;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.pop.ListSelectPw.ISelectEntity;
import com.velratix.cardealer.widget.pop.ListSelectPw.ImplSelectEntity;
import com.velratix.cardealer.widget.pop.ListSelectPw.LocationSelectImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends CommonDialog {

    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Holds the current list of TitleItem and TagItem rows; their getItemType values, 0 and 1,
     * tell the two row kinds apart.
     */
    private FilterItemAdapter mItemAdapter;
    /**
     * Selects which rows initLoadData builds and which cache slot show reads; it holds one of the
     * FilerType constants and is 0, the price type, until setType is called.
     */
    private int mType;
    /**
     * Row lists cached by type. A list is stored only once it is complete: at once for city, and
     * after a successful tag request otherwise. setFilter edits these cached lists in place.
     */
    private SparseArray<List<MultiItemEntity>> mSparseArray;
    @BindView(R.id.progress)
    View mProgress;
    private TaskLayer mLayer;
    /**
     * The pending tag request; it is disposed before a new one starts.
     */
    private Disposable mSubscribe;
    private boolean mIsLoading;
    private FilterListener mFilterListener;

    public FilterDialog(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_filter, null);
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        dialog.setScreenWidthScaleFullHeight(0.8f);
        dialog.setSize(-1, -1);
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        hideBottomBtns(true);
        // The adapter and, below, the cache are created here; show and setFilter use both without
        // null checks, so this setup has to have run before either.
        mItemAdapter = new FilterItemAdapter(null);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.setAdapter(mItemAdapter);

        // A tag tap reads the ISelectEntity stored as the tag of the tapped view's first child and
        // passes it on; without a listener the tap does nothing.
        mItemAdapter.setTagListener((view, position, parent) -> {
            if (mFilterListener != null) {
                ISelectEntity tag = (ISelectEntity) ((ViewGroup) view).getChildAt(0).getTag();
                mFilterListener.onTagClick(tag);
            }
            return false;
        });
        mSparseArray = new SparseArray<>();
    }

    @OnClick({R.id.btn_reset, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset: {
                if (mFilterListener != null) {
                    // Reset only notifies the listener; the cached rows are left as they are here.
                    mFilterListener.onReset();
                }
                break;
            }
            case R.id.btn_sure: {
                // Confirm closes the dialog with no callback; choices were already passed on as
                // tag taps.
                dismiss();
                break;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // A type seen before reuses its cached rows, along with any selection state setFilter
        // wrote into them, and makes no new request.
        if (mSparseArray.get(mType) == null) {
            initLoadData();
        } else {
            mItemAdapter.setNewData(mSparseArray.get(mType));
        }
    }

    /**
     * Builds rows for mType in a fixed order. Brand gets plate number, city, brand and tags. City
     * gets city, brand, price and year with no tags. Year gets city, brand, price and tags. Price,
     * the tag type and any other value get city, brand, price, year and tags.
     */
    private void initLoadData() {
        // Clearing first keeps the previous type's rows off screen while the tags load.
        mItemAdapter.setNewData(null);
        List<MultiItemEntity> itemList = new ArrayList<>();
        if (FilerType.TYPE_BRAND == mType) {
            itemList.add(new TitleItem("车牌号"));
            // Placeholder entries use id -1; setFilter writes the same id back when no brand is
            // set.
            itemList.add(new TagItem(FilerType.TYPE_PLATE_NUMBER, new ImplSelectEntity("搜索车牌号", -1, FilerType.TYPE_PLATE_NUMBER)));
        }
        itemList.add(new TitleItem("地区"));
        itemList.add(new TagItem(FilerType.TYPE_CITY, new LocationSelectImpl("点击选择", "", -1, FilerType.TYPE_CITY)));
        itemList.add(new TitleItem("品牌"));
        itemList.add(new TagItem(FilerType.TYPE_BRAND, new ImplSelectEntity("点击选择", -1, FilerType.TYPE_BRAND)));
        if (FilerType.TYPE_BRAND != mType) {
            itemList.add(new TitleItem("价格"));
            // Entry ids 0 to 5 are what setTargetSelected compares with the filter's price id, and
            // id 0 starts out selected; the year group below follows the same scheme.
            itemList.add(new TagItem(FilerType.TYPE_PRICE, new ImplSelectEntity("全部", true, 0, FilerType.TYPE_PRICE),
                    new ImplSelectEntity("5万以下", false, 1, FilerType.TYPE_PRICE),
                    new ImplSelectEntity("5-10万", false, 2, FilerType.TYPE_PRICE),
                    new ImplSelectEntity("10-15万", false, 3, FilerType.TYPE_PRICE),
                    new ImplSelectEntity("15-20万", false, 4, FilerType.TYPE_PRICE),
                    new ImplSelectEntity("20万以上", false, 5, FilerType.TYPE_PRICE)));
        }
        if (FilerType.TYPE_YEAR != mType && FilerType.TYPE_BRAND != mType) {
            itemList.add(new TitleItem("车龄"));
            itemList.add(new TagItem(FilerType.TYPE_YEAR, new ImplSelectEntity("全部", true, 0, FilerType.TYPE_YEAR),
                    new ImplSelectEntity("1年以内", false, 1, FilerType.TYPE_YEAR),
                    new ImplSelectEntity("1-3年", false, 2, FilerType.TYPE_YEAR),
                    new ImplSelectEntity("3-5年", false, 3, FilerType.TYPE_YEAR),
                    new ImplSelectEntity("5-10年", false, 4, FilerType.TYPE_YEAR),
                    new ImplSelectEntity("10年以上", false, 5, FilerType.TYPE_YEAR)));
        }
        // City lists take no tag group, so they are cached and shown at once.
        if (FilerType.TYPE_CITY == mType) {
            mSparseArray.put(mType, itemList);
            mItemAdapter.setNewData(itemList);
            return;
        }
        // Created on first need and reused by later requests.
        if (mLayer == null) {
            mLayer = new TaskLayer();
        }
        Observable<List<ISelectEntity>> observable = null;
        // Year uses getNewCarTagOnSearch and brand uses getDisposeCarTagOnSearch. Price, the tag
        // type and any other value use getOldCarTagOnSearch. City never reaches this switch.
        switch (mType) {
            case FilerType.TYPE_PRICE:
                observable = mLayer.getOldCarTagOnSearch();
                break;
            case FilerType.TYPE_YEAR:
                observable = mLayer.getNewCarTagOnSearch();
                break;
            case FilerType.TYPE_FIRE:
                observable = mLayer.getOldCarTagOnSearch();
                break;
            case FilerType.TYPE_BRAND:
                observable = mLayer.getDisposeCarTagOnSearch();
                break;
            default:
                observable = mLayer.getOldCarTagOnSearch();
                break;
        }

        // The progress view stays visible until one of the two callbacks runs.
        setIsLoading(true);
        // Disposing the previous request means its type's list is never cached, so that type is
        // built again on its next show.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // Capturing the type lets a late response be stored under the type it was made for, even
        // after setType has changed mType.
        final int type = mType;
        // After io2main, each emitted tag list is flattened and gathered by toList into a single
        // list. One of the two callbacks then runs once, with all tags or with the error.
        mSubscribe = observable
                .compose(RxUtils.io2main())
                .flatMap(Observable::fromIterable)
                .toList()
                .subscribe(list -> {
                    itemList.add(new TitleItem("标签"));
                    itemList.add(new TagItem(FilerType.TYPE_FIRE, list));
                    // The list is cached under the type the request was made for. On error
                    // nothing is cached, so the next show() requests the tags again.
                    mSparseArray.put(type, itemList);
                    // The rows are shown only if the dialog still has the same type; otherwise
                    // they stay cached for that type's next show.
                    if (type == mType) {
                        mItemAdapter.setNewData(itemList);
                    }
                    setIsLoading(false);
                }, throwable -> {
                    // On error, the rows built so far are still shown for the current type,
                    // without a tag group.
                    if (type == mType) {
                        mItemAdapter.setNewData(itemList);
                    }
                    setIsLoading(false);
                });

    }

    /**
     * 设置进入时的筛选
     */
    public void setFilter(IPlatformCarSourceContract.Filter filter) {
        if (filter == null) {
            return;
        }
        // Needs the cached list for mType. While the first load is still running, or after it
        // failed, the filter is dropped.
        if (mSparseArray.get(mType) == null) {
            return;
        }
        LogUtils.v(filter.toString());
        List<MultiItemEntity> itemList = mSparseArray.get(mType);
        ImplSelectEntity entity;
        for (MultiItemEntity itemEntity : itemList) {
            if (itemEntity instanceof TagItem) {
                TagItem item = (TagItem) itemEntity;
                // Each group is changed in place inside the cached list, so the change also
                // appears on later shows.
                switch (item.mType) {
                    case FilerType.TYPE_PRICE: {
                        setTargetSelected(item, filter.getPriceId());
                        break;
                    }
                    case FilerType.TYPE_YEAR: {
                        setTargetSelected(item, filter.getYearId());
                        break;
                    }
                    case FilerType.TYPE_CITY: {
                        // The city group holds the placeholder plus at most one chosen city at
                        // index 0. Size 1 means nothing is chosen; size 2 means an earlier city
                        // sits before the placeholder and is removed. A locate id of 0 leaves only
                        // the placeholder, which clears the choice.
                        if (item.list.size() == 1) {
                            if (filter.getLocateId() != 0) {
                                item.list.add(0, new LocationSelectImpl(filter.getCityName(), filter.getProvinceName(), true, filter.getLocateId(), FilerType.TYPE_CITY));
                            }
                        } else if (item.list.size() == 2) {
                            item.list.remove(0);
                            if (filter.getLocateId() != 0) {
                                item.list.add(0, new LocationSelectImpl(filter.getCityName(), filter.getProvinceName(), true, filter.getLocateId(), FilerType.TYPE_CITY));
                            }
                        }
                        break;
                    }
                    case FilerType.TYPE_BRAND: {
                        entity = (ImplSelectEntity) item.list.get(0);
                        // Brand ids 0 and -1 both mean no brand; either one restores the
                        // placeholder with id -1.
                        if (filter.getBrandId() == 0 || filter.getBrandId() == -1) {
                            entity.setSelect(false);
                            entity.setId(-1);
                            entity.setTitle("点击选择");
                        } else {
                            entity.setSelect(true);
                            entity.setId(filter.getBrandId());
                            entity.setTitle(filter.getBrandName());
                        }
                        break;
                    }
                    case FilerType.TYPE_PLATE_NUMBER: {
                        entity = (ImplSelectEntity) item.list.get(0);
                        // An empty car number restores the placeholder title and clears the
                        // selection.
                        if (StringUtils.isEmpty(filter.getCarNumber())) {
                            entity.setTitle("搜索车牌号");
                            entity.setSelect(false);
                        } else {
                            entity.setTitle(filter.getCarNumber());
                            entity.setSelect(true);
                        }
                        break;
                    }
                    case FilerType.TYPE_FIRE: {
                        setTargetSelected(item, filter.getTagId());
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // A full refresh, since any group may have changed.
        mItemAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each entry selected exactly when its id equals id. For the price group, id 2 selects
     * only the third entry. An id that matches nothing clears the whole group, including the id-0
     * entry.
     */
    private void setTargetSelected(TagItem itemEntity, int id) {
        for (ISelectEntity selectEntity : itemEntity.list) {
            selectEntity.setSelect(selectEntity.getId() == id);
        }
    }

    public void setFilterListener(FilterListener listener) {
        mFilterListener = listener;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The progress view is shown while loading and removed from layout with GONE otherwise.
     */
    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public interface FilterListener {
        void onTagClick(ISelectEntity selectEntity);

        void onReset();
    }

    /**
     * Source-retained int constants. They key the cache and TagItem.mType, and initLoadData and
     * setFilter branch on them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilerType {
        int TYPE_PRICE = 0;
        int TYPE_YEAR = 1;
        int TYPE_CITY = 2;
        int TYPE_BRAND = 3;
        int TYPE_FIRE = 4;
        int TYPE_PLATE_NUMBER = 5;
    }

    /**
     * One row of selectable entries, all of a single FilerType; setFilter updates entries through
     * list.
     */
    public class TagItem implements MultiItemEntity {
        public List<ISelectEntity> list;
        public int mType;

        /**
         * Copies the entries into a new mutable list, which stays empty when none are given; the
         * city case in setFilter needs it mutable to insert and remove.
         */
        public TagItem(int type, ISelectEntity... array) {
            mType = type;
            list = new ArrayList<>();
            if (array != null && array.length > 0) {
                for (ISelectEntity selectEntity : array) {
                    list.add(selectEntity);
                }
            }
        }

        /**
         * Keeps the given list itself, as the tag group built from the request result does.
         */
        public TagItem(int type, List<ISelectEntity> list) {
            mType = type;
            this.list = list;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("TagItem{");
            sb.append("mType=").append(mType);
            sb.append(", list=").append(list);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public int getItemType() {
            // Item type 1 marks a tag row; TitleItem returns 0.
            return 1;
        }
    }

    /**
     * A section heading row, always placed just before the TagItem it names.
     */
    public class TitleItem implements MultiItemEntity {
        public String text;

        public TitleItem(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("TitleItem{");
            sb.append("text='").append(text).append('\'');
            sb.append('}');
            return sb.toString();
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
