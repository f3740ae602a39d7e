/*
 * Presenter for the management screen; its onStart does nothing.
 */
package com.velratix.cardealer.model.manager.main;

public class ManagerPresenter extends ManagerContract.Presenter {

    @Override
    protected void onStart() { }
}
