package com.renrevan.api.maps.model;

import com.renrevan.api.col.navi.CrossDisplayConfig;
import com.renrevan.api.col.navi.EngineDelegate;

/**
 * Forwards each call to an EngineDelegate. Throwables are printed and swallowed, so callers never
 * see an engine failure.
 */
public final class MapDelegate
{
  EngineDelegate delegate = null;

  public MapDelegate(EngineDelegate paramEngineDelegate)
  {
    delegate = paramEngineDelegate;
  }

  /**
   * Always returns 0, whether the bytes were pushed, skipped because of a null, or failed.
   */
  public final int pushBytes(byte[] paramArrayOfByte)
  {
    if ((null != paramArrayOfByte) && (null != delegate))
    {
      try
      {
        delegate.pushBytes(paramArrayOfByte);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return 0;
  }

  public final void setOptions(CrossDisplayConfig paramCrossDisplayConfig)
  {
    // Unlike the other methods, this one has no null check. A null delegate raises a
    // NullPointerException that is caught and printed.
    try
    {
      delegate.setOptions(paramCrossDisplayConfig);
      return;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  public final void setEnabled(boolean paramBoolean)
  {
    if (null != delegate)
    {
      try
      {
        delegate.setEnabled(paramBoolean);
        return;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }

  public final void setCallback(MapDelegate.Listener paramListener)
  {
    if (null != delegate)
    {
      try
      {
        delegate.setCallback(paramListener);
        return;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }

  public static final class Slot
  {
    /**
     * Starts at -1 until an index is assigned.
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
