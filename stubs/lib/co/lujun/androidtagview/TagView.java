// Stand-in for androidtagview (co.lujun.androidtagview): one text tag of a TagContainerLayout, a rounded label
// that can show a cross at its right end.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);

        /**
         * Nothing in this stub ever calls onSelectedTagDrag, while androidtagview calls it when a
         * selected tag is dragged.
         */
        void onSelectedTagDrag(int position, String text);
    }

    private final boolean crossEnabled;
    private final int crossSize;
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;

    TagView(Context context, String text, boolean crossEnabled) {
        super(context);
        this.crossEnabled = crossEnabled;
        float dp = getResources().getDisplayMetrics().density;
        crossSize = crossEnabled ? Math.round(12 * dp) : 0;
        setText(text);
        setSingleLine();
        setGravity(Gravity.CENTER);
        setPadding(Math.round(10 * dp), Math.round(4 * dp), Math.round(10 * dp) + crossSize, Math.round(4 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFEDEDED);
        background.setCornerRadius(15 * dp);
        setBackground(background);
        crossPaint.setStrokeWidth(1.5f * dp);
    }

    void setTagTextSize(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Whether the last touch was on the cross. */
    boolean touchedCross() {
        return crossEnabled && touchX >= getWidth() - getPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!crossEnabled) return;
        float half = crossSize / 4f, cx = getWidth() - getPaddingRight() + crossSize / 2f - crossSize / 4f, cy = getHeight() / 2f;
        crossPaint.setColor(getCurrentTextColor());
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, crossPaint);
        canvas.drawLine(cx - half, cy + half, cx + half, cy - half, crossPaint);
    }
}
