/*
 * Builds one non-clickable, single-line chart legend label: the entry's text with a solid colored
 * rectangle drawn beside it as a compound drawable. Which side the rectangle goes on depends on
 * the view's layout direction when the constructor runs.
 */
package com.obrinor.meteorology.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;

public class LegendEntryView extends AppCompatTextView{
    private static final int LEGEND_ITEM_BOX_HEIGHT_DP = 13;
    private static final int LEGEND_ITEM_BOX_WIDTH_DP = 32;
    private Context mContext;

    public LegendEntryView(Context context, @NonNull LegendEntry entry) {
        super(context);
        this.mContext = context;
        this.setText(entry.text);

        setClickable(false);
        setFocusable(false);
        // The padding argument is in pixels, so the 30 px gap between the marker and the text does
        // not scale with screen density, unlike the marker itself.
        setCompoundDrawablePadding(30);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // The direction is read once, in the constructor. For right-to-left the marker goes in the
        // right slot, otherwise in the left slot. Nothing shown moves it again if the direction
        // changes later.
        boolean isRight = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        Drawable d = createMarker(entry.color);
        // Intrinsic bounds make the marker take the size given in createMarker, 32 x 13 dp, and
        // put nothing in the top and bottom slots.
        setCompoundDrawablesWithIntrinsicBounds(
                isRight ? null : d,
                null,
                isRight ? d : null,
                null);
    }

    @NonNull
    private Drawable createMarker(int color) {
        // Both dp sizes are converted to pixels for this context's density and then truncated to
        // int before they become the rectangle's intrinsic size.
        int widthPix = (int) Util.PVGConvert.dp2px(mContext, LEGEND_ITEM_BOX_WIDTH_DP);
        int heightPix = (int) Util.PVGConvert.dp2px(mContext, LEGEND_ITEM_BOX_HEIGHT_DP);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(widthPix);
        shapeDrawable.setIntrinsicHeight(heightPix);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
