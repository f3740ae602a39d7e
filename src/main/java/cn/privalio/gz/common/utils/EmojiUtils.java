/*
 * Adds an input filter to an EditText that strips the characters it counts as emoji from each
 * insert.
 */
package cn.privalio.gz.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EmojiUtils {

    /**
     * Adds a filter that drops emoji (surrogate pairs, symbol and dingbat blocks, joiners) from typed or pasted
     * text; the field's other filters stay.
     */
    public static void addEmojiFilter(EditText editText) {
        // Returns null when nothing is dropped, which keeps the input as typed, spans included.
        // Otherwise kept holds the characters before the first match plus every later character
        // that does not match.
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
        InputFilter[] old = editText.getFilters();
        // Copying into an array one longer keeps the earlier filters, such as a length limit, and
        // puts this one last.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    private static boolean isEmojiChar(char c) {
        // Any surrogate counts, so every character outside the basic plane is dropped, not only
        // emoji.
        return Character.isSurrogate(c)
                || (c >= 0x2300 && c <= 0x23FF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D || c == 0x20E3;
    }
}
