package com.lorvaria.cleaner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 构建带有彩色片段的文本。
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

        /** 以该颜色追加片段。 */
        public Builder addColored(String part, int color) {
            int start = text.length();
            text.append(part);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** 为文本中首次出现该片段的位置着色。 */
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
