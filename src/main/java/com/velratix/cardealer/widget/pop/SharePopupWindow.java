/*
 * The layout is inflated with a null parent, so its root layout params are not applied and the
 * popup's own settings size it. setMore then sets bottom mode, forces MATCH_PARENT height and
 * calls the base class's cancelBg.
 */
package com.velratix.cardealer.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velratix.cardealer.R;

/**
 * Full-screen bottom share sheet (popup_share); the caller wires its buttons via getRootView.
 */
public class SharePopupWindow extends BasePopupWindowManager {

    public SharePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);
    }

    @Override
    protected void setMore(PopupWindow popupWindow) {
        setBottomMode();
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelBg();
    }
}
