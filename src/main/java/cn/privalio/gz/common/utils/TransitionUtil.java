/*
 * Sets an activity's window enter transition from a string extra in the intent that started it. A
 * caller puts EXTRA_TRANSITION with one of the TRANSITION_* names into the intent, and the started
 * activity calls handleTransition, which inflates the matching transition resource and sets it as
 * the enter transition.
 */
package cn.privalio.gz.common.utils;

import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;

import androidx.appcompat.app.AppCompatActivity;

import cn.privalio.gz.common.R;

public class TransitionUtil {

    /**
     * Intent extra key whose string value picks the transition that handleTransition applies.
     */
    public static final String EXTRA_TRANSITION = "EXTRA_TRANSITION";
    
    /**
     * Accepted values for EXTRA_TRANSITION; each maps to exactly one transition resource in the
     * switch below.
     */
    public static final String TRANSITION_SLIDE_RIGHT = "SLIDE_RIGHT";
    public static final String TRANSITION_SLIDE_BOTTOM = "SLIDE_BOTTOM";
    public static final String TRANSITION_EXPLODE = "EXPLODE";
    public static final String TRANSITION_EXPLODE_BOUNCE = "EXPLODE_BOUNCE";
    public static final String TRANSITION_FADE_FAST = "FADE_FAST";
    public static final String TRANSITION_FADE_SLOW = "FADE_SLOW";

    public static void handleTransition(AppCompatActivity activity) {
        // Window transitions exist only from API 21, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = activity.getIntent().getStringExtra(TransitionUtil.EXTRA_TRANSITION);
            // no extra given: keep the default enter transition
            if (transitionName == null) {
                return;
            }
            // String switch compares with equals; a name matching no case leaves the enter
            // transition unchanged, as the missing extra does.
            switch (transitionName) {
                case TransitionUtil.TRANSITION_SLIDE_RIGHT:
                    // Each case inflates a new transition with the activity as context, e.g.
                    // SLIDE_RIGHT loads R.transition.slide_right.
                    Transition slide_right = TransitionInflater.from(activity).inflateTransition(R.transition.slide_right);
                    activity.getWindow().setEnterTransition(slide_right);
                    break;
                case TransitionUtil.TRANSITION_SLIDE_BOTTOM:
                    Transition slide_bottom = TransitionInflater.from(activity).inflateTransition(R.transition.slide_bottom);
                    activity.getWindow().setEnterTransition(slide_bottom);
                    break;
                case TransitionUtil.TRANSITION_EXPLODE:
                    Transition explode = TransitionInflater.from(activity).inflateTransition(R.transition.explode);
                    activity.getWindow().setEnterTransition(explode);
                    break;
                case TransitionUtil.TRANSITION_EXPLODE_BOUNCE:
                    Transition explode_bounce = TransitionInflater.from(activity).inflateTransition(R.transition.explode_bounce);
                    activity.getWindow().setEnterTransition(explode_bounce);
                    break;
                case TransitionUtil.TRANSITION_FADE_FAST:
                    Transition fade_fast = TransitionInflater.from(activity).inflateTransition(R.transition.fade_fast);
                    activity.getWindow().setEnterTransition(fade_fast);
                    break;
                case TransitionUtil.TRANSITION_FADE_SLOW:
                    Transition fade_slow = TransitionInflater.from(activity).inflateTransition(R.transition.fade_slow);
                    activity.getWindow().setEnterTransition(fade_slow);
                    break;
            }
        }
    }
}
