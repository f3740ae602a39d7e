package com.velratix.cardealer.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base of the old MVP screens. onCreate sets the content (getContentView, else getContentId), binds
 * ButterKnife, creates P and M from the type arguments and then calls initPresenter, initView,
 * initData and initListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity
        implements BaseView {

    protected P mPresenter;
    protected M mModel;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getFullFlag()) {
            setStatusBar();
        }
        View contentView = getContentView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            setContentView(getContentId());
        }
        ButterKnife.bind(this);
        mPresenter = newTypeArgument(this, BaseActivity.class, 0);
        mModel = newTypeArgument(this, BaseActivity.class, 1);
        initPresenter();
        initView();
        initData();
        initListener();
    }

    protected Integer getContentId() {
        return null;
    }

    /**
     * A screen without a layout resource returns its view here; it wins over getContentId.
     */
    protected View getContentView() {
        return null;
    }

    protected void initPresenter() {
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * True: the status bar takes the white title-bar colour with dark icons. Screens that manage
     * the window themselves (full screen, translucent) return false.
     */
    public boolean getFullFlag() {
        return true;
    }

    private void setStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    public ViewGroup getRootViewGroup() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * Records an analytics event (keys in UmengConstants) in the app log.
     */
    public void statistics(String eventId) {
        Logger.getLogger("statistics").info(getClass().getSimpleName() + " " + eventId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Views stay bound after this, because subclasses still use them after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Instantiates the index-th type argument that owner's class gives to base, or returns null
     * when the class extends base raw.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object owner, Class<?> base, int index) {
        Class<?> cls = owner.getClass();
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) arg).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + arg, e);
        }
    }
}
