// Stand-in for the Needs popup library (not available from any registry), written from
// ShareFragment.showHelpDialog: a PopupWindow listing a title, items, a description and a
// confirm button. The requested animation is stored but ignored (the popup appears at once).
package com.skydoves.needs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import e.h.b.NeedsAnimation;
import e.h.b.NeedsItem;
import e.h.b.TextForm;

import java.util.ArrayList;
import java.util.List;

public class Needs {

    /** Called when the confirm button is clicked. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final PopupWindow popup;
    private OnConfirmListener onConfirmListener;

    Needs(Builder b) {
        Context context = b.context;
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText(b.title);
        if (b.titleForm != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleForm.textSize);
            title.setTypeface(Typeface.defaultFromStyle(b.titleForm.textStyle));
            title.setTextColor(b.titleForm.textColor);
        }
        body.addView(title);

        // This stub never shows an item's icon, unlike the Needs library, whose items show their
        // drawable next to the title.
        for (NeedsItem item : b.items) {
            TextView heading = new TextView(context);
            String tag = item.tag == null ? "" : item.tag;
            heading.setText(tag.isEmpty() ? item.title : item.title + " " + tag);
            heading.setTextColor(Color.BLACK);
            body.addView(heading);
            TextView text = new TextView(context);
            text.setText(item.text);
            text.setTextColor(Color.DKGRAY);
            body.addView(text);
        }

        TextView description = new TextView(context);
        description.setText(b.description);
        description.setTextColor(Color.DKGRAY);
        body.addView(description);

        Button confirm = new Button(context);
        confirm.setText(b.confirm);
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        body.addView(confirm);

        popup = new PopupWindow(body, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The alpha only tints this popup's own background, and the white body covers that
        // background. In the Needs library, the alpha dims the screen behind the popup.
        int alpha = Math.round(Math.max(0f, Math.min(1f, b.backgroundAlpha)) * 255);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /** Shows the popup centred in the anchor's window. */
    public void show(View anchor) {
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private TextForm titleForm;
        private final List<NeedsItem> items = new ArrayList<>();
        private String description = "";
        private String confirm = "";
        private float backgroundAlpha = 0f;
        private NeedsAnimation animation = NeedsAnimation.NONE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextForm(TextForm form) {
            this.titleForm = form;
            return this;
        }

        public Builder addNeedsItem(NeedsItem item) {
            items.add(item);
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setNeedsAnimation(NeedsAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Needs build() {
            return new Needs(this);
        }
    }
}
