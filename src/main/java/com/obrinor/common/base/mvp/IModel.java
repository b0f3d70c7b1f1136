package com.obrinor.common.base.mvp;

/**
 * MVP 中的 Model
 */
public interface IModel {

    /**
     * Presenter 解除绑定时调用，之后不再回调 Presenter
     */
    void detachPresent();
}
