// Stand-in for the Needs popup library's text style holder (the library is not available from
// any registry); written from ShareFragment.showHelpDialog, which sets size, style and colour.
package e.h.b;

import android.content.Context;
import android.graphics.Color;

public class TextForm {

    public final int textSize;   // in sp
    public final int textStyle;  // a Typeface style, e.g. Typeface.BOLD
    public final int textColor;

    TextForm(Builder b) {
        this.textSize = b.textSize;
        this.textStyle = b.textStyle;
        this.textColor = b.textColor;
    }

    public static class Builder {
        private int textSize = 14;
        private int textStyle = 0;
        private int textColor = Color.BLACK;

        public Builder(Context context) {
        }

        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setTextStyle(int style) {
            this.textStyle = style;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public TextForm build() {
            return new TextForm(this);
        }
    }
}
