package com.obrinor.weather.base;

/**
 * A presenter of the weather pages.
 */
public interface BaseWPresenter {
}
