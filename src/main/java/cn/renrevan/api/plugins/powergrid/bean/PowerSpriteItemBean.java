/*
 * Read-only holder of one sprite region's position and size in pixels; there are no setters, so
 * the fields stay 0 unless a reflection-based parser fills them.
 */
package cn.renrevan.api.plugins.powergrid.bean;

/**
 * One icon of a sprite sheet: its region in the sheet image, as the sprite JSON gives it.
 */
public class PowerSpriteItemBean {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
