/*
 * Builds the prompt dialog shown after a combined vehicle-condition query. The constructor stores
 * a Parcelable payload and a result type. initDialog creates a TipsDialog whose body text comes
 * from getTip, which picks it by that type. The right button opens the query history and dismisses
 * the dialog, and the left button only dismisses it. The class is Parcelable, so writeToParcel and
 * the Parcel constructor used by CREATOR must keep the same field order: payload first, then type.
 */
package com.velratix.cardealer.function.dialog_strategy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.widget.dialog.CommonDialog;
import com.velratix.cardealer.widget.dialog.TipsDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 综合车况-碰撞查询，历史车况查询，理赔维保和出险查询提示
 *
 */
public class IntegrativeQueryStrategy implements DialogStrategy {

    private Parcelable mData;
    private int mType;

    /**
     * type is expected to be one of the IntegrativeType constants; any other value falls back to
     * the success text in getTip.
     */
    public IntegrativeQueryStrategy(Parcelable data, int type) {
        mData = data;
        mType = type;
    }

    @Override
    public CommonDialog initDialog(Context context, FragmentManager fragmentManager) {
        // A new TipsDialog is built on every call and the listeners capture this instance; it is
        // returned without being shown here.
        TipsDialog tipsDialog = new TipsDialog(context, fragmentManager);
        tipsDialog.setTips("综合车况查询", getTip());
        tipsDialog.setOnRightConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is requested before dismissing, so the dialog closes only after the
                // history screen has been asked for.
                Navigation.getInstance(context).toQueryHistory(5);
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOnLeftConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        return tipsDialog;
    }

    /**
     * Types 1 and 2 name the single sub-query that succeeded and highlight that name in red via
     * SpannableHelper. For example, type 2 gives the prefix, then a red segment, then the refund
     * sentence, joined into one styled CharSequence; types 0 and 3 return plain strings.
     */
    private CharSequence getTip() {
        String baseStr;
        switch (mType) {
            case IntegrativeType.ALL_OK:
                //综合车况成功
                return "您的车辆#VIN码 已经查询成功，点击即可前往列表查看";
            case IntegrativeType.WEIBAO_OK:
                //历史车况成功
                baseStr = "抱歉，您的车辆#VIN码 只有";
                return SpannableHelper.newStart(baseStr)
                        .next("历史车况查询")
                        .color(AppUtils.getColor(R.color.textRed2))
                        .next("成功，多余收费的币已退还到您的账号上。点击即可前往列表查看报告")
                        .build();
            case IntegrativeType.BAOXIAN_OK:
                //碰撞查询成功
                baseStr = "抱歉，您的车辆#VIN码 只有";
                return SpannableHelper.newStart(baseStr)
                        .next("碰撞查询")
                        .color(AppUtils.getColor(R.color.textRed2))
                        .next("成功，多余收费的币已退还到您的账号上。点击即可前往列表查看报告")
                        .build();
            case IntegrativeType.FAILURE:
                //查询失败
                return "抱歉，您的车辆#VIN码 暂时无法查询到车况及碰撞的报告，产生的费用已退还到您的账号上";
            // Unknown type values get the same message as ALL_OK instead of raising an error.
            default:
                return "您的车辆#VIN码 已经查询成功，点击即可前往列表查看";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mData, flags);
        dest.writeInt(this.mType);
    }

    protected IntegrativeQueryStrategy(Parcel in) {
        // The class's own loader is passed so that the nested Parcelable's class can be resolved
        // when unparceling.
        this.mData = in.readParcelable(IntegrativeQueryStrategy.class.getClassLoader());
        this.mType = in.readInt();
    }

    public static final Creator<IntegrativeQueryStrategy> CREATOR = new Creator<IntegrativeQueryStrategy>() {
        @Override
        public IntegrativeQueryStrategy createFromParcel(Parcel source) {
            return new IntegrativeQueryStrategy(source);
        }

        @Override
        public IntegrativeQueryStrategy[] newArray(int size) {
            return new IntegrativeQueryStrategy[size];
        }
    };

    /**
     * With SOURCE retention the annotation is dropped after compilation, so the constants act as
     * plain ints and nothing checks mType at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface IntegrativeType {
        //综合车况
        int ALL_OK = 0;
        //历史车况成功
        int WEIBAO_OK = 1;
        //碰撞查询成功
        int BAOXIAN_OK = 2;
        //查询失败
        int FAILURE = 3;
    }
}
