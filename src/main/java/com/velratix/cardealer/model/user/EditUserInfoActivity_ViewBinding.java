/*
 * Looks up nine views in the activity's layout, stores each one in a field of
 * EditUserInfoActivity, and gives each a click listener that calls the activity's single
 * onViewClicked handler. Each click target is also kept in its own view field so unbind can detach
 * the listeners later. The constructor must run before the activity touches those fields. unbind
 * undoes both steps and may run only once.
 */
package com.velratix.cardealer.model.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind call sees
     * that and throws.
     */
    private EditUserInfoActivity target;
    /**
     * These fields hold the same views as the activity fields. They exist only so unbind can reach
     * each view and remove its click listener after the activity fields are cleared.
     */
    private View view7f09022c;
    private View view7f0904e9;
    private View view7f0905ab;
    private View view7f0904b2;
    private View view7f0904b3;
    private View view7f090509;
    private View view7f090478;
    private View view7f09047f;
    private View view7f090474;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found by id.
     */
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the id is absent from source.
        // castView throws when the view is not the expected class. A layout that lacks any of the
        // nine ids therefore fails here, not later.
        view = Utils.findRequiredView(source, R.id.iv_userImg, "field 'mIvUserImg' and method 'onViewClicked'");
        target.mIvUserImg = Utils.castView(view, R.id.iv_userImg, "field 'mIvUserImg'", ImageView.class);
        view7f09022c = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a double tap does not open two editors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners forward to the same method with the clicked view, so
                // onViewClicked must tell the targets apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_img, "field 'mTvImg' and method 'onViewClicked'");
        target.mTvImg = Utils.castView(view, R.id.tv_img, "field 'mTvImg'", TextView.class);
        view7f0904e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName' and method 'onViewClicked'");
        target.mTvUserName = Utils.castView(view, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_companyName, "field 'mTvCompanyName' and method 'onViewClicked'");
        target.mTvCompanyName = Utils.castView(view, R.id.tv_companyName, "field 'mTvCompanyName'", TextView.class);
        view7f0904b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_companyType, "field 'mTvCompanyType' and method 'onViewClicked'");
        target.mTvCompanyType = Utils.castView(view, R.id.tv_companyType, "field 'mTvCompanyType'", TextView.class);
        view7f0904b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view7f090509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view7f090478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'mTvAuthentication' and method 'onViewClicked'");
        target.mTvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
        view7f09047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accountDelete, "field 'tv_accountDelete' and method 'onViewClicked'");
        target.tv_accountDelete = Utils.castView(view, R.id.tv_accountDelete, "field 'tv_accountDelete'", TextView.class);
        view7f090474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the check and the clearing below
        // act on the same instance.
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields keeps the activity from holding views after
        // unbinding.
        target.mIvUserImg = null;
        target.mTvImg = null;
        target.mTvUserName = null;
        target.mTvCompanyName = null;
        target.mTvCompanyType = null;
        target.mTvLocation = null;
        target.mTvAddress = null;
        target.mTvAuthentication = null;
        target.tv_accountDelete = null;

        // Each anonymous listener captures target, so removing it breaks the reference from the
        // view back to the activity.
        view7f09022c.setOnClickListener(null);
        view7f09022c = null;
        view7f0904e9.setOnClickListener(null);
        view7f0904e9 = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
        view7f0904b3.setOnClickListener(null);
        view7f0904b3 = null;
        view7f090509.setOnClickListener(null);
        view7f090509 = null;
        view7f090478.setOnClickListener(null);
        view7f090478 = null;
        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f090474.setOnClickListener(null);
        view7f090474 = null;
    }
}
