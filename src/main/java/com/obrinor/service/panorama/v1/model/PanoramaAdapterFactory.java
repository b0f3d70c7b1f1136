/*
 * Abstract Gson TypeAdapterFactory base with no members of its own.
 */
package com.obrinor.service.panorama.v1.model;

import com.google.gson.TypeAdapterFactory;

public abstract class PanoramaAdapterFactory implements TypeAdapterFactory {
}
