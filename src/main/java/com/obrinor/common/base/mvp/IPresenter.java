package com.obrinor.common.base.mvp;

/**
 * MVP 中的 Presenter
 */
public interface IPresenter {

    /**
     * View 销毁时调用
     */
    void detachMvpView();
}
