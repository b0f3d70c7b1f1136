// Stand-in for the map SDK's scale bar widget: a plain empty view (nothing measures the map here).
package cn.renrevan.api.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleBarWidget extends View {

    public ScaleBarWidget(Context context) {
        super(context);
    }

    public ScaleBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
