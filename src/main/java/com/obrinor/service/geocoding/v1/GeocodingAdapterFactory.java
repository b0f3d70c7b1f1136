/*
 * Supplies Gson type adapters for the geocoding model. create checks the requested type against
 * CarmenContext, CarmenFeature and GeocodingResponse in that order, and returns the adapter
 * provided by the first match.
 */
package com.obrinor.service.geocoding.v1;

import com.obrinor.common.gson.CarmenContext;
import com.obrinor.common.gson.CarmenFeature;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 地理编码 JSON 解析器工厂
 */
public class GeocodingAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new GeocodingAdapterFactory();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // isAssignableFrom also matches subclasses, so a subtype of CarmenContext gets
        // CarmenContext's adapter.
        if (CarmenContext.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CarmenContext.typeAdapter(gson);
        } else if (CarmenFeature.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CarmenFeature.typeAdapter(gson);
        } else if (GeocodingResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) GeocodingResponse.typeAdapter(gson);
        }

        // Returning null tells Gson that this factory does not handle the type, so Gson moves on
        // to its other factories.
        return null;
    }
}
