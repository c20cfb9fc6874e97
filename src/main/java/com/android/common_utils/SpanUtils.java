package com.android.common_utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of content. For example
     * toColorSpan("abcdef", 2, 4, Color.RED) shows "cd" in red.
     */
    public static CharSequence toColorSpan(String content, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
