/*
 * Hosts the activity-list fragment in a single-fragment screen and, when launched with a target
 * URL, also opens that URL in the web view screen. Callers build the launch Intent through one of
 * the two getCallingIntent overloads, and only the second one supplies the extras that init reads.
 */
package com.velratix.cardealer.model.specialActivities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.SingleFragmentActivity;

public class SpacialActivitiesActivity extends SingleFragmentActivity {
    public static final String PARAMS_TARGET_URL = "params_target_url";
    public static final String PARAMS_SHOW_ID = "params_show_id";

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, SpacialActivitiesActivity.class);
        return callingIntent;
    }

    /**
     * Stores the URL and the id under the two extra keys that init reads back; a null or empty url
     * means no web page is opened.
     */
    public static Intent getCallingIntent(Context context, String url, String atvtid) {
        Intent intent = new Intent(context, SpacialActivitiesActivity.class);
        intent.putExtra(PARAMS_TARGET_URL, url);
        intent.putExtra(PARAMS_SHOW_ID, atvtid);
        return intent;
    }

    @Override
    protected void init() {
        setTitleText("车商头条");
        String url = getIntent().getStringExtra(PARAMS_TARGET_URL);
        String id = getIntent().getStringExtra(PARAMS_SHOW_ID);
        // Only a non-empty URL opens the web view, and the id travels with it as the second
        // element of the array.
        if (!StringUtils.isEmpty(url))
            WebViewActivity.goInto(this, Constants.WebViewType.activity, new String[]{url, id});
    }

    @Override
    protected Fragment initFragment() {
        return new SpacialActivitiesFragment();
    }
}
