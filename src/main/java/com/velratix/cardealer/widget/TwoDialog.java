/*
 * Shows a list of CarType items from SecondAdapter in a bottom-right panel dialog, laid out like
 * ThreeDialog but 80% wide, reusing the same layout and RecyclerView id. onCreate sizes the
 * window, builds the adapter and then wires clicks, in that order. Item clicks here only forward
 * the position to SecondRlyClickListener and leave the adapter's selectPosition alone. The caller
 * sets the selection through setSecondItemSelection and reads it back with getSelection. The close
 * button is reported to the same listener with position -1, and dismiss and cleanSelection both
 * reset the selection to -1.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.SecondAdapter;
import com.velratix.cardealer.entity.CarType;

import java.util.List;

public class TwoDialog extends Dialog implements View.OnClickListener {

    private RecyclerView sencond_rly;
    /**
     * Host Activity, used for its WindowManager to measure the display. The constructors cast the
     * given Context, so a non-Activity Context throws ClassCastException.
     */
    private Activity context;
    private List list;
    private int height;
    /**
     * Pixels from the display top to the dialog's top edge. It stays 0 with the two-argument
     * constructor, which makes the dialog full height.
     */
    private int top;
    private SecondRlyClickListener secondRlyClickListener;
    private SecondAdapter sencondAdapter;
    private LinearLayoutManager layoutManager;

    public TwoDialog(@NonNull Context context, List list) {
        super(context, R.style.CarTypeDialog);
        this.list = list;
        this.context = (Activity) context;
    }

    public TwoDialog(@NonNull Context context, List list, int top) {
        super(context, R.style.CarTypeDialog);
        this.list = list;
        this.top = top;
        this.context = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets touches outside the dialog window reach the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setContentView(R.layout.dialog_serach);

        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        WindowManager manager = context.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Dialog_animm);
        window.getDecorView().setPadding(0, 0, 0, 0);


        WindowManager.LayoutParams params = window.getAttributes();
        // The panel is 80% of the display width: on a 1080 px screen, (int)(1080 * 0.8) = 864 px.
        // Its height is the display height minus top, and bottom-right gravity keeps it on the
        // right edge.
        params.width = (int) (width * 0.8);
        params.height = height - top;
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        window.setAttributes(params);
        // The shared dialog_serach layout names its RecyclerView third_rly, so that id is used
        // here too.
        sencond_rly = (RecyclerView) findViewById(R.id.third_rly);
        findViewById(R.id.closer).setOnClickListener(this);
    }

    private void initData() {
        layoutManager = new LinearLayoutManager(getContext());
        sencond_rly.setLayoutManager(layoutManager);
        sencondAdapter = new SecondAdapter(list);
        // Inflated with the RecyclerView's parent only for layout params and not attached. The
        // adapter takes it as its empty view.
        View inflate = getLayoutInflater().inflate(R.layout.item_cartype, (ViewGroup) sencond_rly.getParent(), false);
        sencondAdapter.setEmptyView(inflate);
        sencond_rly.setAdapter(sencondAdapter);
    }

    private void initEvent() {
        sencond_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only forwards the click and leaves the adapter's selection unchanged. The caller
                // must call setSecondItemSelection to mark the row.
                if (secondRlyClickListener != null) {
                    secondRlyClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closer) {
            if (sencondAdapter != null) {
                // Marks the selection -5, then reports the close to the listener with position -1
                // without dismissing. The dialog stays open unless the listener closes it.
                sencondAdapter.selectPosition = -5;
            }
            if (secondRlyClickListener != null) {
                secondRlyClickListener.onClick(v, -1);
            }
        }
    }

    public interface SecondRlyClickListener {
        void onClick(View view, int position);
    }

    //接口回调

    public void setSecondRlyClickListener(SecondRlyClickListener secondRlyClickListener) {
        this.secondRlyClickListener = secondRlyClickListener;
    }

    public void setNewData(List list) {
        // Ignored before onCreate, when the adapter does not exist yet.
        if (sencondAdapter != null)
            sencondAdapter.setNewData(list);
    }

    //选中的item
    public CarType getItemData(int position) {
        // Needs onCreate to have run, since sencondAdapter is null before that. Throws for a
        // position outside the adapter's current data.
        return sencondAdapter.getData().get(position);
    }

    public void notifyDataSetChanged() {
        if (sencondAdapter != null)
            sencondAdapter.notifyDataSetChanged();
    }

    //设置选中
    public void setSecondItemSelection(int position) {
        if (sencondAdapter == null) {
            return;
        }
        // Stores the position and rebinds all rows so the selection is redrawn. Does nothing
        // before onCreate.
        sencondAdapter.selectPosition = position;
        sencondAdapter.notifyDataSetChanged();
    }

    //获取选中的点
    public int getSelection() {
        // Also needs the adapter to exist. After dismiss or cleanSelection this returns -1. After
        // a close click it returns -5 until dismiss runs.
        return sencondAdapter.selectPosition;
    }

    //关闭时清除选中
    @Override
    public void dismiss() {
        // Clears the selection after the window closes. Any dismissal, including one the listener
        // starts after a close click, replaces the -5 set there with -1.
        super.dismiss();
        if (sencondAdapter != null)
            sencondAdapter.selectPosition = -1;
    }

    //回到原先的状态
    public void cleanSelection() {
        // The same reset as dismiss, but the dialog stays showing and no rows are rebound, so the
        // change shows only on the next notifyDataSetChanged.
        if (sencondAdapter != null)
            sencondAdapter.selectPosition = -1;
    }

    /**
     * 滚动到指定位置
     */
    public void sencondAdapterUpdate(int selPosition) {
        if (layoutManager == null)
            return;
        // Scrolls the given position to the top of the list with zero offset. Does nothing before
        // onCreate creates the layout manager.
        layoutManager.scrollToPositionWithOffset(selPosition, 0);
    }

}
