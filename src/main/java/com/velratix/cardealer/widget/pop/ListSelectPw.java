/*
 * Shows ISelectEntity rows in a white, vertical RecyclerView that is the popup's root view,
 * through a ListSelectPwAdapter created with an empty list. Rows reach the adapter in two steps:
 * setDataList only stores the list, and initViewAndData passes it to the adapter. Selection state
 * lives in the entities' own select flags, not in this class: setSelected rewrites the flag on
 * every row by id, and getSelected and isSelected scan for the first row whose flag is set.
 */
package com.velratix.cardealer.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.adapter.ListSelectPwAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down single-choice list. A tap selects the row (and clears the others), closes the popup
 * and then calls the item click listener. Subclasses supply the rows with setDataList in
 * initViewAndData, before calling super.
 */
public class ListSelectPw extends BasePopupWindowManager {

    /**
     * Contract for one row; getId is the key setSelected matches on, so two rows sharing an id are
     * both flagged by one call.
     */
    public interface ISelectEntity {
        String getTitle();

        boolean isSelect();

        void setSelect(boolean select);

        int getId();

        int getType();
    }

    /**
     * A value range; -1 is an open bound.
     */
    public static class ResultParams {
        public int low;
        public int high;

        public ResultParams(int low, int high) {
            this.low = low;
            this.high = high;
        }
    }

    /**
     * Plain holder: title, id and the select flag can change after construction, but the type
     * cannot.
     */
    public static class ImplSelectEntity implements ISelectEntity {
        private String title;
        private boolean select;
        private int id;
        private final int type;

        public ImplSelectEntity(String title, boolean select, int id, int type) {
            this.title = title;
            this.select = select;
            this.id = id;
            this.type = type;
        }

        public ImplSelectEntity(String title, int id, int type) {
            this(title, false, id, type);
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public boolean isSelect() {
            return select;
        }

        @Override
        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * A city choice; the title is the city.
     */
    public static class LocationSelectImpl extends ImplSelectEntity {
        private final String province;

        public LocationSelectImpl(String city, String province, boolean select, int id, int type) {
            super(city, select, id, type);
            this.province = province;
        }

        public LocationSelectImpl(String city, String province, int id, int type) {
            this(city, province, false, id, type);
        }

        /**
         * The city is the stored title, so setTitle also changes what getCity returns.
         */
        public String getCity() {
            return getTitle();
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Created in initRootView; getSelected, setSelected and initViewAndData all dereference it, so
     * they assume the root view has already been built.
     */
    private ListSelectPwAdapter mAdapter;
    /**
     * Held only so that initViewAndData can hand it to the adapter; it stays null if setDataList
     * is never called.
     */
    private List<ISelectEntity> mDataList;
    private BaseQuickAdapter.OnItemClickListener mItemClickListener;

    public ListSelectPw(Context context) {
        super(context);
    }

    @Override
    protected View initRootView() {
        RecyclerView list = new RecyclerView(mContext);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ListSelectPwAdapter(new ArrayList<>());
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The flags are updated before the popup closes and before the caller's listener runs,
            // so a listener that calls getSelected already sees the tapped row.
            setSelected(mAdapter.getData().get(position).getId());
            dissmiss();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(adapter, view, position);
            }
        });
        return list;
    }

    @Override
    protected void setMore(PopupWindow popupWindow) {
        setHeadMode();
    }

    protected void setDataList(List<ISelectEntity> list) {
        mDataList = list;
    }

    @Override
    protected void initViewAndData() {
        // With no list stored, the adapter keeps the empty list it was created with.
        if (mDataList != null) {
            mAdapter.setNewData(mDataList);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public boolean isSelected() {
        return getSelected() != null;
    }

    /**
     * Returns the earliest flagged row when several are flagged (rows can be built with select
     * true), and null when none is flagged or the list is empty.
     */
    public ISelectEntity getSelected() {
        for (ISelectEntity entity : mAdapter.getData()) {
            if (entity.isSelect()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Selects the row with this id and clears the others; an unknown id clears all.
     */
    public void setSelected(int id) {
        // Example: with rows of ids 0 to 5, a call with 3 sets only the fourth row's flag; the
        // full notifyDataSetChanged redraws every row, so the previously flagged one updates too.
        for (ISelectEntity entity : mAdapter.getData()) {
            entity.setSelect(entity.getId() == id);
        }
        mAdapter.notifyDataSetChanged();
    }
}
