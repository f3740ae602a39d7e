/*
 * Builds solid rounded GradientDrawable backgrounds, and pressed/normal selectors whose corners
 * depend on an item's position in a list.
 */
package com.lanlato.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Description: 圆角背景工具，半径单位为 px
 */
public class CornerUtils {

    private CornerUtils() {
    }

    /**
     * Description: 纯色圆角背景
     *
     * @param bgColor 背景色
     * @param radii   8 个值，依次为左上、右上、右下、左下的 x/y 半径
     */
    public static Drawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // The array holds x and y radii for each corner in turn, so it needs 8 values.
        bg.setCornerRadii(radii);
        return bg;
    }

    /**
     * Description: 四角相同半径的纯色圆角背景
     */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        return bg;
    }

    /**
     * Description: 列表项的按压背景。只有一项时四角圆角，第一项只圆上边两角，最后一项只圆下边两角。
     */
    public static StateListDrawable listItemSelector(int radius, int normalColor, int pressColor,
                                                     int itemTotal, int itemPosition) {
        float r = radius;
        float[] radii;
        if (itemTotal == 1) {
            // The single-item check comes first, so one item gets all four corners rounded even
            // though it is also position 0.
            radii = new float[]{r, r, r, r, r, r, r, r};
        } else if (itemPosition == 0) {
            // The first four values round the top-left and top-right corners; the bottom corners
            // stay square.
            radii = new float[]{r, r, r, r, 0, 0, 0, 0};
        } else if (itemPosition == itemTotal - 1) {
            // Example: itemTotal 3 and position 2 round only the bottom-right and bottom-left
            // corners.
            radii = new float[]{0, 0, 0, 0, r, r, r, r};
        } else {
            // Middle items keep square corners so neighbouring items join seamlessly.
            radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }
        StateListDrawable selector = new StateListDrawable();
        // The pressed state has to be added first: StateListDrawable uses the first entry that
        // matches, and the empty state set added next matches any state.
        selector.addState(new int[]{android.R.attr.state_pressed}, cornerDrawable(pressColor, radii));
        selector.addState(new int[]{}, cornerDrawable(normalColor, radii));
        return selector;
    }
}
