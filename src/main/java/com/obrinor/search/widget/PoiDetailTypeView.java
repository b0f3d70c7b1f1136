/*
 * On each setPoiItem, rebuilds a grid of bordered text buttons for the POI's children, three to a
 * row, and hides itself when there are none. A tap turns the chosen child into a new PoiItem
 * carrying its id, location, name, address and type code, and hands it to the listener.
 */
package com.obrinor.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.services.core.PoiChildren;
import cn.renrevan.api.services.core.PoiItem;

import com.obrinor.search.R;

import java.util.List;

/**
 * The sub-places of a POI (entrances, car parks, terminals...) as a row of buttons; a tap hands
 * the chosen one over as a POI.
 */
public class PoiDetailTypeView extends LinearLayout {
    private static final int PER_ROW = 3;
    private OnTypeItemClickListener mListener;

    public interface OnTypeItemClickListener {
        void onTypeItemClick(PoiItem item);
    }

    public PoiDetailTypeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnTypeItemClick(OnTypeItemClickListener listener) {
        mListener = listener;
    }

    public void setPoiItem(PoiItem poiItem) {
        // Old rows are removed first, so each call rebuilds the grid from scratch.
        removeAllViews();
        List<PoiChildren> children = poiItem == null ? null : poiItem.getChildren();
        if (children == null || children.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LinearLayout row = null;
        // 8 dp in pixels, used as the button padding; half of it becomes each side's margin.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < children.size(); i++) {
            // A new row starts at every third child: seven children give rows at 0, 3 and 6, the
            // last holding one button. Because i = 0 always opens a row, row is never null below.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final PoiChildren child = children.get(i);
            TextView item = new TextView(getContext());
            // The short name is shown when present, else the full name; the PoiItem built on tap
            // always uses the full name.
            item.setText(child.getSname() != null ? child.getSname() : child.getName());
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setTextColor(Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(padding, padding, padding, padding);
            item.setBackgroundResource(R.drawable.textview_border);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Built only when a listener is set, so a tap without one does nothing.
                        PoiItem childItem = new PoiItem(child.getId(), child.getLocation(), child.getName(), child.getAddress());
                        childItem.setTypeCode(child.getTypecode());
                        mListener.onTypeItemClick(childItem);
                    }
                }
            });
            // Zero width with weight 1 shares each row evenly among its buttons, so a row with
            // only one button stretches it across the full width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            row.addView(item, params);
        }
    }
}
