/*
 * Keeps its own ordered list of NodeFragments as the page stack and drives the FragmentManager
 * from it. Opening a page pauses and hides the current top, then adds the new one. Closing the top
 * removes it, shows and resumes the page below and hands back the result. The list is saved as
 * fragment tags and rebuilt from them after recreation. Back presses, permission results and
 * status bar styling also go through here.
 */
package com.obrinor.common.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obrinor.common.utils.permission.PermissionReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈基类：NodeFragment 以栈的方式叠放在 fragmentLayoutId() 容器中，
 * 新页面盖住旧页面，返回时弹出栈顶并把结果交回打开它的页面。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Tags are this prefix plus the fragment's identity hash; they are what onSaveInstanceState
     * stores and onCreate looks up.
     */
    private static final String TAG_PREFIX = "node_fragment_";
    private static final String STATE_STACK = "node_fragment_stack";

    /**
     * The only record of stack order, bottom first; the FragmentManager itself holds no order for
     * these pages.
     */
    private final ArrayList<NodeFragment> mFragments = new ArrayList<>();

    /**
     * 重建时按保存的顺序找回 FragmentManager 恢复的页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags that no longer resolve to a NodeFragment are skipped, so the rebuilt stack can be
        // shorter than the saved one but keeps its order.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList(STATE_STACK) != null) {
            for (String tag : savedInstanceState.getStringArrayList(STATE_STACK)) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof NodeFragment) {
                    mFragments.add((NodeFragment) fragment);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (NodeFragment fragment : mFragments) {
            tags.add(fragment.getTag());
        }
        outState.putStringArrayList(STATE_STACK, tags);
    }

    /**
     * 放置 NodeFragment 的容器 id
     */
    protected abstract int fragmentLayoutId();

    /**
     * 当前栈中的页面，栈底在前
     */
    public List<NodeFragment> getFragments() {
        return new ArrayList<>(mFragments);
    }

    public List<NodeFragment> getFragmentList() {
        return getFragments();
    }

    /**
     * 关闭根页面以外的全部页面（不回传结果）
     */
    public void removeFragmentsWithoutRoot() {
        // For a stack of A, B, C, the loop removes C and then B in one transaction and shows A. No
        // page gets deliverResult, so openers see no onFragmentResult.
        if (mFragments.size() <= 1) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        while (mFragments.size() > 1) {
            ft.remove(mFragments.remove(mFragments.size() - 1));
        }
        ft.show(mFragments.get(0));
        // The root is resumed only after the transaction has run, when it is actually shown again.
        ft.runOnCommit(() -> resumeRevealed(mFragments.get(0)));
        ft.commitAllowingStateLoss();
    }

    /**
     * 栈顶页面，栈空时为 null
     */
    public NodeFragment getLastFragment() {
        return mFragments.isEmpty() ? null : mFragments.get(mFragments.size() - 1);
    }

    public void startFragment(Class<? extends NodeFragment> clazz) {
        startFragment(clazz, null);
    }

    public void startFragment(Class<? extends NodeFragment> clazz, Bundle args) {
        startFragment(NodeFragment.newInstance(clazz, args));
    }

    public void startFragment(NodeFragment fragment) {
        startFragment(null, fragment, NodeFragment.NO_REQUEST);
    }

    /**
     * 打开页面；requestCode 不小于 0 时，页面关闭后其结果交给 source 的 onFragmentResult
     */
    void startFragment(NodeFragment source, NodeFragment fragment, int requestCode) {
        // With NO_REQUEST the source link is stored but deliverResult skips it, because the code
        // is negative.
        fragment.setRequest(source, requestCode);
        NodeFragment last = getLastFragment();
        // Only a page that is still resumed is paused here, so a page that is already paused, as
        // when the activity is in the background, is not paused a second time.
        if (last != null && last.isResumed()) {
            last.onPause(); // 被盖住的页面趁仍在栈顶时做 onPause 的清理（地图、监听）
        }
        // The list changes before the asynchronous commit, so getLastFragment and isLastFragment
        // report the new page at once, even before its view exists.
        mFragments.add(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (last != null) {
            ft.hide(last);
        }
        ft.add(fragmentLayoutId(), fragment, TAG_PREFIX + System.identityHashCode(fragment));
        // commitAllowingStateLoss lets this run after the state has been saved, but such a change
        // can then be missing after recreation.
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭栈顶页面
     */
    public void popBackStack() {
        NodeFragment last = getLastFragment();
        if (last != null) {
            removeFragment(last);
        }
    }

    /**
     * 关闭栈顶页面（子类可改写关闭方式）
     */
    public void finishFragment() {
        popBackStack();
    }

    /**
     * 把 fragment 移出栈；它是栈顶时露出下一页，并把结果交给打开它的页面
     */
    void removeFragment(NodeFragment fragment) {
        // A page not in the stack is ignored, so calling finish twice on the same page does
        // nothing the second time.
        int index = mFragments.indexOf(fragment);
        if (index < 0) {
            return;
        }
        // Removing a page below the top leaves the visible page as it is, so no page is shown or
        // resumed.
        boolean wasTop = index == mFragments.size() - 1;
        mFragments.remove(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        NodeFragment last = getLastFragment();
        if (wasTop && last != null) {
            ft.show(last);
            ft.runOnCommit(() -> resumeRevealed(last));
        }
        ft.commitAllowingStateLoss();
        // The result is handed over right away, before the transaction runs and before
        // resumeRevealed, so the opener gets onFragmentResult first and its onResume afterwards.
        fragment.deliverResult();
    }

    /**
     * 露出的页面重回栈顶：在关闭的页面做完 onPause 之后补上 onResume
     */
    private static void resumeRevealed(NodeFragment page) {
        // Pairs with the onPause called by startFragment while the page was hidden; if the
        // activity itself is paused, isResumed is false and nothing is called.
        if (page.isResumed()) {
            page.onResume();
        }
    }

    /**
     * 返回键先交给栈顶页面；页面未处理且仍在栈顶时关闭它，只剩根页面时退出
     */
    @Override
    public void onBackPressed() {
        NodeFragment last = getLastFragment();
        if (last == null) {
            finishActivity();
            return;
        }
        // A page that returns true keeps full control, and the stack is left as it is.
        if (last.onBackPressed()) {
            return;
        }
        // The page's handler may itself have closed the page or opened another; then the top has
        // changed and no second page is closed.
        if (last != getLastFragment()) {
            return;
        }
        if (mFragments.size() > 1) {
            removeFragment(last);
        } else {
            finishActivity();
        }
    }

    /**
     * 运行时权限结果交给 PermissionReq
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call runs first and PermissionReq then gets the same arrays.
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 退出 Activity
     */
    public void finishActivity() {
        // Every exit path of the stack goes through this method, so a subclass can override it to
        // change how the activity closes.
        finish();
    }

    /**
     * 状态栏全透明，内容延伸到状态栏下，浅色图标
     */
    public void setStatusBarFullTransparent() {
        // The layout flags draw content under the status bar and keep the inset stable while bars
        // change.
        setStatusBar(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏全透明，深色图标（用于浅色页面）
     */
    public void setStatusBarFullTransparentLight() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark icons exist only from API 23; on older devices this gives the same light icons as
        // setStatusBarFullTransparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        setStatusBar(flags);
    }

    private void setStatusBar(int flags) {
        Window window = getWindow();
        // The translucent flag is cleared and the bar-background flag added because the window
        // applies setStatusBarColor only in that state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
