/*
 * Binds platform car rows by handing each one to a strategy chosen once, in the constructor, from
 * the list type. The strategy also supplies the row layout, replacing the one passed to the base
 * adapter.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.model.outsideSource.platform.strategy.CarSourceListStrategyFactory;
import com.velratix.cardealer.model.outsideSource.platform.strategy.DisPoseCarStrategy;
import com.velratix.cardealer.model.outsideSource.platform.strategy.NewCarStrategy;
import com.velratix.cardealer.model.outsideSource.platform.strategy.OldCarStrategy;
import com.velratix.cardealer.model.outsideSource.platform.strategy.SameSourceStrategy;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

import java.util.List;

public class PlatformCarSourceAdapter extends BaseListAdapter<PlatformNewCar> {
    private CarSourceListStrategyFactory.Strategy mStrategy;

    public PlatformCarSourceAdapter(Context context, List<PlatformNewCar> data, int type) {
        // This layout is overwritten by setType on the next line, before any row is created.
        super(R.layout.item_new_platform_car_source, data);
        setType(context, type);
    }

    /**
     * Unknown types take the same OldCarStrategy as TYPE_OLD_SOURCE, so mStrategy is never null
     * after construction.
     */
    private void setType(Context context, int type) {

        switch (type){

            case IPlatformCarSourceContract.TYPE_OLD_SOURCE:
                mStrategy = new OldCarStrategy(context);
                break;

            case IPlatformCarSourceContract.TYPE_NEW_SOURCE:
                mStrategy = new NewCarStrategy(context);
                break;

            case IPlatformCarSourceContract.TYPE_SAME_SOURCE:
                mStrategy = new SameSourceStrategy(context);
                break;

            case IPlatformCarSourceContract.TYPE_DISPOSITION:
                mStrategy = new DisPoseCarStrategy(context);
                break;

            default:
                mStrategy = new OldCarStrategy(context);
                break;
        }

        // Runs from the constructor, so the base adapter inflates the strategy's layout for every
        // row.
        mLayoutResId = mStrategy.getItemId();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformNewCar item) {

        // All row binding is delegated, so the strategy must handle every field it shows. The
        // row's tag is cleared first, so a tag picture still loading for its former car is not
        // drawn.
        helper.getView(R.id.tv_dealerName).setTag(R.id.tv_dealerName, null);
        mStrategy.convert(helper, item);
    }

}
