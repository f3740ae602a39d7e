/*
 * Lets the user pick one option from a Child group passed in the launching intent and returns the
 * choice to the caller. getCallingIntent packs the group and an index, and init reads them back.
 * init then picks a list or a four-column grid from the group's type. On a tap it marks only the
 * tapped item as selected, builds a description, and finishes with RESULT_OK carrying the
 * description, the item's level and the updated group.
 */
package com.velratix.cardealer.model.fastvalue.accurate_pricing;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ExPandRecycleViewAdapter;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.widget.FullyGridLayoutManager;
import com.velratix.cardealer.widget.FullyLinearLayoutManager;

import java.util.List;

public class AccuratePricingSelectActivity extends BaseMVPActivity{

    public static final String PARAMS_DATA_LIST = "params_Data_list";
    public static final String PARAMS_INDEX = "params_index";

    public static final String RESULT_DATA_LIST = "result_data_list";
    public static final String RESULT_DESC = "result_desc";
    public static final String RESULT_LEVEL = "result_level";


    @BindView(R.id.rv_list) RecyclerView mRvList;

    private Child mData;

    /**
     * The index passed here decides in init how the returned description is built.
     */
    public static Intent getCallingIntent(Context context, Child data, int index){
        Intent intent = new Intent(context,AccuratePricingSelectActivity.class);
        intent.putExtra(PARAMS_DATA_LIST,data);
        intent.putExtra(PARAMS_INDEX, index);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_accurate_pricing_select;
    }

    @Override
    protected void init() {
        mData = getIntent().getParcelableExtra(PARAMS_DATA_LIST);
        // -1 when no index was passed, which leads to the level-letter path below.
        final int index = getIntent().getIntExtra(PARAMS_INDEX, -1);

        // init assumes the Child extra is present, since it reads the title from it straight away.
        setTitleText(mData.getTitle());

        // Type 1 gives a single-column list and type 2 a four-column grid; any other type sets no
        // layout manager.
        switch (mData.getType()){
            case 1:
                mRvList.setLayoutManager(new FullyLinearLayoutManager(AppApplication.getInstance()));
                break;
            case 2:
                mRvList.setLayoutManager(new FullyGridLayoutManager(AppApplication.getInstance(),4));
                break;
            default:
                break;
        }

        ExPandRecycleViewAdapter adapter = new ExPandRecycleViewAdapter(mData, new ExPandRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<ChildItem> childItems = mData.getChildItems();
                // Clears every other item, so exactly one is selected in the returned group.
                for (int i=0; i<childItems.size(); i++){
                    ChildItem childItem = childItems.get(i);
                    if (i == position){
                        childItem.setSelect(true);
                    }else {
                        childItem.setSelect(false);
                    }
                }

                ChildItem childItem = childItems.get(position);

                Intent intent = new Intent();

                String desc;
                // For indexes other than 5 and 6, levels "0" to "4" map to A级 to E级 (e.g. "2"
                // gives C级), and any other level falls back to the item's info. Index 5 always
                // uses info, and index 6 uses the raw level.
                if(index!=5&&index!=6){
                    desc = childItem.getLevel();
                    if (desc.equalsIgnoreCase("0")) {
                        desc = "A级";
                    } else if (desc.equalsIgnoreCase("1")) {
                        desc = "B级";
                    } else if (desc.equalsIgnoreCase("2")) {
                        desc = "C级";
                    } else if (desc.equalsIgnoreCase("3")) {
                        desc = "D级";
                    } else if (desc.equalsIgnoreCase("4")){
                        desc = "E级";
                    } else {
                        desc = childItem.getInfo();
                    }
                }else {
                    if(index==5){
                        desc = childItem.getInfo();
                    } else {
                        desc = childItem.getLevel();
                    }
                }
                intent.putExtra(RESULT_DESC, desc);
                intent.putExtra(RESULT_LEVEL, childItem.getLevel());
                // The whole group is returned with the new selection flags, so the caller receives
                // the updated selection state.
                intent.putExtra(RESULT_DATA_LIST, mData);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRvList.setAdapter(adapter);
    }



}
