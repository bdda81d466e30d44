package com.lorvaria.cleaner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with coloured parts.
 */
public class SpanUtil {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();

        public Builder add(String part) {
            text.append(part);
            return this;
        }

        /** Appends the part in the colour. */
        public Builder addColored(String part, int color) {
            int start = text.length();
            text.append(part);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Colours the first place of the text where the part already stands. */
        public Builder setColored(String part, int color) {
            if (part == null || part.isEmpty()) {
                return this;
            }
            int start = text.toString().indexOf(part);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public CharSequence build() {
            return new SpannableStringBuilder(text);
        }
    }
}
