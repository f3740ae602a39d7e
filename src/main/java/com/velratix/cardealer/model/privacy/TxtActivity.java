/*
 * Displays a title and a body of text passed in as intent extras. It is used for the agreement and
 * policy texts. into packs both strings and starts the screen. init reads them back and shows them
 * in the title bar and a self-scrolling TextView.
 */
package com.velratix.cardealer.model.privacy;

import android.app.Activity;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;

public class TxtActivity extends BaseMVPActivity {


    @BindView(R.id.tv_txt)
    TextView tv_txt;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_txt;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String txt = intent.getStringExtra("txt");

        // ScrollingMovementMethod lets the TextView scroll long text by itself without a
        // surrounding ScrollView.
        tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());

        mTitleBar.setTitleText(title);
        tv_txt.setText(txt);
    }

    /**
     * The extra keys here must match the ones read in init.
     */
    public static void into(Activity activity, String title, String txt) {
        Intent intent = new Intent(activity, TxtActivity.class);
        intent.putExtra("txt", txt);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
