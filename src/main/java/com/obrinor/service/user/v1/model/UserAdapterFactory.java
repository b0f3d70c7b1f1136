/*
 * Empty abstract base for Gson type adapter factories; it adds no behavior.
 */
package com.obrinor.service.user.v1.model;

import com.google.gson.TypeAdapterFactory;

public abstract class UserAdapterFactory implements TypeAdapterFactory {
  public UserAdapterFactory() {
  }
}
