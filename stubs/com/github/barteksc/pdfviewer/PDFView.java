// Stand-in for the PDF viewer view (a native renderer, not rebuilt here), written from
// HelpActivity: it checks that the asset is a PDF and draws a blank white page placeholder.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Draws one white, grey-edged rectangle in place of the document; the real viewer renders the
 * PDF's pages.
 */
public class PDFView extends View {

    private final Paint paint = new Paint();
    private boolean loaded;
    private boolean failed;
    private int spacing;
    private int invalidPageColor = Color.WHITE;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String name) {
        return new Configurator(name);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (failed) {
            canvas.drawColor(invalidPageColor);
        } else if (loaded) {
            float m = spacing * getResources().getDisplayMetrics().density;
            float r = getWidth() - m;
            float bottom = getHeight() - m;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(m, m, r, bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(m, m, r, bottom, paint);
        }
    }

    /** Options the renderer would use; only spacing and the invalid page colour show here. */
    public final class Configurator {
        private final String name;
        private int spacing;
        private int invalidPageColor = Color.WHITE;

        Configurator(String name) {
            this.name = name;
        }

        public Configurator enableAnnotationRendering(boolean v) { return this; }
        public Configurator spacing(int v) { spacing = v; return this; }
        /**
         * Swipe, double-tap, default page, password, antialiasing and annotation options are
         * ignored in this stub, while the real viewer applies them.
         */
        public Configurator enableSwipe(boolean v) { return this; }
        public Configurator swipeHorizontal(boolean v) { return this; }
        public Configurator enableDoubletap(boolean v) { return this; }
        public Configurator defaultPage(int v) { return this; }
        public Configurator password(String v) { return this; }
        public Configurator enableAntialiasing(boolean v) { return this; }
        public Configurator invalidPageColor(int v) { invalidPageColor = v; return this; }

        /** Opens the asset; spacing is taken in dp. Errors are logged, as with no error listener. */
        public void load() {
            PDFView.this.spacing = spacing;
            PDFView.this.invalidPageColor = invalidPageColor;
            loaded = false;
            failed = false;
            try (InputStream in = getContext().getAssets().open(name)) {
                byte[] head = new byte[5];
                if (in.read(head) != 5 || !new String(head, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                    throw new IOException("File is not a PDF: " + name);
                }
                loaded = true;
            } catch (IOException e) {
                failed = true;
                Log.e("PDFView", "load pdf error", e);
            }
            invalidate();
        }
    }
}
