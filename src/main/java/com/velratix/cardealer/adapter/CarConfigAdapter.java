/*
 * Lets the user pick car configuration options and reports which model ids fit every picked
 * option. Each CarDiffConfig is wrapped in a ConfigItem holding canClick and isSelected flags. A
 * tap toggles isSelected, adds or removes the row's position in selConfigPosSet, and hands the
 * listener the result of getPossibleModel. setConfigData replaces the data, clearAllSel resets all
 * rows and reports an empty set, and setupConfigByModel preselects every option whose values
 * contain a given model id.
 */
package com.velratix.cardealer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarDiffConfig;
import com.velratix.cardealer.entity.CarDiffModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarConfigAdapter extends BaseQuickAdapter<CarConfigAdapter.ConfigItem, BaseViewHolder> {

    private OnPossibleModelChangeListener listener;
    /**
     * Holds indices into getData(), not items, so it is cleared whenever the list is replaced or
     * reset.
     */
    private Set<Integer> selConfigPosSet = new HashSet<>();

    public CarConfigAdapter() {
        super(R.layout.item_car_config, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfigItem item) {
        // activated mirrors canClick and selected mirrors isSelected, so the row's drawable state
        // follows the item's flags on every rebind.
        helper.getView(R.id.tv_content).setActivated(item.canClick);
        helper.getView(R.id.tv_content).setSelected(item.isSelected);
        helper.setText(R.id.tv_content, item.config.getConfigName());
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.canClick && v instanceof TextView){
                    item.isSelected = !item.isSelected;
                    v.setSelected(item.isSelected);
                    if(item.isSelected){
                        // The position is read at click time; it is the same index
                        // getPossibleModel later uses on getData().
                        selConfigPosSet.add(helper.getAdapterPosition());
                    }else {
                        selConfigPosSet.remove(helper.getAdapterPosition());
                    }

                    if(listener != null){
                        listener.onPossibleModelChange(getPossibleModel());
                    }
                }
            }
        });
    }

    /**
     * Intersects the configValue lists of all selected rows. For selections with values A, B, C
     * and B, C, D, the first fills the set with A, B, C and the second removes A, leaving B and C.
     * The loop stops once the set is empty, and with no selection the result is also empty.
     */
    private Set<String> getPossibleModel(){
        Set<String> possibleSet = new HashSet<>();
        boolean first = true;
        for (int idx : selConfigPosSet) {
            if (first) {
                first = false;
                possibleSet.addAll(getData().get(idx).config.getConfigValue());
            } else {
                // Values to drop are gathered in keptSet and removed after the inner loop, because
                // removing from possibleSet while iterating over it would throw
                // ConcurrentModificationException.
                Set<String> keptSet = null;
                CarDiffConfig config = getData().get(idx).config;
                for (String str : possibleSet) {
                    if (!config.getConfigValue().contains(str)) {
                        if (keptSet == null) {
                            keptSet = new HashSet<>();
                        }
                        keptSet.add(str);
                    }
                }
                if(keptSet != null){
                    possibleSet.removeAll(keptSet);
                }

                if (possibleSet.size() == 0) {
                    break;
                }
            }
        }
        return possibleSet;

    }

    public void clearAllSel(){
        selConfigPosSet.clear();
        for(int i = 0; i < getData().size(); i++){
            ConfigItem item = getData().get(i);
            item.canClick = true;
            item.isSelected = false;
            // getViewByPosition returns a view only for rows on screen. Those views are updated
            // directly, and the other rows are marked changed so that convert applies the reset
            // flags when they are bound.
            View v = getViewByPosition(i,R.id.tv_content);
            if(v!=null){
                v.setActivated(true);
                v.setSelected(false);
            }else{
                notifyItemChanged(i);
            }
        }

        if(listener!=null){
            listener.onPossibleModelChange(new HashSet<>());
        }
    }

    /**
     * Resets every row like clearAllSel, then selects each row whose values contain selModelId;
     * unlike clearAllSel, it does not call the listener.
     */
    public void setupConfigByModel(String selModelId){
        selConfigPosSet.clear();
        for(int i = 0; i < getData().size(); i++){
            ConfigItem item = getData().get(i);
            item.canClick = true;
            item.isSelected = false;
            View v = getViewByPosition(i,R.id.tv_content);
            if(v!=null){
                v.setActivated(true);
                v.setSelected(false);
            }else{
                notifyItemChanged(i);
            }

            if(item.config.getConfigValue().contains(selModelId)){
                item.isSelected = true;
                selConfigPosSet.add(i);
                if(v!=null){
                    v.setSelected(true);
                }else{
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setConfigData(List<CarDiffConfig> configs, List<CarDiffModel> models){
        selConfigPosSet.clear();
        setNewData(wrapData(configs));
    }

    /**
     * Returns true as soon as one config lists the id, and false for an empty list.
     */
    private boolean hasConfigCorrespondModelId(List<CarDiffConfig> configs, String id){
        boolean has = false;
        for (CarDiffConfig config : configs) {
            if(config.getConfigValue().contains(id)){
                has = true;
                break;
            }
        }
        return has;
    }



    private List<ConfigItem> wrapData(List<CarDiffConfig> configs){
        List<ConfigItem> wrapList = new ArrayList<>();
        for (CarDiffConfig config : configs) {
            wrapList.add(new ConfigItem(config));
        }
        return wrapList;
    }

    /**
     * Its private fields are read and written directly by the enclosing adapter.
     */
    class ConfigItem{
        private CarDiffConfig config;
        private boolean canClick = true;
        private boolean isSelected = false;

        private ConfigItem(CarDiffConfig config) {
            this.config = config;
        }
    }

    public interface OnPossibleModelChangeListener {
        void onPossibleModelChange(Set<String> possibleModels);
    }

    public void setListener(OnPossibleModelChangeListener listener) {
        this.listener = listener;
    }
}
