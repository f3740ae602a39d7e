/*
 * Backs a tag-picking screen. It loads the tag list from the server, merges in tags passed through
 * the "signs" intent extra, and lets the user add, rename, delete and select tags, then returns
 * the selection as a comma-joined string. hanldleIntent stores the incoming extra and starts the
 * load. onRequestCallBack fills signDatas and then runs hanldleNetResult, so the extra is merged
 * only after the server answers. The first totalCount entries of signDatas are server tags, which
 * cannot be edited or deleted; later entries are user tags. Selection is a set of indices into
 * signDatas, re-read from the view before each change.
 */
package com.velratix.cardealer.model.addbank.bankdetail.productsign;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.TagInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.utils.JsonUtils;
import com.velratix.cardealer.utils.LoadDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductSignPresenter extends ProductContract.Presenter implements RequestListener{

    /**
     * Index of the tag last long-pressed; updateSigns overwrites the entry at this index.
     */
    private int position;
    private List<String> signDatas = new ArrayList<>();
    /**
     * Indices into signDatas that are selected; they must shift down when an earlier entry is
     * removed.
     */
    private Set<Integer> selectList = new HashSet<>();
    private String result;
    private Account account;
    /**
     * Number of tags that came from the server; indices below it are read-only.
     */
    private int totalCount = 0;


    @Override
    protected void onStart() {
        account = ((AppApplication)mView.getMyActivity().getApplicationContext()).getAccount();
    }

    @Override
    public void hanldleIntent(Intent intent) {
        result = intent.getStringExtra("signs");
        LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");
        mModel.getFinancialTags(account,this);
    }

    @Override
    public void onClickAdd() {
        // Caps user-added tags at five: with 8 server tags and 13 entries, 13-8=5 and adding is
        // refused.
        if (signDatas.size()-totalCount >= 5){
            mView.showTost("最多允许添加5个标签");
            return;
        }
        mView.showAddSignDialog(true,"新建标签","",position);
    }

    @Override
    public void creatSigns(String sign) {
        selectList = mView.getSelectList();
        if(signDatas.contains(sign)){
            mView.showTost("已经含有该标签");
            return;
        }
        signDatas.add(sign);
        // Keeps at most five selected: when the set is full, the lowest index is dropped before
        // the new tag is selected.
        if(selectList.size()>=5){
            Object[] obArr = selectList.toArray();
            Arrays.sort(obArr);
            selectList.remove(obArr[0]);
        }
        selectList.add(signDatas.size() - 1);
        mView.setAdater(signDatas,signDatas.size()-1);
        if(selectList!=null&&selectList.size()>0){
            mView.setSelectlist(selectList);
        }
    }

    @Override
    public void updateSigns(String result) {
        if (signDatas.contains(result)){
            mView.showTost("已经含有该标签");
            return;
        }
        selectList = mView.getSelectList();
        // Relies on position having been set by the last onLongClick.
        signDatas.set(position,result);
        mView.setAdater(signDatas,position);
        if(selectList!=null&&selectList.size()>0){
            mView.setSelectlist(selectList);
        }
    }

    @Override
    public void deleteSigns(int position) {
        selectList = mView.getSelectList();
        // Only user tags within range are removed; server tags and out-of-range indices fall
        // through and only close the dialog.
        if (position>=totalCount&&position<signDatas.size()){
            signDatas.remove(position);

            if(selectList.contains(position)){
                selectList.remove(position);
            }
            // Rebuilds the set and shifts indices above the removed one down by one, e.g. {2,5,7}
            // after deleting 5 becomes {2,6}.
            Object[] obArr = selectList.toArray();
            selectList.clear();
            for (int i = 0;i<obArr.length;i++){
                int temp = (int)obArr[i];
                if((int)obArr[i]>position)
                    obArr[i] = --temp;
                selectList.add((int)obArr[i]);
            }
            mView.setAdater(signDatas,0);
            if(selectList!=null&&selectList.size()>0){
                mView.setSelectlist(selectList);
            }
        }
        mView.dissDialog();
    }

    @Override
    public void onLongClick(TextView textView) {
        position = (int) textView.getTag(R.id.view_tag);
        if(position<=totalCount-1) {
            mView.showTost("系统标签无法修改");
            return;
        }
        mView.showAddSignDialog(false,"新建标签",signDatas.get(position),position);
    }

    @Override
    public void finish() {
        selectList = mView.getSelectList();
        Object[] obArr = selectList.toArray();
        String result = "";
        // Joins the selected tags in the set's iteration order and then trims the trailing comma;
        // with nothing selected the result is an empty string.
        for (int i = 0; i< obArr.length;i++){
            result += signDatas.get((int)obArr[i])+",";
        }

        if(!TextUtils.isEmpty(result)){
            result = result.substring(0,result.length()-1);
        }

        mView.finish(result);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String message, Object value) {
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        if (isSuccess){
            List<TagInfo> dataList = JsonUtils.json2List(value.toString(), TagInfo.class);
            signDatas.clear();
            if (dataList!=null&&dataList.size()>0){

                for (TagInfo tag:dataList){
                    signDatas.add(tag.getDes());
                }
            }
            Log.i("TAG",String.valueOf(dataList));
            // Counted before the extra is merged, so tags that exist only in the extra count as
            // user tags.
            totalCount = signDatas.size();
            mView.setAdater(signDatas,0);
            hanldleNetResult();
        } else {
            mView.showTost(message);
        }
    }

    private void hanldleNetResult() {
        // Each tag in the extra is selected if it already exists, otherwise it is appended and
        // selected; a value without a comma is handled as a single tag.
        if(!TextUtils.isEmpty(result)&&result.contains(",")){
            String[] tags = result.split(",");
            for (int i = 0;i<tags.length;i++){
                if(signDatas.contains(tags[i])){
                    int position = signDatas.indexOf(tags[i]);
                    selectList.add(position);
                }else{
                    signDatas.add(tags[i]);
                    selectList.add(signDatas.size()-1);
                }
            }
        }else if(!TextUtils.isEmpty(result)){
            if(signDatas.contains(result)){
                int position = signDatas.indexOf(result);
                selectList.add(position);
            }else{
                signDatas.add(result);
                selectList.add(signDatas.size()-1);
            }
        }

        mView.setAdater(signDatas,0);
        mView.setSelectlist(selectList);
    }
}
