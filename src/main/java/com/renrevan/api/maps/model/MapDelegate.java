/*
 * Forwards byte pushes, options, the enable state, start, stop and the callback to an
 * EngineDelegate. Each forward catches and prints any Throwable, so callers never see engine
 * errors, and a null delegate turns the call into a no-op.
 */
package com.renrevan.api.maps.model;

import com.renrevan.api.col.navi.CrossDisplayConfig;
import com.renrevan.api.col.navi.EngineDelegate;

public final class MapDelegate
{
  EngineDelegate delegate = null;

  public MapDelegate(EngineDelegate delegate)
  {
    this.delegate = delegate;
  }

  public final int pushBytes(byte[] bytes)
  {
    if ((null != bytes) && (null != delegate))
    {
      try
      {
        delegate.pushBytes(bytes);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
    // Returns 0 whether the push happened, was skipped or failed, so the result carries no status.
    return 0;
  }

  public final void setOptions(CrossDisplayConfig config)
  {
    try
    {
      // A null delegate throws here; the exception is caught and printed, so the call still does
      // nothing.
      delegate.setOptions(config);
      return;
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  public final void setEnabled(boolean enabled)
  {
    if (null != delegate)
    {
      try
      {
        delegate.setEnabled(enabled);
        return;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }

  public final void start()
  {
    if (null != delegate)
    {
      try
      {
        delegate.start();
        return;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }

  public final void stop()
  {
    if (null != delegate)
    {
      try
      {
        delegate.stop();
        return;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }

  public final void setCallback(MapDelegate.Listener listener)
  {
    if (null != delegate)
    {
      try
      {
        delegate.setCallback(listener);
        return;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }

  public static final class Slot
  {
    /**
     * Starts at -1 until something assigns a real index.
     */
    public int index = -1;
  }

  public static abstract interface Callback2
  {
  }

  public static abstract interface Listener
  {
  }
}
