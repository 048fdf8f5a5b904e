// Stand-in for androidtagview (co.lujun.androidtagview): a wrapping row of text tags (TagView) inside a border,
// reporting taps, long presses and cross taps by tag position. It lays out like the flowlayout stand-in's FlowLayout.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagContainerLayout extends FlowLayout {
    private final Paint borderPaint = new Paint();
    private boolean tagViewClickable = true, enableCross;
    private int tagTextColor = 0xFF666666;
    private float tagTextSize = 13;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout XML attributes for tag text or border styling are not read here, unlike
        // androidtagview, which takes them from attrs; in this stub only the setters change the
        // look.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFDDDDDD);
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        for (String text : tags) {
            TagView tag = new TagView(getContext(), text, enableCross);
            tag.setTextColor(tagTextColor);
            tag.setTagTextSize(tagTextSize);
            tag.setOnClickListener(v -> {
                if (!tagViewClickable || onTagClickListener == null) return;
                if (tag.touchedCross()) onTagClickListener.onTagCrossClick(indexOfChild(tag));
                else onTagClickListener.onTagClick(indexOfChild(tag), text);
            });
            tag.setOnLongClickListener(v -> {
                if (!tagViewClickable || onTagClickListener == null) return false;
                onTagClickListener.onTagLongClick(indexOfChild(tag), text);
                return true;
            });
            MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            addView(tag, lp);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Dragging tags is not offered; callers only switch it off. */
    public void setDragEnable(boolean enable) {
    }

    public void setIsTagViewClickable(boolean clickable) {
        tagViewClickable = clickable;
    }

    /** Applies to tags set afterwards. */
    public void setEnableCross(boolean enable) {
        enableCross = enable;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setTextColor(color);
    }

    /** In sp. */
    public void setTagTextSize(float size) {
        tagTextSize = size;
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setTagTextSize(size);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
    }
}
