/*
 * Pairs a bitmap with its CrossDisplayConfig in one holder. Both start null, and each setter
 * returns the same instance so calls can be chained.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

import com.renrevan.api.col.navi.CrossDisplayConfig;

public final class BitmapTile
{
  /**
   * Package-private, so other classes in this package can read or set it directly without going
   * through setConfig.
   */
  CrossDisplayConfig config = null;
  private Bitmap bitmap = null;

  public final CrossDisplayConfig getConfig()
  {
    return config;
  }

  public final BitmapTile setConfig(CrossDisplayConfig config)
  {
    this.config = config;
    return this;
  }

  public final BitmapTile setBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    return this;
  }

  public final Bitmap getBitmap()
  {
    return bitmap;
  }
}
