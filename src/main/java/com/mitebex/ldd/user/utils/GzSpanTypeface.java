/*
 * Typeface span that applies a Typeface object rather than a family name, and optionally a text
 * size and color. Both measurement and drawing run the same routine, so layout widths match the
 * drawn text. Styles the paint requested but the typeface lacks are synthesized with fake bold and
 * skew.
 */
package com.mitebex.ldd.user.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 使用自定义Typeface的TypefaceSpan，可设置字号与颜色
 */

public class GzSpanTypeface extends TypefaceSpan {

  /**
   * -1 means unset for both, so a size of -1 or the color -1, opaque white, leaves the paint
   * unchanged.
   */
  private int textSize = -1;
  private int textColor = -1;

  private final Typeface typeface;

  public GzSpanTypeface(String family, Typeface type) {
    super(family);
    typeface = type;
  }

  public GzSpanTypeface(String family, Typeface type, int textSize) {
    super(family);
    typeface = type;
    this.textSize = textSize;

  }

  public GzSpanTypeface(String family, Typeface type, int textSize, int textColor) {
    super(family);
    typeface = type;
    this.textSize = textSize;
    this.textColor = textColor;
  }

  @Override
  public void updateDrawState(TextPaint textPaint) {
    // The superclass applies the family name first; the custom typeface then overrides it.
    super.updateDrawState(textPaint);
    applyCustomTypeFace(textPaint, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    super.updateMeasureState(paint);
    applyCustomTypeFace(paint, typeface);
  }

  private void applyCustomTypeFace(Paint paint, Typeface tf) {
    Typeface old = paint.getTypeface();
    int oldStyle = old == null ? 0 : old.getStyle();

    // Keeps the style bits the old paint had that the new typeface lacks. Example: old BOLD_ITALIC
    // (3) and a NORMAL typeface (0) give 3, so both fake bold and a -0.25 skew are applied.
    int fake = oldStyle & ~tf.getStyle();
    if ((fake & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((fake & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }

    if (textSize != -1) {
      paint.setTextSize(textSize);
    }

    if (textColor != -1) {
      paint.setColor(textColor);
    }

    paint.setTypeface(tf);
  }

}
