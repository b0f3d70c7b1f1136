/*
 * An ImageView whose day and night drawables are held by an ImageViewNightModeProcessor built from
 * the view's construction arguments. Callers supply either drawable by resource ID or as a
 * Drawable. processNightMode passes the flag to the processor.
 */
package com.renrevan.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrevan.api.col.navi.ImageViewNightModeProcessor;
import com.renrevan.api.col.navi.ResourceHelper;

public class NightModeImageView extends ImageView implements NightMode {

    private ImageViewNightModeProcessor<NightModeImageView> attrProcessor;

    public NightModeImageView(Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.attrProcessor = new ImageViewNightModeProcessor<NightModeImageView>(context, attrs, defStyleAttr, this);
    }

    /**
     * Both IDs are resolved through ResourceHelper's Resources rather than the view's own. Both
     * drawables are stored before apply is called on the processor. An invalid ID makes
     * getDrawable throw; if only the night ID is bad, the day drawable is already stored.
     */
    public void setDayNightModeImageResource(int dayResId, int nightResId) {
        this.attrProcessor.setDayDrawable(ResourceHelper.getResources(this.getContext()).getDrawable(dayResId));
        this.attrProcessor.setNightDrawable(ResourceHelper.getResources(this.getContext()).getDrawable(nightResId));
        this.attrProcessor.apply();
    }

    /**
     * Unlike setDayNightModeImageResource, this and setDayModeImage only store the drawable and do
     * not call apply.
     */
    public void setNightModeImage(Drawable drawable) {
        this.attrProcessor.setNightDrawable(drawable);
    }

    public void setDayModeImage(Drawable drawable) {
        this.attrProcessor.setDayDrawable(drawable);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.attrProcessor.setNightMode(nightMode);
    }
}
