/*
 * Base activity that shows one subclass-supplied fragment in the fragment_content container.
 * onCreate runs the base setup, asks initFragment for the fragment and commits a replace
 * transaction. Each onResume then marks that fragment as visible to the user.
 */
package com.velratix.cardealer.mvpBase;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velratix.cardealer.R;

/**
 * 单个Fragment的基类
 */
public abstract class SingleFragmentActivity extends BaseMVPActivity {

    @BindView(R.id.fragment_content) FrameLayout mFragmentContent;

    /**
     * Called on every onCreate and must not return null, because both the transaction and onResume
     * use the result.
     */
    protected abstract Fragment initFragment();

    private Fragment mFragment;

    /**
     * The layout must contain fragment_content, since the view binding requires that id.
     */
    protected Integer getContentId() {
        return R.layout.activity_sing_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate. The new fragment replaces one restored into the container, so
        // the fragment shown is the one initFragment returned.
        mFragment = initFragment();
        addFragment(mFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFragment is always set here because onCreate runs before onResume.
        mFragment.setUserVisibleHint(true);
    }

    /**
     * Call from initFragment, before the fragment is committed, so that it gets the intent extras
     * as its arguments.
     */
    protected void tranBundle(Fragment fragment){
        fragment.setArguments(getIntent().getExtras());
    }

    private void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }
}
