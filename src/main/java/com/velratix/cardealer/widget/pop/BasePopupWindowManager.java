/*
 * Manages a content PopupWindow and an optional full-screen dim PopupWindow behind it, both
 * created lazily on the first show. The constructor gets the content view from the abstract
 * initRootView and inflates the dim layout. Each show method runs initPops, calls initViewAndData
 * only on the first show, calls onPreShow every time, then shows the dim layer and the content.
 * The two windows close each other through their dismiss listeners. Subclasses adjust the content
 * window in setMore, which runs once when that window is built.
 */
package com.velratix.cardealer.widget.pop;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import cn.privalio.gz.common.utils.UIUtils;

import com.velratix.cardealer.R;

import java.lang.ref.WeakReference;

/**
 * PopupWindow 管理类
 */
public abstract class BasePopupWindowManager {

    protected PopupWindow mPop;//pop
    protected float mBgAlpha = .5f;//背景透明度
    protected Context mContext;//上下文
    protected View mRootView;//初始化的主view

    protected View mBackgroud;//背景view
    private View mMIdBg;
    protected PopupWindow mBackGroundPop;//背景popwindow

    /**
     * Every show method clears this after its first run, so initViewAndData runs once per
     * instance.
     */
    private boolean isFristShow = true;
    private int[] mLocation;
    private boolean showBg = true;
    protected OnDismissListener mListener;
    protected OnDismissListener mInnerListener;
    protected OnDismissListener mBackgroudListener;

    public static void dismissPop(BasePopupWindowManager pop) {
        if (null != pop && pop.isShowing()) {
            pop.dissmiss();
        }
    }

    public BasePopupWindowManager(Context context) {
        this(context, null);
    }

    public BasePopupWindowManager(Context context, OnDismissListener listener) {
        this.mContext = context;
        this.mListener = listener;
        // initRootView runs inside this constructor, before subclass field initializers and
        // constructor bodies, so a subclass field given an initializer would overwrite what
        // initRootView stored.
        this.mRootView = initRootView();
        initBackgroundPopView(context);
    }

    /**
     * The dim window is skipped while showBg is false. Because setMore runs inside initPop first,
     * calling cancelBg there stops the dim window from ever being created.
     */
    protected void initPops() {
        if (mPop == null)
            this.initPop();
        if(mBackGroundPop==null&&showBg)
            this.initBackGroudPop();
    }

    protected void initPop() {
        mPop = new PopupWindow(mRootView, WRAP_CONTENT, WRAP_CONTENT);
        mPop.setBackgroundDrawable(new BitmapDrawable());//设置背景
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.setAnimationStyle(R.style.base_popwin_anim_style);
        // Closing the content window runs the onDismiss hook, closes the dim window if it is up,
        // then calls mListener. That field is read at dismiss time, so a listener set later is the
        // one called.
        mInnerListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopupWindowManager.this.onDismiss();
                if (mBackGroundPop != null && mBackGroundPop.isShowing()) {
                    mBackGroundPop.dismiss();
                }
                if (null != mListener) {
                    mListener.onDismiss();
                }
            }
        };
        mPop.setOnDismissListener(mInnerListener);
        setMore(mPop);
    }

    //重写初始化
    protected abstract View initRootView();

    //配置View和数据
    protected void initViewAndData() {

    }

    //pop获取成功后需要再此做的操作(展示前)
    protected void onPreShow(){

    }

    //pop消失后需要再此做的操作
    protected void onDismiss(){

    }

    //主要pop后设置
    protected void setMore(PopupWindow popupWindow) {

    }

    private void initBackgroundPopView(Context context) {
        mBackgroud = LayoutInflater.from(context).inflate(R.layout.layout_basepop_backgroud, null);
        mMIdBg = mBackgroud.findViewById(R.id.id_bg);
        mMIdBg.setAlpha(mBgAlpha);
    }

    private void initBackGroudPop() {
        mBackGroundPop = new PopupWindow(mBackgroud, MATCH_PARENT, MATCH_PARENT);
        mBackGroundPop.setBackgroundDrawable(new BitmapDrawable());//设置背景
        mBackGroundPop.setOutsideTouchable(true);
        mBackGroundPop.setFocusable(true);
        mBackGroundPop.setAnimationStyle(R.style.base_popwin_bg_anim_style);
        // Closing the dim window also closes the content window; mPop already exists because
        // initPops builds it first. Both listeners check isShowing before dismissing, so they do
        // not call each other in a loop.
        mBackgroudListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        };
        mBackGroundPop.setOnDismissListener(mBackgroudListener);
        mBackgroud.findViewById(R.id.id_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBackGroundPop.dismiss();
            }
        });
    }

    public void showPopAsDropDown(View dropDownAt) {
        this.showPopAsDropDown(dropDownAt, 0, 0);
    }

    public void showPopAsDropDown(View dropDownAt, int xOff, int yOff) {
        initPops();
        if (isFristShow) {
            this.initViewAndData();
        }
        onPreShow();
        isFristShow = false;
        // The dim layer goes up before the content window, so the content, added later, sits above
        // it.
        showBg(dropDownAt);

        this.showAsDropDown(mPop, dropDownAt, xOff, yOff, false);

    }

    /**
     * 计算下边剩余空间构造全屏蒙层
     *
     * @param dropDownAt
     */
    public void showPopAsDropDownWithBg(View dropDownAt) {
        this.showPopAsDropDownWithBg(dropDownAt, 0, 0);
    }

    public void showPopAsDropDownWithBg(View dropDownAt, int xOff, int yOff) {
        initPops();
        if (isFristShow) {
            this.initViewAndData();
        }
        onPreShow();
        isFristShow = false;

        // Unlike the other show methods, this one starts the dim layer below the anchor and forces
        // it to the height under it, leaving the anchor uncovered.
        this.showBgAsDropDown(dropDownAt);

        this.showAsDropDown(mPop, dropDownAt, xOff, yOff, false);

    }

    //任意位置
    public void showPopAtLoacation(View parent, int g, int x, int y) {
        initPops();
        if (isFristShow) {
            this.initViewAndData();
        }
        onPreShow();
        isFristShow = false;
        showBg(parent);

        mPop.showAtLocation(parent, g, x, y);
    }

    private void showBg(View parent) {
        if (null != mBackGroundPop && showBg) {
            mBackGroundPop.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void showBgAsDropDown(View dropDownAt) {
        if (null != mBackGroundPop && showBg) {
            showAsDropDown(mBackGroundPop, dropDownAt, 0, 0,true);
        }
    }
    /**
     * When forced, or when the window height is MATCH_PARENT, the height becomes the screen height
     * minus the anchor's visible bottom. With heightPixels 2000 and a rect bottom of 600 it is
     * 1400, plus the virtual bar height on all-screen devices. Content windows built by initPop
     * use WRAP_CONTENT and keep their height.
     */
    private void showAsDropDown(PopupWindow pop, View dropDownAt, int xOff, int yOff,boolean isForce) {
        int height = pop.getHeight();
        if(isForce||height==ViewGroup.LayoutParams.MATCH_PARENT){
            int maxHeight;
            Rect rect = new Rect();
            dropDownAt.getGlobalVisibleRect(rect);
            DisplayMetrics metric = dropDownAt.getResources().getDisplayMetrics();
            maxHeight = metric.heightPixels - rect.bottom;
            if (UIUtils.isAllScreenDevice(mContext))
                pop.setHeight(maxHeight + UIUtils.getVirtualBarHeight(mContext));
            else pop.setHeight(maxHeight);
        }

        if (mLocation == null)
            mLocation = new int[2];
        dropDownAt.getLocationOnScreen(mLocation);

        // x is xOff from the screen's left edge, and the anchor's horizontal position is not
        // added. y is just under the anchor: a top of 500, a height of 100 and a yOff of 10 give
        // 610.
        pop.showAtLocation(dropDownAt, Gravity.NO_GRAVITY, xOff, mLocation[1] + dropDownAt.getHeight() + yOff);

    }

    /**
     * windowSoftInputMode为resize 键盘弹起时boy会跟一起动画
     */
    protected void setResize() {
        // Like setBottomMode and setHeadMode, this uses mPop directly, so it must run after
        // initPop, for example from setMore or onPreShow.
        this.mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected void setBottomMode() {
        mPop.setWidth(MATCH_PARENT);
        mPop.setAnimationStyle(R.style.base_pop_bottom_anim_style_t1);
    }

    protected void setHeadMode() {
        mPop.setWidth(MATCH_PARENT);
        mPop.setAnimationStyle(R.style.base_pop_head_anim_style);
    }

    /**
     * This is false before the first show, while mPop is still null.
     */
    public boolean isShowing() {
        if (mPop != null)
            return mPop.isShowing();
        else
            return false;
    }

    public void dissmiss() {
        if (null == this.mPop) {
            return;
        }
        if (this.mPop.isShowing()) {
            this.mPop.dismiss();
        }
    }

    protected Context getContext() {
        return mContext;
    }

    protected boolean isFristShow() {
        return isFristShow;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * showBg is also checked on each show, so calling this after the dim window exists still keeps
     * it hidden from then on.
     */
    public void cancelBg() {
        showBg = false;
    }

    public boolean isShowBg() {
        return showBg;
    }


    @Deprecated
    public void setWindowAlpha(float bgAlpha) {
        //屏幕背景
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        // mContext must be an Activity or the casts throw. Any alpha other than exactly 1 sets
        // FLAG_DIM_BEHIND, and 1 clears it.
        layoutParams.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
        if (bgAlpha != 1) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 设置背景灰度
     *
     * @param bgAlpha
     */
    public void setBgAlpha(float bgAlpha) {
        // mMIdBg is set in the constructor, so the new alpha applies to the dim layer at once.
        mBgAlpha = bgAlpha;
        if (mMIdBg != null)
            mMIdBg.setAlpha(bgAlpha);
    }

    public View getRootView() {
        return mRootView;
    }

    protected abstract class Myhandler<T extends BasePopupWindowManager> extends Handler {

        WeakReference<T> mManager;

        Myhandler(T t) {
            mManager = new WeakReference<T>(t);
        }


        @Override
        public void handleMessage(Message msg) {
            // mManager.get() is null once the manager has been collected, so handler
            // implementations must check for null.
            handler(mManager.get(), msg);
        }

        protected abstract void handler(T t, Message msg);
    }

}
