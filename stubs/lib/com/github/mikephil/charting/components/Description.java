/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the text drawn at the chart's bottom right. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
