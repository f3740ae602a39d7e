/*
 * Builds a three-tab selector as two stacked layers once setData has been given exactly three
 * titles and the view has been laid out. A bottom LinearLayout holds equal-width, shorter gray
 * tabs that take the clicks. A RelativeLayout on top holds wider, full-height bold tabs, of which
 * only the one at selectIndex is visible. A click on a bottom tab makes setSelectedIndex swap
 * which top tab shows, then passes the click on to the listener given to setOnClickListener.
 * checkedList holds the top tabs in title order and is the state that ties the two layers
 * together.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 动态改变控件
 */

public class SelectorView extends FrameLayout {

    /**
     * 存放标题
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * 点击的view对象，点击状态改变
     */
    private ArrayList<View> checkedList = new ArrayList<>();
    /**
     * 点击item
     */
    private OnClickListener listener;
    /**
     * 位于第几个title
     */
    public int selectIndex = 0;

    /**
     * Nothing is built here; children exist only after the build that setData posts has run, so
     * the view stays empty until then.
     */
    public SelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Order matters: FrameLayout draws later children over earlier ones, so adding the back
        // row first puts the front tabs on top of it.
        addLinearLayoutBack(context);
        addRelativeLayoutFront(context);
    }

    /**
     * 添加上层布局
     */
    private void addRelativeLayoutFront(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The front layer fills the whole frame so its tabs can use the full measured height.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(frameLayoutParams);
        addFrontView(context, relativeLayout);
        addView(relativeLayout);
    }

    /**
     * 通过RelativeLayout来添加上层按钮
     * 注意：因为是RelativeLayout需要设置添加的顺序
     */
    private void addFrontView(Context context, RelativeLayout relativeLayout) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i);
                View view;
                // With three titles, index 0 is pinned left, index 2 pinned right and index 1
                // centered, each with its own edge or middle background.
                if (i == 0) {
                    view = addFrontBtn(context, title, true, false);
                } else if (i == list.size() - 1) {
                    view = addFrontBtn(context, title, false, true);
                } else {
                    view = addFrontBtn(context, title, false, false);
                }
                // checkedList positions match the title indexes and the back tab ids, which is
                // what setSelectedIndex relies on.
                checkedList.add(view);
                relativeLayout.addView(view);
            }

        }
    }

    /**
     * 添加上层Btn
     *
     * @param isLeft    是否是第一个
     * @param isRigight 是否是最后一个
     */
    private View addFrontBtn(Context context, String title, boolean isLeft, boolean isRigight) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.cl_333333));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        // Front tabs are 18dp wider than a back tab, so they overlap their neighbours: 360px over
        // 3 titles gives 120px, plus 36px at density 2, so 156px. They also take the full height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getBackWidth() + DensityUtils.dp2px(context, 18), getMeasuredHeight());
        if (isLeft) {
            textView.setBackgroundResource(R.mipmap.icon_btn_left);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (isRigight) {
            textView.setBackgroundResource(R.mipmap.icon_btn_right);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Only the first front tab starts visible, matching the selectIndex of 0 set before
            // each build.
            textView.setVisibility(View.GONE);
        } else {
            textView.setBackgroundResource(R.mipmap.icon_btn_center);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setVisibility(View.GONE);
        }
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 添加下层LinearLayout
     */
    private void addLinearLayoutBack(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(frameLayoutParams);
        // Bottom gravity keeps the shorter back tabs on the bottom edge, leaving an 8dp top strip
        // where only a front tab shows.
        linearLayout.setGravity(Gravity.BOTTOM);
        addBackView(context, linearLayout);
        addView(linearLayout);
    }

    /**
     * 通过LinearLayout来添加下层按钮
     * 注意：因为是LinearLayout需要设置添加的顺序,宽度是均等的
     */
    private void addBackView(Context context, LinearLayout linearLayout) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i);
                View view;
                if (i == 0) {
                    view = addBackBtn(context, title, true, false);
                } else if (i == list.size() - 1) {
                    view = addBackBtn(context, title, false, true);
                } else {
                    view = addBackBtn(context, title, false, false);
                }
                // The id is the tab's index (0 to 2), which the click handler reads back to know
                // which tab was hit.
                view.setId(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // After setSelectedIndex, selectIndex equals the clicked id, so the
                        // listener gets every click, including one on the tab already selected,
                        // and receives the back tab view.
                        setSelectedIndex(id);
                        if (null != listener && id == selectIndex) {
                            listener.onClick(v);
                        }
                    }
                });
                linearLayout.addView(view);
            }

        }
    }

    /**
     * id must be a valid index into checkedList; before the build has run checkedList is empty, so
     * any non-zero id throws IndexOutOfBoundsException.
     */
    public void setSelectedIndex(int id) {
        // The same index does nothing; otherwise the new front tab is shown and the previous one
        // hidden, so one stays visible.
        if (id != selectIndex) {
            checkedList.get(id).setVisibility(VISIBLE);
            checkedList.get(selectIndex).setVisibility(GONE);
            selectIndex = id;
        }
    }

    /**
     * 添加下层Btn
     *
     * @param isLeft    是否是左边
     * @param isRigight 是否是最右边
     */
    private View addBackBtn(Context context, String title, boolean isLeft, boolean isRigight) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.text_gray));
        textView.setTextSize(10);
        // Width is an equal share of the measured width; height is the measured height less 8dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getBackWidth(), getBackHight(context));
        textView.setLayoutParams(params);
        if (isLeft) {

            textView.setBackgroundResource(R.drawable.shape_home_selector_left);
        } else if (isRigight) {

            textView.setBackgroundResource(R.drawable.shape_home_selector_right);
        } else {

            textView.setBackgroundResource(R.drawable.shape_home_selector_center);
        }

        return textView;
    }

    /**
     * 获取最下层背景的高度
     */
    private int getBackHight(Context context) {
        // For example, a 100px tall view at density 2 gives 100 - 16 = 84px.
        return getMeasuredHeight() - DensityUtils.dp2px(context, 8);
    }

    /**
     * 获取背景的长度
     */
    private int getBackWidth() {
        // Integer division, so 361px over 3 titles gives 120px and leaves a pixel spare;
        // list.size() is 3 whenever this runs, since setData takes only three titles.
        return getMeasuredWidth() / list.size();
    }

    /**
     * 设置数据，只接受3个标题
     */
    public void setData(ArrayList<String> datas) {
        // Lists of any other size are ignored without notice, leaving earlier tabs as they were.
        if (datas.size() == 3) {
            // The caller's list object itself is kept and is read again when the posted build
            // runs.
            this.list = datas;
            // Posting defers building so getMeasuredWidth and getMeasuredHeight hold laid-out
            // sizes instead of 0. Each build replaces the layers of an earlier call and selects
            // the first tab again.
            post(new Runnable() {
                @Override
                public void run() {
                    removeAllViews();
                    // Clearing checkedList restarts its indexes at 0 so they again match the new
                    // back tab ids.
                    checkedList.clear();
                    selectIndex = 0;
                    initView(getContext());
                }
            });
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is stored rather than set on the frame itself, so it fires only through the
        // back tabs' click handler.
        this.listener = listener;
    }
}
