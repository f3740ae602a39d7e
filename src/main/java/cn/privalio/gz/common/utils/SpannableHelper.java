package cn.privalio.gz.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds styled text segment by segment: start/next/nextLine add a segment, and the style calls
 * that follow apply to the last added segment only.
 */
public class SpannableHelper {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;
    private boolean mClickable;

    private SpannableHelper(String text) {
        next(text);
    }

    public static SpannableHelper start(String text) {
        return new SpannableHelper(text);
    }

    public static SpannableHelper newStart(String text) {
        return new SpannableHelper(text);
    }

    public SpannableHelper next(String text) {
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    /**
     * Starts the segment on a new line; the line break itself is not styled.
     */
    public SpannableHelper nextLine(String text) {
        mBuilder.append('\n');
        return next(text);
    }

    public SpannableHelper color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableHelper spSize(Context context, float sp) {
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
        return span(new AbsoluteSizeSpan(px));
    }

    /**
     * size in dp when dip is true, else in pixels.
     */
    public SpannableHelper size(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip));
    }

    /**
     * A Typeface style such as Typeface.BOLD.
     */
    public SpannableHelper style(int style) {
        return span(new StyleSpan(style));
    }

    public SpannableHelper underline() {
        return span(new UnderlineSpan());
    }

    public SpannableHelper image(ImageSpan imageSpan) {
        return span(imageSpan);
    }

    public SpannableHelper click(ClickableSpan clickableSpan) {
        mClickable = true;
        return span(clickableSpan);
    }

    public CharSequence build() {
        return new SpannableStringBuilder(mBuilder);
    }

    /**
     * Sets the text on textView, making click segments clickable.
     */
    public void show2(TextView textView) {
        if (mClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(build());
    }

    private SpannableHelper span(Object span) {
        // an empty segment has nothing to style (a zero-length exclusive span is rejected)
        if (mStart == mBuilder.length()) return this;
        mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
