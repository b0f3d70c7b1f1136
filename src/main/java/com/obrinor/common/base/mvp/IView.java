package com.obrinor.common.base.mvp;

/**
 * MVP 中的 View
 */
public interface IView {
}
