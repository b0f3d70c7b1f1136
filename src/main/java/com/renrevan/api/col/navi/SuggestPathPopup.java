/*
 * Shows a full-width popup holding a SuggestPathPopView, sized to that view's tip height.
 * showPathInfo fills the view and sets a listener so the popup dismisses itself when the view's
 * tip hides.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.minemap.R;
import com.renrevan.api.navi.view.ForbiddenTipView;
import com.renrevan.api.navi.view.SuggestPathPopView;

public final class SuggestPathPopup extends PopupWindow {

    private SuggestPathPopView pathView;

    public SuggestPathPopup(Context context) {
        View routeView = ResourceHelper.inflate(context, 2130903062, null);
        pathView = (SuggestPathPopView) routeView.findViewById(R.id.cpv_navi_suggest_path);
        pathView.setBackgroundResource(2130837818);
        setContentView(routeView);

        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        setHeight(DisplayUtil2.dpToPx(context, SuggestPathPopView.TIP_HEIGHT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Left non-focusable, so key input stays with the window behind the popup.
        setFocusable(false);
    }

    public final void showPathInfo(String travelTime, String travelDistance, long forbiddenId) {
        pathView.updatePathInfo(travelTime, travelDistance, forbiddenId);
        // Replaces any earlier listener on each call. Only onTipHide does anything: it dismisses
        // this popup.
        pathView.setTipListener(new ForbiddenTipView.TipVisibleListener() {
            @Override
            public final void onTipHide() {
                SuggestPathPopup.this.dismiss();
            }

            @Override
            public final void onTipShow() {
            }
        });
    }
}
