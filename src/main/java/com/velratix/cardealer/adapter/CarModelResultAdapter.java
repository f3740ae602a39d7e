/*
 * Shows car models as a list of selectable text rows and tracks which single model ends up chosen.
 * setConfigData wraps each CarDiffModel in a ModelItem that holds a click flag, a pre-selected
 * flag and a selected flag. convert paints those flags onto a row and installs a tap handler,
 * while setPossibleModel, setSelectedModel and clearSelection rewrite the flags from outside. Each
 * flag change goes straight to the row view when it is on screen, or through notifyItemChanged
 * when it is not. After a change the listener hears onOneModelRemain or onMoreModelRemain, and
 * getSelectedModelId returns the chosen id.
 */
package com.velratix.cardealer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarDiffModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 车型配置适配器
 */
public class CarModelResultAdapter extends BaseQuickAdapter<CarModelResultAdapter.ModelItem, BaseViewHolder> {
    private int lastSelPos = -1;
    private OnOneModelRemainListener listener;

    private String selectedModelId = null;// 选中的modelId, 当且仅当只有一个剩余车型

    public CarModelResultAdapter() {
        super(R.layout.item_car_model_result, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModelItem item) {
        // Applying the item's flags on every bind keeps a recycled view from showing the state of
        // the row it last held.
        syncItemView(item, helper.getView(R.id.tv_content));

        helper.setText(R.id.tv_content, item.model.getModelName());
        helper.getView(R.id.tv_content).setOnClickListener(v -> {
            if (!(v instanceof TextView)) {
                return;
            }
            // 取消所有车型的选中状态
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isPreSelected = false;
                getData().get(i).isSelected = false;
                // getViewByPosition returns null for rows that are not on screen, so those rows
                // are marked changed and get restyled when they are next bound.
                View view = getViewByPosition(i, R.id.tv_content);
                if (view != null) {
                    syncItemView(getData().get(i), view);
                } else {
                    notifyItemChanged(i);
                }
            }

            item.isSelected = true;
            v.setSelected(true);

            // A tap counts as a user choice, so the listener gets fromUser true. For example,
            // tapping the third row records position 2 and that row's model id.
            lastSelPos = helper.getAdapterPosition();
            selectedModelId = item.model.getModelId();
            if (listener != null) {
                listener.onOneModelRemain(true);
            }
        });
    }

    /**
     * Maps the two flags onto view states: activated carries pre-selection and selected carries
     * the confirmed choice.
     */
    private void syncItemView(ModelItem modelItem, View itemView) {
        itemView.setActivated(modelItem.isPreSelected);
        itemView.setSelected(modelItem.isSelected);
    }

    /**
     * Resets every row to clickable with neither flag set, drops the chosen id, and tells the
     * listener that more than one model remains.
     */
    public void clearSelection() {
        selectedModelId = null;
        for (int i = 0; i < getData().size(); i++) {
            ModelItem modelItem = getData().get(i);
            modelItem.isSelected = false;
            modelItem.isPreSelected = false;
            modelItem.canClick = true;
            View view = getViewByPosition(i, R.id.tv_content);
            if (view != null) {
                syncItemView(modelItem, view);
            } else {
                notifyItemChanged(i);
            }
        }
        if (listener != null) {
            listener.onMoreModelRemain();
        }
    }

    /**
     * Replaces the whole list; each new item starts clickable and unselected, and selectedModelId
     * is not touched here.
     */
    public void setConfigData(List<CarDiffModel> modelData) {
        setNewData(wrapData(modelData));
    }

    private List<ModelItem> wrapData(List<CarDiffModel> data) {
        List<ModelItem> modelItemList = new ArrayList<>();
        for (CarDiffModel model : data) {
            modelItemList.add(new ModelItem(model));
        }
        return modelItemList;
    }

    /**
     * Narrows the rows to the model ids in possibleModelSet. Rows in the set become clickable;
     * with exactly one id that row is selected and its id stored, otherwise the rows are only
     * pre-selected. Rows outside the set are disabled and cleared. A set of two ids pre-selects
     * two rows and ends with selectedModelId null, and an empty set disables every row and reports
     * onMoreModelRemain.
     */
    public void setPossibleModel(Set<String> possibleModelSet) {
        lastSelPos = -1;
        for (int i = 0; i < getData().size(); i++) {
            ModelItem modelItem = getData().get(i);
            if (possibleModelSet.contains(modelItem.model.getModelId())) {
                modelItem.canClick = true;
                View view = getViewByPosition(i, R.id.tv_content);
                if (possibleModelSet.size() == 1) {
                    modelItem.isPreSelected = false;
                    modelItem.isSelected = true;
                    selectedModelId = modelItem.model.getModelId();
                } else {
                    modelItem.isPreSelected = true;
                    modelItem.isSelected = false;
                }
                if (view != null) {
                    syncItemView(modelItem, view);
                } else {
                    notifyItemChanged(i);
                }
            } else {
                modelItem.canClick = false;
                modelItem.isPreSelected = false;
                modelItem.isSelected = false;
                View view = getViewByPosition(i, R.id.tv_content);
                if (view != null) {
                    syncItemView(modelItem, view);
                } else {
                    notifyItemChanged(i);
                }
            }
        }
        // A single remaining model counts as chosen by the program rather than by a tap, so
        // fromUser is false.
        if (possibleModelSet.size() == 1) {
            if (listener != null) {
                listener.onOneModelRemain(false);
            }
        } else {
            if (listener != null) {
                listener.onMoreModelRemain();
            }
            // Cleared here because the loop stores no id for a multi-id set, while an earlier
            // choice may still be held.
            selectedModelId = null;
        }
    }

    /**
     * 通过外部设置为选中
     *
     * @param modelId
     */
    public void setSelectedModel(String modelId) {
        // Selects the first row whose model id equals modelId without clearing the other rows'
        // flags, and reports it with fromUser false. If no row matches, or modelId is null,
        // nothing changes and the listener is not called.
        for (int i = 0; i < getData().size(); i++) {
            ModelItem modelItem = getData().get(i);
            if (modelItem.model.getModelId().equals(modelId)) {
                modelItem.isSelected = true;
                View view = getViewByPosition(i, R.id.tv_content);
                if (view != null) {
                    syncItemView(modelItem, view);
                } else {
                    notifyItemChanged(i);
                }
                if (listener != null) {
                    listener.onOneModelRemain(false);
                }
                selectedModelId = modelId;
                break;
            }
        }
    }

    public String getSelectedModelId() {
        return selectedModelId;
    }

    /**
     * Per-row wrapper that pairs a CarDiffModel with the UI flags rewritten by setPossibleModel,
     * clearSelection and the tap handler.
     */
    class ModelItem {
        private CarDiffModel model;
        private boolean canClick = true; // 是否可点击
        private boolean isPreSelected = false; // 预选中
        private boolean isSelected = false; // 确认选中

        private ModelItem(CarDiffModel model) {
            this.model = model;
        }
    }

    public void setListener(OnOneModelRemainListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the outcome of a selection change; fromUser is true only when it comes from a
     * row tap in convert.
     */
    public interface OnOneModelRemainListener {

        /**
         * 选中后剩余唯一车型
         */
        void onOneModelRemain(boolean fromUser);

        /**
         * 预选后剩余多个车型
         */
        void onMoreModelRemain();
    }
}
