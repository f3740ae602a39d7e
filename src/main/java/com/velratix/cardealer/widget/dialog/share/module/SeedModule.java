/*
 * Abstract share action; each subclass's work handles one SeedEntity, returning a boolean.
 */
package com.velratix.cardealer.widget.dialog.share.module;

import android.content.Context;

public abstract class SeedModule {

    public abstract boolean work(Context context,SeedEntity seedEntity);

}
