/*
 * Sets the preview host's MVP contract. The presenter reads the launch Intent in judgeType and
 * answers with one of the view's two navigation methods. The model adds nothing.
 */
package com.velratix.cardealer.model.carselling.preview.main;

import android.content.Intent;
import android.os.Bundle;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

public interface PreviewContract {
    interface View extends BaseView {

        void toPreviewPictrue(Bundle bundle);

        void toPreviewVideo(Bundle bundle);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void judgeType(Intent argumentBundle);
    }

    interface Model extends BaseModel {

    }
}
