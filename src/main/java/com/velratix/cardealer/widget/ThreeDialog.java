/*
 * Shows a list of CarType items from ThirdAdapter in a panel dialog anchored at the bottom right
 * and sized from the host Activity's display. onCreate runs initView, initData and initEvent in
 * that order: it sizes the window and finds the RecyclerView, then attaches the adapter, then
 * wires item-child clicks. The adapter and layout manager exist only after onCreate, so before the
 * dialog is first shown the helpers that check for null do nothing and getItemData throws. The
 * chosen row is kept in the adapter's selectPosition field. Item clicks, setThirdItemSelection and
 * the close button all write it.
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
import com.velratix.cardealer.adapter.ThirdAdapter;
import com.velratix.cardealer.entity.CarType;

import java.util.List;

public class ThreeDialog extends Dialog implements View.OnClickListener {

    private RecyclerView third_rly;
    /**
     * Host Activity, used for its WindowManager to measure the display. Both constructors cast the
     * given Context to Activity, so any other Context throws ClassCastException.
     */
    private Activity context;
    private List list;
    private int height;
    /**
     * Distance in pixels from the top of the display to the dialog's top edge. It stays 0 with the
     * two-argument constructor, which gives a full-height dialog.
     */
    private int top;
    private ThirdRlyClickListener thirdRlyClickListener;
    private ThirdAdapter thirdAdapter;
    private LinearLayoutManager layoutManager;

    public ThreeDialog(@NonNull Context context, List list) {
        super(context, R.style.CarTypeDialog);
        this.list = list;
        this.context = (Activity) context;
    }

    public ThreeDialog(@NonNull Context context, List list, int top) {
        super(context, R.style.CarTypeDialog);
        this.list = list;
        this.top = top;
        this.context = (Activity) context;
    }

    //选中的item
    public CarType getItemData(int position) {
        // Reads the adapter's current data, so the result reflects setNewData. It throws before
        // onCreate, while thirdAdapter is still null, and for a position outside that data.
        return thirdAdapter.getData().get(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets touches outside the dialog window pass through to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setContentView(R.layout.dialog_serach);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // initData and initEvent both use third_rly, which initView finds, so this order must
        // hold.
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
        // The panel takes 60% of the display width, cut to int: on a 1080 px screen that is 648
        // px. Its height is what remains below top, e.g. 1920 - 300 = 1620 px.
        params.width = (int) (width * 0.6);
        params.height = height - top;
        // Bottom-right gravity pins the panel to the right edge and the bottom, so with the height
        // above, its top edge lands at top.
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        window.setAttributes(params);
        third_rly = (RecyclerView) findViewById(R.id.third_rly);
        findViewById(R.id.closer).setOnClickListener(this);
    }

    private void initData() {
        layoutManager = new LinearLayoutManager(getContext());
        third_rly.setLayoutManager(layoutManager);
        thirdAdapter = new ThirdAdapter(list);
        // Inflated against the RecyclerView's parent only for layout params and not attached. The
        // adapter takes it as its empty view.
        View inflate = getLayoutInflater().inflate(R.layout.item_cartype, (ViewGroup) third_rly.getParent(), false);
        thirdAdapter.setEmptyView(inflate);
        third_rly.setAdapter(thirdAdapter);
    }

    private void initEvent() {
        third_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // With no listener registered the click is ignored entirely, including the
                // selection update.
                if (thirdRlyClickListener != null) {
                    // The selection is stored before the callback, so the listener can already
                    // read the new selectPosition. notifyDataSetChanged rebinds every row so the
                    // change is drawn.
                    thirdAdapter.selectPosition = position;
                    thirdAdapter.notifyDataSetChanged();
                    thirdRlyClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closer) {
            if (thirdAdapter != null) {
                // Sets the adapter's selection marker to -5 before closing. The adapter is still
                // null if the dialog was never created.
                thirdAdapter.selectPosition = -5;
            }
            dismiss();
        }
    }

    /**
     * 滚动到指定位置
     */
    public void thirdAdapterUpdate(int selPosition) {
        if (layoutManager == null)
            return;
        // Scrolls so the given position sits at the top of the list with zero offset. Does nothing
        // before onCreate creates the layout manager.
        layoutManager.scrollToPositionWithOffset(selPosition, 0);
    }

    public interface ThirdRlyClickListener {
        void onClick(View view, int position);
    }

    public void setThirdRlyClickListener(ThirdRlyClickListener thirdRlyClickListener) {
        this.thirdRlyClickListener = thirdRlyClickListener;
    }

    //重新赋值
    public void setNewData(List list) {
        // Ignored before onCreate. Until then, the list passed at construction is what the adapter
        // is first built from.
        if (thirdAdapter != null)
            thirdAdapter.setNewData(list);
    }

    //刷新
    public void notifyDataSetChanged() {
        if (thirdAdapter != null)
            thirdAdapter.notifyDataSetChanged();
    }

    //设置选中
    public void setThirdItemSelection(int position) {
        if (thirdAdapter == null) {
            return;
        }
        // Stores the position and rebinds all rows so the adapter can redraw its selection. Does
        // nothing before onCreate.
        thirdAdapter.selectPosition = position;
        thirdAdapter.notifyDataSetChanged();
    }
}
