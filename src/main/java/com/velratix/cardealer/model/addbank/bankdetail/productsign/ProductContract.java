/*
 * Declares the roles of the product tag screen. The model loads financial tags for an account
 * through a RequestListener. The view shows tags with a selection set and an add or edit dialog.
 * The presenter handles adding, editing, deleting and long-pressing tags and reads the start
 * intent.
 */
package com.velratix.cardealer.model.addbank.bankdetail.productsign;

import android.content.Intent;
import android.widget.TextView;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;
import java.util.Set;

public interface ProductContract {
    interface Model extends BaseModel{
        void getFinancialTags(Account account, RequestListener listener);//获取金融标签
    }

    interface View extends BaseView{
        Set<Integer> getSelectList();
        void dissDialog();
        void setSelectlist(Set<Integer> selectlist);
        void finish(String signResult);
        /**
         * isAdd picks between the create form and the edit form of the dialog; positon is the tag
         * index that a delete from this dialog applies to.
         */
        void showAddSignDialog(boolean isAdd, String title, String hint, int  positon);
        void setAdater(List<String> titles, int position);
        void showTost(String s);
    }
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void onClickAdd();//添加标签
        public abstract void onLongClick(TextView tv);//长按标签
        public abstract void updateSigns(String newTag);//更新标签数据
        public abstract void deleteSigns(int position);//删除标签数据
        public abstract void creatSigns(String note);//新增标签
        public abstract void finish();
        public abstract void hanldleIntent(Intent intent);
    }

}
