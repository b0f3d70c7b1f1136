/*
 * A TextView that shrinks its font so the text fits the view's width inside the horizontal
 * padding. It refits whenever the text changes or the width changes. The font size is searched
 * between minTextSize and the size the view had at construction.
 */
package cn.renrevan.offline.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.renrevan.api.mapsdk.R;

public class AutoScaleTextView extends TextView {
	
	/**
	 * This is a scratch paint copied from the view's paint, so trial sizes are measured without
	 * changing how the text is drawn.
	 */
	private Paint textPaint = new Paint();
	
	private float minTextSize;
	private float preferredTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);

        // getDimension returns pixels, and refitText uses this value as a pixel size. The default
        // of 10 applies when the attribute is absent.
        minTextSize = a.getDimension(R.styleable.AutoScaleTextView_minTextSize, 10);
        a.recycle();

        // This is captured once after the style has been applied, and it serves as the upper bound
        // of every search.
        preferredTextSize = getTextSize();
    }

    public void setMinTextSize(float sp) {
    	minTextSize = sp;
    }
    
    private void refitText(String text, int textWidth) {
        // Before layout the width is 0, so the method returns here and the fit happens later in
        // onSizeChanged.
        if (textWidth <= 0 || text == null) {
    		return;
        }
    	
        if (text.length() == 0) {
        	return;
        }
    	
        int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();

        textPaint.set(getPaint());

        // binary search for the largest size that still fits the width
        float hi = preferredTextSize;
        float lo = minTextSize;
        // The search stops when the range is 0.5 px or narrower. For example, with hi 40 and lo
        // 10, it first tries 25; if that fits, lo becomes 25 and it next tries 32.5.
        while ((hi - lo) > 0.5f) {
        	float textSize = (hi + lo) / 2;
            textPaint.setTextSize(textSize);
            if (textPaint.measureText(text) >= targetWidth) {
            	hi = textSize;
            } else {
            	lo = textSize;
            }
        }

        // lo is the last size that measured narrower than the target, so the text is set
        // to fit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // This uses getWidth, which is still 0 before layout.
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width affects the fit, so height-only changes skip the refit.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

}
