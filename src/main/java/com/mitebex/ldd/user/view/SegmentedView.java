/*
 * Each text becomes a TextView child, and the selection is shown by calling setSelected on the
 * chosen child only. setTexts rebuilds every child and keeps currentIndex where it still fits.
 * Each click compares against the current currentIndex, so tapping the selected segment does
 * nothing.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

/**
 * A row of segments of which one is selected. The texts come from setTexts or from the
 * segmentedTexts string array of the layout; a tap on another segment selects it and reports it,
 * setCurrentIndex selects without reporting.
 */
public class SegmentedView extends LinearLayout {
    private OnItemSelectedListener listener;
    private int currentIndex;

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.view_segment_bg);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedView);
        CharSequence[] texts = a.getTextArray(R.styleable.SegmentedView_segmentedTexts);
        a.recycle();
        if (texts != null) {
            String[] strings = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                strings[i] = texts[i].toString();
            }
            setTexts(strings);
        }
    }

    public void setTexts(String[] texts) {
        // Old segments and their listeners are dropped before the new ones are added.
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView segment = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_segment_item, this, false);
            segment.setText(texts[i]);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != currentIndex) {
                        setCurrentIndex(index);
                        if (listener != null) {
                            listener.onSelected(index, texts[index]);
                        }
                    }
                }
            });
            addView(segment);
        }
        // Keeps the old index when it still fits: index 3 with two new texts becomes 1, and an
        // empty array gives 0.
        setCurrentIndex(Math.min(currentIndex, Math.max(0, texts.length - 1)));
    }

    /**
     * There is no range check, so an index outside the children deselects every segment but is
     * still stored as current.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onSelected(int position, String text);
    }
}
