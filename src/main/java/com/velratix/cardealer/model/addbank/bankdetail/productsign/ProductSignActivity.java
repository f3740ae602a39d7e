/*
 * Lets the user pick and edit product tags shown in a TagFlowLayout, then returns a result string
 * to the caller. goInto passes signs and serverTag extras, and initData hands the intent to
 * ProductSignPresenter. The presenter fills the layout through setAdater and can change the
 * selection with setSelectlist. The add button and a long press open a TagDialog whose confirm and
 * delete actions call back into the presenter's create, update and delete methods. The back arrow
 * and the system back key both go to the presenter's finish, while finish(String) places the
 * result in the activity result.
 */
package com.velratix.cardealer.model.addbank.bankdetail.productsign;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.widget.TagDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;
import java.util.Set;

/**
 * 产品标签
 */

public class ProductSignActivity extends BaseActivity<ProductSignPresenter, ProductSignModel> implements ProductContract.View {;

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.tv_addsign_product)
    TextView tv_addsign_product;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowlayout;

    /**
     * dialog holds the latest TagDialog so dissDialog can close it; each showAddSignDialog call
     * replaces it with a new one.
     */
    private TagDialog dialog;
    /**
     * adapter is rebuilt by every setAdater call; setSelectlist needs setAdater to have run first.
     */
    private TagAdapter adapter;

    @Override
    protected void initView() {
        getContentId();

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initData() {
        mPresenter.hanldleIntent(getIntent());
        actionbar_title.setText("请选择产品标签");
    }

    @OnClick({R.id.tv_addsign_product,R.id.actionbar_back})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_addsign_product:// 添加标签
                mPresenter.onClickAdd();
                break;
            case R.id.actionbar_back:
                mPresenter.finish();
                break;
        }
    }

    @Override
    public void showAddSignDialog(boolean isAdd, String title, String hint, final int position) {
        dialog = new TagDialog(this, title);
        dialog.setConfirmListenter(new TagDialog.ConfirmListenter() {
            @Override
            public void confirm(String newTag) {
                // Blank input only closes the dialog, with no call to the presenter.
                if (StringUtils.isBlank(newTag)) {
                    dialog.dismiss();
                    return;
                }
                // A tag of 11 or more characters gets a toast instead of a presenter call; either
                // way the dialog is dismissed after this check.
                if (newTag.length()>10){
                    showTost("标签内容不能超过10");
                }else {
                    if (isAdd) {
                        mPresenter.creatSigns(newTag);
                    } else {
                        mPresenter.updateSigns(newTag);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setDeleteListener(new TagDialog.DeleteListener() {
            @Override
            public void delete() {
                // Delete hands back the position captured when this dialog was opened.
                mPresenter.deleteSigns(position);
            }
        });
        dialog.show();
        // Visibility is set after show(): add mode hides the delete button and turns tag
        // visibility on, and edit mode does the opposite.
        if (isAdd) {
            dialog.setDeleteVisible(false);
            dialog.setTagVisible(true);
        } else {
            dialog.setDeleteVisible(true);
            dialog.setTagVisible(false);
        }
        dialog.setHintText("请输入10字以内的标签");
        // A non-empty hint is passed to setTextStr; null or empty skips that and leaves only the
        // hint text set above.
        if (!TextUtils.isEmpty(hint)) {
            dialog.setTextStr(hint);
        }
    }

    @Override
    public void dissDialog() {
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void setAdater(final List<String> titles,int position) {
        adapter = new TagAdapter<String>(titles) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sign_addsign, flowlayout, false);
                tv.setText(s);
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewParent parent = tv.getParent();

                        if (parent != null) {

                            ((TagView)parent).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // The tag's index is stored on the TextView under view_tag, so
                                    // the presenter can tell which tag was pressed from the view
                                    // alone.
                                    tv.setTag(R.id.view_tag,Integer.valueOf(position));
                                    mPresenter.onLongClick(tv);
                                    // Returning true consumes the long press, so it is not also
                                    // handled as a click.
                                    return true;
                                }
                            });
                        }
                    }
                });
                return tv;
            }

            // Selected tags get a blue outline and blue text; unSelected restores the gray outline
            // and the txt_invalid color.
            @Override
            public void onSelected(int position, View view) {
                view.setBackground(activity.getResources().getDrawable(R.drawable.shape_blue_stroke_rect));
                ((TextView)view).setTextColor(activity.getResources().getColor(R.color.blue_0294F5));
            }

            @Override
            public void unSelected(int position, View view) {
                view.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_stroke_rect));
                ((TextView)view).setTextColor(activity.getResources().getColor(R.color.txt_invalid));
            }
        };
        // A position of 5 or more preselects index position - 1, so 7 selects the tag at index 6;
        // smaller values preselect nothing.
        if (position>=5){
            adapter.setSelectedList(position-1);
        }
        flowlayout.setAdapter(adapter);
    }

    @Override
    public void showTost(String s) {
        ToastUtil.showShort(activity,s,R.mipmap.icon_fail);
    }

    @Override
    public Set<Integer> getSelectList() {
        return flowlayout.getSelectedList();
    }

    @Override
    public void setSelectlist(Set<Integer> selectlist) {
        adapter.setSelectedList(selectlist);
    }

    /**
     * Puts signResult under the result extra, sets RESULT_OK, then calls the no-argument finish()
     * to close the screen.
     */
    @Override
    public void finish(String signResult) {
        Intent intent = new Intent();
        intent.putExtra("result",signResult);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * serverTags is stored under the key serverTag, without the final s.
     */
    public static void goInto(Activity activity,String signs,String serverTags,  int requestCode) {
        Intent intent = new Intent(activity, ProductSignActivity.class);
        intent.putExtra("signs", signs);
        intent.putExtra("serverTag", serverTags);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * super.onBackPressed is not called, so whether the screen closes depends on what the
     * presenter's finish does.
     */
    @Override
    public void onBackPressed() {
        mPresenter.finish();
    }
}
