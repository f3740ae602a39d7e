/*
 * Hosts a DialogStrategy passed through the launch Intent. init unpacks it and lets it build its
 * dialog on this transparent screen, and the activity finishes when that dialog is dismissed.
 */
package com.velratix.cardealer.model.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velratix.cardealer.function.dialog_strategy.DialogStrategy;

/**
 * 展示Dialog
 */
public class DialogActivity extends AbsTransparentActivity {

    public static Intent getCallingIntent(Context context, DialogStrategy dialogStrategy) {
        Intent intent = new Intent(context, DialogActivity.class);
        // NO_HISTORY keeps the screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(PARAMS_STRATEGY, dialogStrategy);
        return intent;
    }

    public static final String PARAMS_STRATEGY = "parmas_strategy";

    @Override
    protected void init() {
        // Relies on the extra written by getCallingIntent being present.
        DialogStrategy strategy = getIntent().getParcelableExtra(PARAMS_STRATEGY);
        strategy.initDialog(this, getSupportFragmentManager()).getCoreDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogActivity.this.finish();
            }
        });
    }
}
