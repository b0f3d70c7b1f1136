/*
 * Gives each page a content source for onCreateView, either a layout id or a ready View, plus
 * calls that pass opening and closing on to the host BaseActivity. A page opened for a result
 * keeps its opener and request code from setRequest. setResult only records the outcome, and
 * deliverResult hands it to the opener's onFragmentResult at most once, when the activity removes
 * the page. When the page is not in a BaseActivity, its navigation calls do nothing.
 */
package com.obrinor.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面栈中的一页。布局在 onCreate 中用 setContentView 给出，onCreateView 据此创建视图；
 * 打开、关闭与结果回传都经由所在的 BaseActivity。
 */
public class NodeFragment extends Fragment {

    /**
     * Any negative request code means no result is delivered; this one is the default.
     */
    static final int NO_REQUEST = -1;

    /**
     * Only one content source is active: each setContentView overload clears the other.
     */
    private int mLayoutId;
    private View mContentView;

    /**
     * Cleared by deliverResult, so a page passes its result on at most once.
     */
    private NodeFragment mSource;
    private int mRequestCode = NO_REQUEST;
    /**
     * A page that never calls setResult reports RESULT_CANCELED with null data.
     */
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    /**
     * Reflection needs a public no-argument constructor; any failure comes back as
     * IllegalArgumentException with the class name and the cause.
     */
    static NodeFragment newInstance(Class<? extends NodeFragment> clazz, Bundle args) {
        try {
            NodeFragment fragment = clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /**
     * 设置页面布局，在 onCreateView 之前调用
     */
    public void setContentView(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        mContentView = null;
    }

    public void setContentView(View view) {
        mContentView = view;
        mLayoutId = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a layout id, a fresh view is inflated each time, so views from an earlier
        // onCreateView are not reused.
        if (mLayoutId != 0) {
            mContentView = inflater.inflate(mLayoutId, container, false);
        }
        // A given View is reused if the page's view is created again; it is taken off its old
        // parent first, because a view can have only one parent.
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        // If neither setContentView was called, the page has no view.
        return mContentView;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Before onCreateView has returned, getView() is null and the lookup falls back to the
        // stored content view, which for a layout id is set only after inflating.
        View root = getView() != null ? getView() : mContentView;
        return root == null ? null : root.<T>findViewById(id);
    }

    /**
     * 打开本页时传入的参数
     */
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * 本页是否在页面栈顶
     */
    public boolean isLastFragment() {
        BaseActivity activity = getBaseActivity();
        return activity != null && activity.getLastFragment() == this;
    }

    /**
     * 本页仍在栈中且被上层页面盖住时为 true：此时 onResume/onPause 不必处理地图（已关闭的页面照常清理）
     */
    public boolean isSkipCycleLife() {
        BaseActivity activity = getBaseActivity();
        // For a stack A, B, only A gives true; once A is removed from the stack it gives false, so
        // a closed page still cleans up.
        return activity != null && activity.getFragments().contains(this) && !isLastFragment();
    }

    /**
     * 所在的 BaseActivity，页面已脱离时为 null
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public AppCompatActivity getCompatActivity() {
        // Unlike getBaseActivity, this casts without checking.
        return (AppCompatActivity) getActivity();
    }

    public void startFragment(NodeFragment fragment) {
        startFragmentForResult(fragment, NO_REQUEST);
    }

    public void startFragment(Class<? extends NodeFragment> clazz) {
        startFragment(clazz, null);
    }

    public void startFragment(Class<? extends NodeFragment> clazz, Bundle args) {
        startFragment(newInstance(clazz, args));
    }

    /**
     * 打开页面；它关闭时本页的 onFragmentResult 收到 requestCode 与它设置的结果
     */
    public void startFragmentForResult(NodeFragment fragment, int requestCode) {
        BaseActivity activity = getBaseActivity();
        // A detached page opens nothing, and the caller is not told.
        if (activity != null) {
            activity.startFragment(this, fragment, requestCode);
        }
    }

    public void startFragmentForResult(Class<? extends NodeFragment> clazz, int requestCode) {
        startFragmentForResult(clazz, requestCode, null);
    }

    public void startFragmentForResult(Class<? extends NodeFragment> clazz, int requestCode, Bundle args) {
        startFragmentForResult(newInstance(clazz, args), requestCode);
    }

    /**
     * 打开本页的页面收到的结果
     */
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle data) {
        // The values are only stored; they reach the opener when this page is removed from the
        // stack.
        mResultCode = resultCode;
        mResultData = data;
    }

    /**
     * 关闭本页
     */
    /**
     * 打开一个 Activity 页面（个人中心的“问题反馈”）
     */
    public void startActivity(Class<? extends Activity> activityClass) {
        // Starts an ordinary Activity, outside the page stack, which stays unchanged.
        startActivity(new Intent(getActivity(), activityClass));
    }

    public void finish() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Works for a page below the top too, which is removed without changing the visible
            // page.
            activity.removeFragment(this);
        }
    }

    /**
     * 关闭栈顶页面
     */
    public void popBackStack() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Closes whatever page is on top, which need not be this one.
            activity.popBackStack();
        }
    }

    /**
     * 返回键；返回 true 表示本页已处理，否则由 Activity 关闭本页
     */
    public boolean onBackPressed() {
        return false;
    }

    void setRequest(NodeFragment source, int requestCode) {
        mSource = source;
        mRequestCode = requestCode;
    }

    void deliverResult() {
        // mSource is cleared before the callback, so if the opener closes pages from
        // onFragmentResult, this page cannot deliver again.
        NodeFragment source = mSource;
        mSource = null;
        if (source != null && mRequestCode >= 0) {
            source.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }
}
