/*
 * Activity that shows one list fragment, chosen by an int target in its launching intent.
 * getCallingIntent stores the target under PARAMS_TARGET. onCreate reads it, builds the matching
 * fragment and title through initFragment, and adds the fragment to fragment_content unless one
 * was restored from saved state. The activity has no presenter and does no extra initialisation.
 */
package com.velratix.cardealer.mvpBase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.model.manager.main.CarEditListFragment;
import com.velratix.cardealer.model.outsideSource.car_dealer.CarDealerListFragment;
import com.velratix.cardealer.model.outsideSource.platform.PlatformCarSourceListFragment;
import com.velratix.cardealer.model.specialActivities.SpacialActivitiesFragment;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 按目标类型承载单个列表Fragment的Activity
 */
public class SingleListFragmentActivity extends BaseMVPActivity {

    /**
     * Pass one of the Target constants; any other value falls through to the default branch of
     * initFragment.
     */
    public static Intent getCallingIntent(Context context, int target){
        Intent intent = new Intent(context, SingleListFragmentActivity.class);
        intent.putExtra(PARAMS_TARGET, target);
        return intent;
    }

    @Override
    protected void init() {
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.fragment_content) FrameLayout mFragmentContent;

    public static final String PARAMS_TARGET = "act_params_target";

    /**
     * The value 3 is not used, and a missing extra reads as -1, which selects the edit list
     * through the default branch.
     */
    public static final int TARGET_CAR_EDIT_LIST = 0;
    public static final int TARGET_SAME_CAR = 1;
    public static final int TARGET_CAR_DEALER = 2;
    public static final int TARGET_SPACIAL_ACTIVITIES = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TARGET_CAR_EDIT_LIST, TARGET_SAME_CAR, TARGET_CAR_DEALER, TARGET_SPACIAL_ACTIVITIES})
    public @interface Target {
    }

    protected Fragment mFragment;

    protected Integer getContentId() {
        return R.layout.activity_sing_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity can have a restored fragment; on a first launch the container
        // is empty, so restored stays null.
        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // initFragment runs even on restore so the title is still set; the new fragment is then
        // dropped in favour of the restored one.
        mFragment = initFragment(getIntent().getIntExtra(PARAMS_TARGET, -1));
        if (restored != null) {
            mFragment = restored;
        } else {
            // add rather than replace is enough here, because this branch runs only when no
            // fragment was found in the container.
            addFragment(mFragment);
        }
    }

    private Fragment initFragment(@Target int target) {
        BaseListFragment fragment;
        // The edit-list and default branches keep this title.
        String title = "编辑车辆";
        switch (target) {
            case TARGET_SAME_CAR:
                fragment = PlatformCarSourceListFragment.newInstance(2);
                title = "同行车源";
                break;

            case TARGET_CAR_DEALER:
                // The dealer id read here is also in the extras that tranBundle then sets as the
                // fragment's arguments.
                fragment = CarDealerListFragment.newInstance(getIntent().getStringExtra("params_dealer_id"));
                tranBundle(fragment);
                title = "车商详情";
                break;

            case TARGET_CAR_EDIT_LIST:
                fragment = new CarEditListFragment();
                tranBundle(fragment);
                break;

            case TARGET_SPACIAL_ACTIVITIES:
                fragment = SpacialActivitiesFragment.newInstance();
                title = "活动专场";
                break;

            default:
                fragment = new CarEditListFragment();
                tranBundle(fragment);
        }

        setTitleText(title);
        return fragment;
    }

    /**
     * Gives the fragment every intent extra as its arguments, PARAMS_TARGET included.
     */
    private void tranBundle(Fragment fragment){
        fragment.setArguments(getIntent().getExtras());
    }

    private void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_content, fragment);
        transaction.commit();
        // commit is asynchronous, so the hint is set before the fragment is attached.
        fragment.setUserVisibleHint(true);
    }
}
