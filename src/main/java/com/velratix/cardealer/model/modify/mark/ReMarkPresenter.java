/*
 * Presenter for the memo screen whose start hook does nothing.
 */
package com.velratix.cardealer.model.modify.mark;

public class ReMarkPresenter extends ReMarkContract.Presenter {
    @Override
    protected void onStart() {

    }
}
