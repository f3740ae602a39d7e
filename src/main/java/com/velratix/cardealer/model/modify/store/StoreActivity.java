/*
 * Lists the user's stores and passes a chosen store back to the caller. The activity is a thin
 * view: it forwards the launch intent, the initial load, item-child clicks and dialog input to
 * StorePresenter. It exposes setTitle, setRightVisiable, initAdapter, showToast,
 * showAddStoreDialog and setResult so the presenter can drive the screen. Choosing a store ends
 * the screen with result code 111, carrying the store name and shop id.
 */
package com.velratix.cardealer.model.modify.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.StroeAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.StoreData;
import com.velratix.cardealer.widget.AddStoreDialog;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;

public class StoreActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.View {
    /**
     * Time of the latest item-child tap, blocked ones included; only isFastDoubleClick reads and
     * updates it.
     */
    long lastClickTime;
    @BindView(R.id.rly)
    RecyclerView rly;
    @BindView(R.id.add_store)
    ImageView add_store;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    private StroeAdapter stroeAdapter;

    /**
     * isShow and type travel as extras for handlerIntent to read. The caller picks the request
     * code that its onActivityResult will see.
     */
    public static void goInto(Activity activity, int requestCode,boolean isShow,int type){
        Intent intent=new Intent(activity,StoreActivity.class);
        intent.putExtra("isShow",isShow);
        intent.putExtra("type",type);
       activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected Integer getContentId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        // The presenter receives the launch intent, including the isShow and type extras that
        // goInto set.
        mPresenter.handlerIntent(getIntent());

    }

    @Override
    protected void initData() {
        mPresenter.getShop();
    }

    @Override
    protected void initListener() {
        rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap within 800 ms of the previous one is dropped before both the statistic and
                // the presenter call.
                if (isFastDoubleClick()) return;
                switch (view.getId()){
                    case R.id.delete_iv:
                        statistics("app_store_delete");
                        break;
                    case R.id.set_default:
                        statistics("app_store_default");
                        break;
                    case R.id.modify_iv:
                        statistics("app_store_edit");
                        break;
                }
                // Every child click that passes the debounce reaches the presenter whatever its
                // id; the switch above only picks the statistics event.
                mPresenter.onItemClick(view,position);
            }
        });
    }

    @Override
    public void setRightVisiable(boolean isShow) {
        add_store.setVisibility(isShow? View.VISIBLE: View.GONE);
    }

    @Override
    public void setTitle(String desc) {
        actionbar_title.setText(desc);
    }

    @Override
    public void initAdapter(List<StoreData> list, boolean select) {
        // The first call creates the adapter with the select flag and attaches the layout manager.
        // Later calls only swap the list, so a different select value after the first call has no
        // effect.
        if (stroeAdapter==null){
            stroeAdapter=new StroeAdapter(list,select);
            rly.setLayoutManager(new LinearLayoutManager(this));
            rly.setAdapter(stroeAdapter);
        }else {
            stroeAdapter.setNewData(list);
        }
    }

    @Override
    public void showToast(String des, int icon) {
        ToastUtil.showShort(this,des,icon);
    }
    @OnClick({R.id.actionbar_back,R.id.add_store})
    public void viewOnclick(final View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.add_store:
                showAddStoreDialog(true,"添加门店");
                break;
        }
    }

    @Override
    public void setResult(String store,String shopid) {
        Intent intent = getIntent();
        intent.putExtra("store", store);
        intent.putExtra("shopid", shopid);
        setResult(111, intent);
        finish();
    }

    @Override
    public void showAddStoreDialog(final boolean isAdd,String title) {
       final AddStoreDialog   dialog=new AddStoreDialog(this,title);
       dialog.setAddStoreListenter(new AddStoreDialog.AddStoreListenter() {
           @Override
           public void addStore(String store) {
               // Blank input closes the dialog without calling the presenter.
               if (StringUtils.isBlank(store)){
                   dialog.dismiss();
               }else {
                   // isAdd chooses between addStore and modifyStore, and only additions are
                   // recorded in statistics.
                   if (isAdd){
                       statistics("app_store_add");
                       mPresenter.addStore(store);
                   }else {
                       mPresenter.modifyStore(store);
                   }
                   dialog.dismiss();
               }
           }
       });
       dialog.show();
    }

    /**
     * Returns true when 800 ms or less have passed since the previous tap. lastClickTime moves on
     * every call, so taps at t, t+500 and t+1000 return false, true and true. A run of close taps
     * therefore stays blocked until one comes more than 800 ms after the latest.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 800) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }


}
