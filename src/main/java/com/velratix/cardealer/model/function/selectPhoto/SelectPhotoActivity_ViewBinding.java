/*
 * Connects the activity's album button and photo grid to its mBtnAlbum and mRvList fields, and
 * routes album clicks to onViewClicked through a DebouncingOnClickListener. The constructor needs
 * both views to be present, and unbind releases the fields and the click listener.
 */
package com.velratix.cardealer.model.function.selectPhoto;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View btnAlbumView;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'mBtnAlbum' and method 'onViewClicked'");
    target.mBtnAlbum = Utils.castView(view, R.id.btn_album, "field 'mBtnAlbum'", Button.class);
    btnAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAlbum = null;
    target.mRvList = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    btnAlbumView.setOnClickListener(null);
    btnAlbumView = null;
  }
}
