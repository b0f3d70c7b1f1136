/*
 * Empty abstract base for Gson type adapter factories; it adds no behavior.
 */
package com.obrinor.service.version.v1.model;

import com.google.gson.TypeAdapterFactory;

public abstract class VersionAttributionAdapterFactory implements TypeAdapterFactory {
  public VersionAttributionAdapterFactory() {
  }
}
