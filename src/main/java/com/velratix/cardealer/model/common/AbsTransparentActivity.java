/*
 * Base for screens drawn over a transparent theme with no title bar. It applies the transparent
 * style, inflates a fixed dialog-style layout and supplies no title bar.
 */
package com.velratix.cardealer.model.common;

import android.os.Bundle;

import com.velratix.cardealer.R;
import com.velratix.cardealer.function.title.AbsTitleBar;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.mvpBase.IBasePresenter;

/**
 * 透明Activity
 */
public abstract class AbsTransparentActivity<T extends IBasePresenter> extends BaseMVPActivity<T> {
    @Override
    protected Integer getContentId() {
        return R.layout.activity_login_error_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style is applied ahead of super.onCreate so it is already active for anything the
        // superclass builds.
        setTheme(R.style.Transparent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AbsTitleBar initTitleBar() {
        return null;
    }
}
