/*
 * Shows a province list with a check mark on selected entries, keeping the selection both in each
 * entity's isSelected flag and in mSelectList. Taps on a row title toggle selection through a
 * touch listener added when the adapter attaches to a RecyclerView, with at most three chosen by
 * tapping. setSelectList pre-marks provinces by their l value. getSelectList hands back
 * mSelectList itself rather than a copy.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.privalio.gz.common.net.function.ImplObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewRegionAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

    /**
     * Holds the list given to the constructor, which is also passed to the superclass as row data.
     * Position lookups in the click listener rely on the two being the same list.
     */
    private List<ProvinceEntity> mData;
    /**
     * Kept in step with each entity's isSelected flag: entries added here are flagged true and
     * removed ones false.
     */
    private ArrayList<ProvinceEntity> mSelectList;

    public NewRegionAdapter(List<ProvinceEntity> data) {
        super(R.layout.item_company, data);
        mData = data;
        mSelectList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {

        helper.setText(R.id.title,item.n)
                .addOnClickListener(R.id.title);


        // The mark follows only isSelected, so an entity in mSelectList shows it only while its
        // flag is true.
        if (item.isSelected) {
            helper.setVisible(R.id.gou_iv, true);
        } else {
            helper.setVisible(R.id.gou_iv, false);
        }
    }

    /**
     * Marks each given province by matching its l against the adapter's data; the first match
     * wins. No cap applies here, and an entry listed twice is added twice. Matching runs later on
     * the main thread and redraws when it completes.
     */
    public void setSelectList(List<ProvinceEntity> list){
        if(list!=null) {
            Observable.fromIterable(list)
                    .doOnNext(
                            (s) -> {
                                for (ProvinceEntity provinceEntity : mData) {
                                    // The incoming entry is not stored itself. The matching entity
                                    // from mData is flagged and added instead, so later contains
                                    // checks in the click listener look for the same objects that
                                    // the rows show.
                                    if (s.l.equals(provinceEntity.l)) {
                                        provinceEntity.isSelected = true;
                                        mSelectList.add(provinceEntity);
                                        break;
                                    }
                                }
                            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImplObserver<ProvinceEntity>() {

                        @Override
                        public void onComplete() {
                            NewRegionAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
        // Redraws at once; marks from the deferred pass appear only after onComplete redraws
        // again.
        notifyDataSetChanged();
    }

    public ArrayList<ProvinceEntity> getSelectList(){
        return mSelectList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // This library listener watches touches on the RecyclerView and reports taps on child
        // views registered through addOnClickListener, here the title.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped position indexes mData directly, so it picks the entity bound to that
                // row.
                ProvinceEntity entity = mData.get(position);
                // Tapping a selected province removes it; tapping an unselected one adds it only
                // while fewer than three are chosen. With 3 selected, a fourth tap shows the toast
                // and changes nothing, while tapping one of the three drops the count to 2.
                if (mSelectList.contains(entity)) {
                    mSelectList.remove(entity);
                    entity.isSelected = false;
                } else {
                    if (mSelectList.size() < 3) {
                        mSelectList.add(entity);
                        entity.isSelected = true;
                    } else {
                        ToastUtil.showShort(AppManager.currentActivity(), "最多选择3个地区", R.mipmap.icon_fail);
                    }
                }

                // Redraws every row, not just the tapped one, so both the check mark and the flag
                // state stay consistent on screen.
                NewRegionAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
