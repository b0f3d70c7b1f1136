package com.obrinor.common.base.mvp;

/**
 * Presenter 基类：View 销毁时让 Model 解除绑定
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {

    protected abstract V getMvpView();

    protected abstract M getModel();

    @Override
    public void detachMvpView() {
        M model = getModel();
        if (model != null) {
            model.detachPresent();
        }
    }
}
