/*
 * Shows an image that scales in and out, can glide vertically to a given window y while shaking,
 * and attaches a message popup beside it when allowed. setVisible runs showAnim, which on the
 * first call waits for a global layout pass before scaling to full size; later calls animate at
 * once. setBaseY drives moveAnim, and mMoveFlag stays set for the whole move, so the show
 * animation's end action skips the popup and only the move's end listener shows it. setInvisible
 * scales the view to zero, cancels any move, dismisses the popup, then sets the view GONE. The
 * popup is created lazily, and only after setShouldShowToast(true).
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.pop.GugugeMsgPw;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class GugugeView extends AppCompatImageView {

    /**
     * Created on first need by initMessagePopup and reused afterwards.
     */
    private GugugeMsgPw mPw;
    /**
     * Set in setBaseY and moveAnim; cleared only in the move set's end listener.
     */
    private boolean mMoveFlag = false;

    public GugugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public GugugeView(Context context) {
        this(context, null);
    }

    public GugugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        setImageResource(R.mipmap.ic_guguge);
    }


    /**
     * Becomes true after the first global layout seen by showAnim; from then on, shows skip the
     * layout wait and the popup's re-layout step.
     */
    private boolean hasInit;

    /**
     * Does nothing when the view is already VISIBLE, so repeated calls neither restart the scale
     * animation nor reopen the popup.
     */
    public void setVisible() {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        showAnim();
    }

    private void showAnim() {
        // Visibility is set before the animation so the scale runs on a drawn view; the scale-up
        // starts from the current scale, which is 0 after setInvisible has run.
        setVisibility(View.VISIBLE);
        if (hasInit) {
            animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new FastOutSlowInInterpolator()).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // While a move started by setBaseY runs, the popup is left to the move
                    // animation's end listener.
                    if (mMoveFlag){
                        return;
                    }
                    // Stops here when the popup is switched off; past this point the popup and
                    // mInts exist.
                    if (initMessagePopup()) return;
                    getLocationInWindow(mInts);
                    // The offsets come from the view's window x and the popup root's measured
                    // size. With the view at window x 600, 100 px wide and tall, and a 300x200
                    // popup root, x is 600-300+80 = 380 and y is -100-160 = -260.
                    mPw.showPopAsDropDown(GugugeView.this, (int) (mInts[0] - mPw.getRootView().getWidth() + getWidth() * 0.8f), (int) (-getHeight() - mPw.getRootView().getHeight() * 0.8f));
                }
            }).start();
            return;
        }
        // First show: wait for layout so the popup can be positioned against the measured view
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so this first-show path runs for only one layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hasInit = true;
                animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new FastOutSlowInInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (mMoveFlag){
                            return;
                        }
                        if (initMessagePopup()) return;
                        getLocationInWindow(mInts);
                        // The popup root has no size until it has been laid out. So the popup is
                        // first shown at the default anchor position, and this one-shot listener
                        // then dismisses it and reshows it with the size-based offsets used
                        // elsewhere.
                        mPw.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                GugugeMsgPw.dismissPop(mPw);
                                mPw.showPopAsDropDown(GugugeView.this, (int) (mInts[0] - mPw.getRootView().getWidth() + getWidth() * 0.8f), (int) (-getHeight() - mPw.getRootView().getHeight() * 0.8f));
                                mPw.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        mPw.showPopAsDropDown(GugugeView.this);
                    }
                }).start();
            }
        });
    }

    /**
     * Returns true when the caller should stop because the popup is turned off. Otherwise it
     * builds the popup once, makes a click on it dismiss it, and allocates mInts for window
     * coordinates.
     */
    private boolean initMessagePopup() {
        if (!mIsShouleShowToast) {
            return true;
        }
        if (mPw == null) {
            mPw = new GugugeMsgPw(getContext());
            mPw.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPw.dissmiss();
                }
            });
            mInts = new int[2];
        }
        return false;
    }

    private int mLocationY;
    private int[] mLocation;
    private int[] mInts;

    /**
     * y is a window coordinate. When the view's top already sits exactly at y, no move starts;
     * otherwise the current top and y go to moveAnim.
     */
    public void setBaseY(int y) {
        if (mLocation == null) {
            mLocation = new int[2];
        }
        getLocationInWindow(mLocation);
        if (mLocation[1] == y) {
            return;
        }
        mLocationY = y;
        mMoveFlag =true;
        moveAnim(mLocation[1], y);
    }

    /**
     * Returns early only when the view is already GONE; an INVISIBLE view still runs the shrink.
     */
    public void setInvisible() {
        if (getVisibility() == GONE) {
            return;
        }
        // The start action stops a running move and closes the popup before the 200 ms shrink;
        // GONE is set only at the end so the shrink stays visible.
        animate().scaleX(0f).scaleY(0f).setDuration(200).setInterpolator(new AccelerateInterpolator(3)).withStartAction(new Runnable() {
            @Override
            public void run() {
                if (mAnimatorSet != null&&mAnimatorSet.isRunning()) {
                    mAnimatorSet.cancel();
                }
                GugugeMsgPw.dismissPop(mPw);
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                GugugeView.this.setVisibility(GONE);
            }
        }).start();
    }

    private boolean mIsShouleShowToast;

    public void setShouldShowToast(boolean b) {
        mIsShouleShowToast = b;
    }


    private AnimatorSet mAnimatorSet;

    /**
     * Runs a 1000 ms shake and a 1000 ms slide on y together. The slide places the view's centre
     * at locationY: with currentY 400, locationY 700 and height 100, y grows by 700-400-50 = 250,
     * so the top ends at 650 and the centre at 700.
     */
    private void moveAnim(int currentY, int locationY) {
        ObjectAnimator shakeAnim = createShakeAnim(GugugeView.this, 5);
        float y = getY();
        // getY() is relative to the parent while currentY and locationY are window values, so only
        // their difference is added.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "y", y, y + (locationY - currentY - getMeasuredHeight() / 2));
        objectAnimator.setDuration(1000);

        // Cancelling first keeps a single move set animating the view at a time; the new set then
        // replaces the field.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        mMoveFlag = true;
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // An open popup would stay at the old position, so it is closed as the move
                // begins.
                GugugeMsgPw.dismissPop(mPw);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag before the toast check lets later show animations handle the
                // popup again, even when this call returns early.
                mMoveFlag = false;
                if (initMessagePopup()) return;
                getLocationInWindow(mInts);
                mPw.showPopAsDropDown(GugugeView.this, (int) (mInts[0] - mPw.getRootView().getWidth() + getWidth() * 0.8f), (int) (-getHeight() - mPw.getRootView().getHeight() * 0.8f));
            }
        });
        mAnimatorSet.playTogether(shakeAnim, objectAnimator);
        mAnimatorSet.start();
    }

    /**
     * Builds a rotation animator whose keyframes swing between -3 and +3 times shakeFactor degrees
     * at each tenth of the 1000 ms, starting and ending at 0. With the shakeFactor of 5 that
     * moveAnim passes, the swing is ±15 degrees.
     */
    public ObjectAnimator createShakeAnim(View view, float shakeFactor) {
        Keyframe kf0 = Keyframe.ofFloat(0, 0);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -3 * shakeFactor);
        Keyframe kf2 = Keyframe.ofFloat(.2f, -3 * shakeFactor);
        Keyframe kf3 = Keyframe.ofFloat(.3f, 3 * shakeFactor);
        Keyframe kf4 = Keyframe.ofFloat(.4f, -3 * shakeFactor);
        Keyframe kf5 = Keyframe.ofFloat(.5f, 3 * shakeFactor);
        Keyframe kf6 = Keyframe.ofFloat(.6f, -3 * shakeFactor);
        Keyframe kf7 = Keyframe.ofFloat(.7f, 3 * shakeFactor);
        Keyframe kf8 = Keyframe.ofFloat(.8f, -3 * shakeFactor);
        Keyframe kf9 = Keyframe.ofFloat(.9f, 3 * shakeFactor);
        Keyframe kf10 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe("rotation", kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator shakeAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation).setDuration(1000);
        return shakeAnim;
    }

    /**
     * Tells callers whether the first layout-waiting show has happened.
     */
    public boolean hasInit() {
        return hasInit;
    }
}
