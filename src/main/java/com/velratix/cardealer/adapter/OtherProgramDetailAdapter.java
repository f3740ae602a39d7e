/*
 * Shows a list of fee rows (purchase tax, insurance, licence, GPS, installation, poundage) built
 * from an IsLoanInfo. setDetailData turns the loan info into typed rows through transformData and
 * the generate methods, and convert binds each row. Every row gets a title and a value. Hint rows
 * show a hint icon that opens a dialog, and clickable rows show a jump icon that reports to the
 * registered OnCanClickItemClickListener. The update methods later change one row's value in
 * place; they find rows by label text and rely on the order that transformData produces, with
 * purchase tax first and insurance next.
 */
package com.velratix.cardealer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.IsLoanInfo;
import com.velratix.cardealer.entity.ItemInfo;
import com.velratix.cardealer.model.loancalculator.LoanCalculatorActivity;
import com.velratix.cardealer.widget.InsuranceDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他项目详情
 */
public class OtherProgramDetailAdapter extends BaseMultiItemQuickAdapter<OtherProgramDetailAdapter.ProgramDetailItem,
        OtherProgramDetailAdapter.DetailHolder> {
    /**
     * Receives the insurance row's label when its value or jump icon is tapped; while it is null,
     * those taps do nothing.
     */
    private OnCanClickItemClickListener onCanClickItemClickListener;

    /**
     * All three types share one layout, so the type only decides which icon convert shows and what
     * tapping it does.
     */
    public OtherProgramDetailAdapter() {
        super(new ArrayList<ProgramDetailItem>());
        addItemType(ProgramDetailItem.TYPE_NORMAL, R.layout.item_other_program);
        addItemType(ProgramDetailItem.TYPE_NORMAL_CAN_HINT, R.layout.item_other_program);
        addItemType(ProgramDetailItem.TYPE_CAN_CLICK, R.layout.item_other_program);
    }

    @Override
    protected void convert(final DetailHolder helper, ProgramDetailItem item) {
        handleCommonView(helper, item);
        switch (item.itemType) {
            case ProgramDetailItem.TYPE_NORMAL_CAN_HINT:
                handleNormalCanHintItem(helper, item);
                break;
            case ProgramDetailItem.TYPE_CAN_CLICK:
                handleCanClickItem(helper, item);
                break;
        }
    }

    private void handleCommonView(DetailHolder helper, ProgramDetailItem item) {
        helper.setText(R.id.tv_other_program_detail_title, item.data.itemName);
        helper.setText(R.id.tv_other_program_detail_content, item.data.itemInfo.getVal());
    }

    /**
     * The instanceof check guards the cast, so a hint-type row whose data is plain DetailData gets
     * no icon changes. finalData is final so the click listener can capture it.
     */
    private void handleNormalCanHintItem(final DetailHolder helper, ProgramDetailItem item) {
        if (item.data instanceof DetailCanHintData) {
            final DetailCanHintData finalData = (DetailCanHintData) item.data;
            helper.getView(R.id.img_other_program_detail_jump).setVisibility(View.GONE);
            helper.getView(R.id.img_other_program_detail_hint).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_other_program_detail_hint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHintDialog(helper.itemView.getContext(), finalData.hintTitle, finalData.hintMsg);
                }
            });
        }
    }

    /**
     * The dialog opens only when the row's context is a LoanCalculatorActivity, because
     * InsuranceDialog is built from that activity; under any other host the tap does nothing.
     */
    private void showHintDialog(Context context, String title, String msg) {
        if (context instanceof LoanCalculatorActivity) {
            new InsuranceDialog(((LoanCalculatorActivity) context), title, msg).show();
        }
    }

    /**
     * The jump icon and the value text get the same listener, so tapping either one triggers the
     * row's action.
     */
    private void handleCanClickItem(DetailHolder helper, ProgramDetailItem item) {
        if (item.data instanceof DetailCanClickData) {
            DetailCanClickData data = (DetailCanClickData) item.data;
            helper.getView(R.id.img_other_program_detail_jump).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_other_program_detail_hint).setVisibility(View.GONE);
            helper.getView(R.id.img_other_program_detail_jump).setOnClickListener(data.getOnClickListener());
            helper.getView(R.id.tv_other_program_detail_content).setOnClickListener(data.getOnClickListener());
        }
    }

    /**
     * Replaces every row at once; an IsLoanInfo that reports no data yields an empty list.
     */
    public void setDetailData(IsLoanInfo isLoanInfo) {
        setNewData(transformData(isLoanInfo));
    }

    /**
     * Each non-null fee adds one row in a fixed order, and updatePurchaseTax and updateInsurance
     * depend on that order. Labels come from string resources through the RecyclerView's context,
     * so this needs the adapter to be shown in a RecyclerView already.
     */
    private List<ProgramDetailItem> transformData(final IsLoanInfo isLoanInfo) {
        if (!isLoanInfo.hasData()) {
            return new ArrayList<>();
        }
        final Context context = getRecyclerView().getContext();
        List<ProgramDetailItem> list = new ArrayList<>();
        // Purchase tax uses its label both as the row name and as the dialog title, and
        // calculator_purchase_tax_hint as the dialog message.
        if (isLoanInfo.getGzs() != null) {
            list.add(generateCanHintItem(context.getString(R.string.purchase_tax),
                    context.getString(R.string.purchase_tax), context.getString(R.string.calculator_purchase_tax_hint), isLoanInfo.getGzs()));
        }
        if (isLoanInfo.getInsureFee() != null) {
            list.add(generateCanClickItem(context.getString(R.string.insure_fee),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCanClickItemClickListener != null) {
                                onCanClickItemClickListener.onClick(context.getString(R.string.insure_fee));
                            }
                        }
                    }, isLoanInfo.getInsureFee()));
        }
        if (isLoanInfo.getLicenseFee() != null) {
            list.add(generateNormalItem(context.getString(R.string.license_fee), isLoanInfo.getLicenseFee()));
        }
        if (isLoanInfo.getGpsFee() != null) {
            list.add(generateNormalItem(context.getString(R.string.gps_fee), isLoanInfo.getGpsFee()));
        }
        if (isLoanInfo.getJzx() != null) {
            list.add(generateNormalItem(context.getString(R.string.installation_fee), isLoanInfo.getJzx()));
        }
        if (isLoanInfo.getPoundage() != null) {
            list.add(generateNormalItem(context.getString(R.string.poundage), isLoanInfo.getPoundage()));
        }
        return list;
    }

    /**
     * The row name is taken from hintTitle, not itemName; the one call in transformData passes the
     * purchase_tax label for both, which is the label updatePurchaseTax matches.
     */
    private ProgramDetailItem generateCanHintItem(String itemName, String hintTitle, String hintMsg, ItemInfo itemInfo) {
        ProgramDetailItem item = new ProgramDetailItem();
        item.setItemType(ProgramDetailItem.TYPE_NORMAL_CAN_HINT);
        DetailCanHintData data = new DetailCanHintData();
        data.setItemName(hintTitle);
        data.setItemInfo(itemInfo);
        data.setHintTitle(hintTitle);
        data.setHintMsg(hintMsg);
        item.setData(data);
        return item;
    }

    private ProgramDetailItem generateCanClickItem(String itemName, View.OnClickListener onClickListener, ItemInfo itemInfo) {
        ProgramDetailItem item = new ProgramDetailItem();
        item.setItemType(ProgramDetailItem.TYPE_CAN_CLICK);
        DetailCanClickData data = new DetailCanClickData();
        data.setItemName(itemName);
        data.setItemInfo(itemInfo);
        data.setOnClickListener(onClickListener);
        item.setData(data);
        return item;
    }

    private ProgramDetailItem generateNormalItem(String itemName, ItemInfo itemInfo) {
        ProgramDetailItem item = new ProgramDetailItem();
        item.setItemType(ProgramDetailItem.TYPE_NORMAL);
        DetailData data = new DetailData();
        data.setItemName(itemName);
        data.setItemInfo(itemInfo);
        item.setData(data);
        return item;
    }

    /**
     * Only position 0 is checked because transformData puts purchase tax first when it exists; if
     * it is absent nothing changes. The stored ItemInfo is updated first so any later rebind shows
     * the new value.
     */
    public void updatePurchaseTax(String purchaseTax) {
        Context context = getRecyclerView().getContext();
        if (getData().size() > 0 && getData().get(0).data.getItemName().equals(context.getString(R.string.purchase_tax))) {
            getData().get(0).data.getItemInfo().setVal(purchaseTax);
            // When the row's text view is currently bound it is set directly, with no rebind;
            // otherwise notifyItemChanged makes convert redraw from the updated ItemInfo.
            View viewByPosition = getViewByPosition(0, R.id.tv_other_program_detail_content);
            if (viewByPosition != null && viewByPosition instanceof TextView) {
                ((TextView) viewByPosition).setText(purchaseTax);
            } else {
                notifyItemChanged(0);
            }
        }
    }

    public void updateInsurance(String insurance) {
        Context context = getRecyclerView().getContext();
        if (getData().size() > 0) {
            // Insurance follows purchase tax when that row exists. With both present the index is
            // 1; without purchase tax it is 0. The label check then confirms the row really is
            // insurance, because insurance may be absent too.
            int index = getData().get(0).data.getItemName().equals(context.getString(R.string.purchase_tax)) ? 1 : 0;
            if (index < getData().size() && getData().get(index).data.getItemName().equals(context.getString(R.string.insure_fee))) {
                getData().get(index).data.getItemInfo().setVal(insurance);
                View viewByPosition = getViewByPosition(index, R.id.tv_other_program_detail_content);
                if (viewByPosition != null && viewByPosition instanceof TextView) {
                    ((TextView) viewByPosition).setText(insurance);
                } else {
                    notifyItemChanged(index);
                }
            }
        }
    }

    public void updatePoundage(String poundage){
        Context context = getRecyclerView().getContext();
        // Poundage has no fixed position, since any earlier fee may be missing, so rows are
        // searched by label and only the first match is updated.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).data.getItemName().equals(context.getString(R.string.poundage))) {
                getData().get(i).data.getItemInfo().setVal(poundage);
                View viewByPosition = getViewByPosition(i, R.id.tv_other_program_detail_content);
                if (viewByPosition != null && viewByPosition instanceof TextView) {
                    ((TextView) viewByPosition).setText(poundage);
                } else {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    public void setOnCanClickItemClickListener(OnCanClickItemClickListener onCanClickItemClickListener) {
        this.onCanClickItemClickListener = onCanClickItemClickListener;
    }

    public interface OnCanClickItemClickListener {
        void onClick(String itemName);
    }

    /**
     * AutoUtils.autoSize rescales the inflated row once, when the holder is created.
     */
    static class DetailHolder extends BaseViewHolder {

        public DetailHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
        }
    }

    /**
     * Pairs a view type with its data. itemType starts as TYPE_NORMAL, and getItemType is what
     * BaseMultiItemQuickAdapter uses to pick the layout registered in the constructor.
     */
    public static class ProgramDetailItem implements MultiItemEntity {

        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_NORMAL_CAN_HINT = 2;
        public static final int TYPE_CAN_CLICK = 3;
        private int itemType = TYPE_NORMAL;
        private DetailData data;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setData(DetailData data) {
            this.data = data;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    public static class DetailData {
        private String itemName;
        private ItemInfo itemInfo;

        public String getItemName() {
            return itemName;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

    }

    /**
     * Adds the title and message that the hint dialog shows.
     */
    public static class DetailCanHintData extends DetailData {
        private String hintTitle;
        private String hintMsg;

        public String getHintTitle() {
            return hintTitle;
        }

        public String getHintMsg() {
            return hintMsg;
        }

        public void setHintTitle(String hintTitle) {
            this.hintTitle = hintTitle;
        }

        public void setHintMsg(String hintMsg) {
            this.hintMsg = hintMsg;
        }
    }

    /**
     * Holds the listener that handleCanClickItem attaches to both the value text and the jump
     * icon.
     */
    public static class DetailCanClickData extends DetailData {
        private View.OnClickListener onClickListener;

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
