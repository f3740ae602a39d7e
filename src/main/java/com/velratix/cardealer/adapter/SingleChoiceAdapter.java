/*
 * Wraps plain items in SingleChoiceData so that at most one row is marked selected, and tracks
 * that row by its index in lastSelPos. Selection comes either from a row click, wired in convert,
 * or from setItemSelected. Both go through handleItemSelected, which flags the new item, clears
 * the old one through cancelLastItemSelection and then tells the listener. Views on screen are
 * toggled directly, while rows that are not laid out are refreshed with notifyItemChanged so the
 * next bind reads the flag. Subclasses bind their own content in singleConvert and name the view
 * that shows the selected state.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleChoiceAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<SingleChoiceAdapter.SingleChoiceData<T>, K> {

    /**
     * Index of the selected row in getData(), or -1 when none. Nothing here shifts it when items
     * are inserted or removed.
     */
    private int lastSelPos = -1;
    private OnItemSelectListener<T> onItemSelectListener;

    public SingleChoiceAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<SingleChoiceData<T>>());
    }

    private SingleChoiceAdapter(int layoutResId, List<SingleChoiceData<T>> data) {
        super(layoutResId, data);
    }

    private SingleChoiceAdapter(List<SingleChoiceData<T>> data) {
        super(data);
    }

    protected abstract void singleConvert(K helper, T item);

    /**
     * the view that shows the selected state. this view may like a button..
     *
     * @return value like '{@code R.id.choiceButton}'
     */
    protected abstract int getSelectableViewId();

    @Override
    protected void convert(final K helper, final SingleChoiceData<T> item) {
        helper.getView(getSelectableViewId()).setSelected(item.isSelected());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so a row that has moved since binding reports its current index.
                handleItemSelected(helper.getAdapterPosition(),
                        helper.getView(getSelectableViewId()), item);
            }
        });
        singleConvert(helper, item.getData());
    }

    /**
     * set item selected and scroll to show..
     *
     * @param pos index
     */
    public void setItemSelectedAndScrollTo(int pos) {
        setItemSelected(pos);
        if (pos >= 0 && pos < getData().size()) {
            getRecyclerView().scrollToPosition(pos);
        }
    }

    /**
     * set item selected by position.
     *
     * @param pos index
     */
    public void setItemSelected(int pos) {
        if (pos >= 0 && pos < getData().size()) {
            View viewByPosition = getViewByPosition(pos, getSelectableViewId());
            handleItemSelected(pos, viewByPosition, getData().get(pos));
            // No view means the row is not laid out, so it is rebound to pick up the selected
            // flag.
            if (viewByPosition == null) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * deal actual item selection
     *
     * @param pos
     * @param selectView
     * @param data
     */
    private void handleItemSelected(int pos, View selectView, SingleChoiceData<T> data) {
        data.setSelected(true);
        if (selectView != null) {
            selectView.setSelected(true);
        }
        // Picking the row that is already selected keeps it selected and fires no callback.
        if (pos == lastSelPos) {
            return;
        }
        // This must run before lastSelPos is updated, because it clears the row at the old index.
        cancelLastItemSelection(true);
        lastSelPos = pos;
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelected(selectView, data.getData());
        }
    }

    /**
     * cancel the last selected one.
     */
    private void cancelLastItemSelection(boolean singleTouch) {
        if (lastSelPos == -1)
            return;
        getData().get(lastSelPos).setSelected(false);
        View viewByPosition = getViewByPosition(lastSelPos, getSelectableViewId());
        if (viewByPosition != null) {
            viewByPosition.setSelected(false);
        } else {
            notifyItemChanged(lastSelPos);
        }
        //if click action happen.
        if (singleTouch) {
            // Only a selection change reports the cancel. Replacing the data passes false and
            // stays silent.
            if (onItemSelectListener != null) {
                onItemSelectListener.onCancelSelected(viewByPosition, getData().get(lastSelPos).getData());
            }
        }
    }

    /**
     * set new list data to this adapter and map to single choice data.
     *
     * @param data
     */
    public void setSingleChoiceData(List<T> data) {
        // The previous selection is cleared on the old list while lastSelPos still indexes it. The
        // index is then reset before the new wrapped items arrive unselected.
        cancelLastItemSelection(false);
        clearSelectedCache();
        setNewData(wrapData(data));
    }

    public void clearSelectedCache() {
        lastSelPos = -1;
    }

    /**
     * wrap data to single choice data.
     *
     * @param srcData origin data
     * @return wrapped data
     */
    public List<SingleChoiceData<T>> wrapData(List<T> srcData) {
        List<SingleChoiceData<T>> retData = new ArrayList<>();
        for (int i = 0; i < srcData.size(); i++) {
            retData.add(new SingleChoiceData<>(srcData.get(i)));
        }
        return retData;
    }

    /**
     * get selected data.
     *
     * @return selected T
     */
    public T getSelectedData() {
        // The range check also covers a list that shrank after the selection was made; for
        // example, lastSelPos 4 with 3 items returns null.
        if (lastSelPos >= 0 && lastSelPos < getData().size()) {
            return getData().get(lastSelPos).getData();
        } else {
            return null;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener<T> onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public static class SingleChoiceData<T> {

        private boolean isSelected = false;
        private T data;

        public SingleChoiceData(T data) {
            this.data = data;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public T getData() {
            return data;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * selection result listener
     *
     * @param <T>
     */
    public interface OnItemSelectListener<T> {

        void onSelected(View realView, T data);

        void onCancelSelected(View realView, T data);

    }

}
