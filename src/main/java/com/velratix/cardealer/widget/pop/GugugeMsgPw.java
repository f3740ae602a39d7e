/*
 * Shows one fixed image as a popup that does not take focus, does not close on outside touches and
 * has no dim layer. Callers attach a click handler to the image.
 */
package com.velratix.cardealer.widget.pop;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velratix.cardealer.R;

/**
 *  咕咕哥弹出消息pw
 */

public class GugugeMsgPw extends BasePopupWindowManager {

    private ImageView mImageView;

    public GugugeMsgPw(Context context) {
        super(context);
    }

    @Override
    protected View initRootView() {
        mImageView = new ImageView(mContext);
        mImageView.setImageResource(R.mipmap.ic_guguge_msg);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        mImageView.setLayoutParams(lp);
        return mImageView;
    }

    @Override
    protected void setMore(PopupWindow popupWindow) {
        super.setMore(popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // This runs inside initPop, before initPops checks showBg, so the dim window is never
        // created for this popup.
        cancelBg();
    }

    /**
     * mImageView is assigned during the constructor through initRootView, so this works before the
     * first show.
     */
    public void setOnClickListener(View.OnClickListener listener){
        mImageView.setOnClickListener(listener);
    }
}
