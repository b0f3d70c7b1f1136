package com.obrinor.renrevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obrinor.renrevan.R;

/**
 * A custom textView that can autoscale according to the parent layout.
 */
public class AutoScaleTextView extends TextView {

    private Paint textPaint = new Paint();
    private float minTextSize;
    private float preferredTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    /**
     * Creates a text view that automatically scales the textsize to fit when the
     * view bounds change.
     */
    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);
        this.minTextSize = typedArray.getDimension(0, 10);
        typedArray.recycle();
        preferredTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the text box is the specified width.
     *
     * @param text  The specified text.
     * @param textWidth The specified text box is width.
     */
    private void refitText(String text, int textWidth) {

        if (textWidth <= 0 || text == null) return;
        if (text.length() == 0) return;

        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        textPaint.set(this.getPaint());
        // Binary search between the minimum and preferred size until they are within half a pixel,
        // e.g. 10 and 40 narrow to 10, 25, then 17.5 or 32.5.
        float hi = preferredTextSize;
        float lo = minTextSize;
        while ((hi - lo) > 0.5f) {
            // The bounds move on local copies, so later refits start from the original sizes.
            float size = (hi + lo) / 2;
            textPaint.setTextSize(size);
            if (textPaint.measureText(text) >= targetWidth)
                hi = size;  // text too big
            else
                lo = size; // text too small
        }
        // The lower bound is the largest tried size whose measured width stayed under the target
        // width.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // Uses the current width, so before layout it is zero and the refit is skipped until
        // onSizeChanged.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        // Only a width change can change the fit; a height-only change is ignored.
        if (w != ow) {
            refitText(this.getText().toString(), w);
        }
    }
}
