/*
 * Strategy contract where each implementation builds its own CommonDialog from a context and
 * fragment manager, and is Parcelable so it can be written to a Parcel.
 */
package com.velratix.cardealer.function.dialog_strategy;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.widget.dialog.CommonDialog;

/**
 * 弹窗策略-负责每个弹窗的初始化
 *
 * @see IntegrativeQueryStrategy 综合车况-碰撞查询，历史车况查询，理赔维保和出险查询提示
 *
 */
public interface DialogStrategy extends Parcelable {

    CommonDialog initDialog(Context context, FragmentManager fragmentManager);
}
