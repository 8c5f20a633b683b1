/*
 * Draws one glyph from a GlyphRasterizer in place of the spanned text. getSize scales the glyph's
 * stored width by the ratio of the paint's font height to the glyph's stored height, and caches
 * the result in width. draw later uses width for the background box, so width stays -1 until
 * getSize has run. draw picks a paint that reflects the range's other character styles, fills any
 * background color, then draws two chars of glyph data in the glyph's typeface. It restores the
 * paint's previous typeface afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

public final class GlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public short width = -1;
    public float ratio = 1.0f;
    /**
     * draw creates this once and reuses it whenever other character styles apply, so those styles
     * never change the caller's paint.
     */
    public TextPaint workPaint;
    public final GlyphRasterizer rasterizer;

    public GlyphSpan(GlyphRasterizer glyphRasterizer) {
        Preconditions.requireNotNull(glyphRasterizer, "rasterizer cannot be null");
        this.rasterizer = glyphRasterizer;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Font height is the absolute difference of descent and ascent: ascent -30 and descent 8
        // give 38.
        float fontHeight = ((float) Math.abs(metrics.descent - metrics.ascent)) * 1.0f;
        short s = 0;
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        TableAccessor heightTable = glyphRasterizer.getTable();
        int heightOffset = heightTable.__offset(14);
        // The ratio is that height divided by the short at table field 14, which reads as 0 when
        // the field is absent. A stored height of 19 with a 38-pixel font gives ratio 2.0.
        this.ratio = fontHeight / (heightOffset != 0 ? heightTable.bb.getShort(heightOffset + heightTable.bb_pos) : (short) 0);
        TableAccessor checkTable = glyphRasterizer.getTable();
        int checkOffset = checkTable.__offset(14);
        if (checkOffset != 0) {
            checkTable.bb.getShort(checkOffset + checkTable.bb_pos);
        }
        TableAccessor widthTable = glyphRasterizer.getTable();
        int widthOffset = widthTable.__offset(12);
        // Width is the short at field 12 times ratio, truncated to a short: 20 times 2.0 gives 40.
        short scaledWidth = (short) ((int) ((widthOffset != 0 ? widthTable.bb.getShort(widthOffset + widthTable.bb_pos) : s) * this.ratio));
        this.width = scaledWidth;
        // Copying the paint's metrics makes the line reserve the same ascent, descent, top and
        // bottom as plain text in that paint.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return scaledWidth;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        boolean spanned = text instanceof Spanned;
        int index = 0;
        TextPaint textPaint = null;
        if (spanned) {
            CharacterStyle[] styles = (CharacterStyle[]) ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // With no styles, or only this span, the caller's paint is used directly when it is a
            // TextPaint.
            if (styles.length == 0 || (styles.length == 1 && styles[0] == this)) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else {
                TextPaint workPaint = this.workPaint;
                if (workPaint == null) {
                    workPaint = new TextPaint();
                    this.workPaint = workPaint;
                }
                workPaint.set(paint);
                int length = styles.length;
                while (index < length) {
                    CharacterStyle characterStyle = styles[index];
                    // Metric-affecting styles are skipped, so only draw-state changes reach
                    // workPaint.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(workPaint);
                    }
                    index++;
                }
                textPaint = workPaint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        Paint drawPaint = textPaint;
        // The background is filled only for a nonzero bgColor, across the cached width from top to
        // bottom. The paint's color and style are then restored before the glyph is drawn.
        if (drawPaint != null && textPaint.bgColor != 0) {
            float right = x + ((float) this.width);
            int color = drawPaint.getColor();
            Paint.Style previousStyle = drawPaint.getStyle();
            drawPaint.setColor(textPaint.bgColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, right, (float) bottom, drawPaint);
            drawPaint.setStyle(previousStyle);
            drawPaint.setColor(color);
        }
        FilterManager.getInstance().getClass();
        float baseline = (float) y;
        // Without a TextPaint, the glyph is drawn with the caller's paint as given.
        if (drawPaint == null) {
            drawPaint = paint;
        }
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        GlyphData glyphData = glyphRasterizer.data;
        Typeface typeface = (Typeface) glyphData.typeface;
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars, so index 5 draws chars 10 and 11 of the shared array.
        canvas.drawText((char[]) glyphData.chars, glyphRasterizer.index << 1, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }
}
