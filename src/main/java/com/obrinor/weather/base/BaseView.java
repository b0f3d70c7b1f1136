package com.obrinor.weather.base;

/**
 * A view of the weather pages, driven by its presenter T.
 */
public interface BaseView<T> {
}
