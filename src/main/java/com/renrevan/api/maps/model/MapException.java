/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.renrevan.api.maps.model;

public final class MapException extends RuntimeException
{
  public MapException(String message)
  {
    super(message);
  }
}
