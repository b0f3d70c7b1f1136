/*
 * Base fragment that owns one presenter: onCreate gets it from createPresent, and onDestroy
 * detaches it before the parent teardown runs.
 */
package com.obrinor.common.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obrinor.common.base.NodeFragment;

/**
 * 带 Presenter 的页面：onCreate 时创建 Presenter，onDestroy 时解除绑定
 */
public abstract class MvpFragment<P extends IPresenter> extends NodeFragment {

    protected P mPresenter;

    public abstract P createPresent();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresent();
    }

    @Override
    public void onDestroy() {
        // mPresenter is null if createPresent returned null or onCreate never ran.
        if (mPresenter != null) {
            mPresenter.detachMvpView();
        }
        super.onDestroy();
    }
}
