package com.velratix.cardealer.model.manager.pager;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

public class ManagerPagerModel implements ManagerPagerContract.Model {

    /**
     * 1<<18 is 262144, apart from the 100 and 1000xx request codes the presenter handles.
     */
    protected static final int TASK_MANAGER = 1<<18;

    /**
     * The presenter treats this request code as a list-page response. Keep it distinct from the
     * 100001–100006 action codes.
     */
    public static final int TASK_GETSHOW = 100;

    @Override
    public void onItemManager(Account account, int car_id,String api, int type, RequestListener listener) {

    }

    @Override
    public void getShow(Account account, int id, int i, String type,RequestListener listener) {

    }

    @Override
    public void getSale(Account account, int id, int i, String type,RequestListener listener) {

    }

    @Override
    public void getRefuse(Account account, int id, int i, String type,RequestListener listener) {

    }

    @Override
    public void getPending(Account account, int id, int i, String type,RequestListener listener) {

    }
}
