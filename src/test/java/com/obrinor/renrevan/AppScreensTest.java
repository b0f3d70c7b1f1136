/*
 * Exercises screens that need no map: the warning page's text, the security hotline fragment
 * inside Host, and the feedback page posting to a local backend. texts flattens a view tree's
 * visible text for substring checks, and other test classes reuse Host, texts, retrofitAsOnDevice
 * and await. retrofitAsOnDevice must run before Retrofit is used in the sandbox, because the
 * platform is chosen when its class initialises. await then pumps the main looper while network
 * replies come back.
 */
package com.obrinor.renrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.renrevan.commons.Constants;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.feekback.PublishFeedBackActivity;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.renrevan.fragment.SecurityAssistantFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import server.LocalBackend;

/** The app's screens reached from the launcher and the main map, driven through their views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class AppScreensTest {

    /** A plain page stack to hold one of the app's fragments. */
    public static class Host extends BaseActivity {
        /**
         * The container is built in code, so Host needs no layout resource.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // Any id other than android.R.id.content works here. fragmentLayoutId must return the
            // same value so fragments land in this frame.
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }

        @Override
        protected int fragmentLayoutId() {
            return android.R.id.content + 1;
        }
    }

    /**
     * Recurses depth-first and appends each visible TextView's text plus a newline. A hidden
     * TextView adds nothing. Buttons and EditTexts are TextViews, so their text counts too.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "";
        }
        StringBuilder sb = new StringBuilder();
        // A hidden group hides its whole subtree, even children that are themselves visible.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void warningPageShowsPrivacyOrTermsAndBackCloses() {
        // The from extra picks which text the page shows, Privacy or ServiceTerm; each is checked
        // by a phrase it must contain.
        WarnningActivity privacy = Robolectric.buildActivity(WarnningActivity.class,
                new Intent().putExtra("from", "Privacy")).setup().get();
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("我们只在提供地图"));
        // isFinishing becomes true as soon as finish is called, without driving the rest of the
        // lifecycle.
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());

        WarnningActivity terms = Robolectric.buildActivity(WarnningActivity.class,
                new Intent().putExtra("from", "ServiceTerm")).setup().get();
        assertTrue(texts(terms.getWindow().getDecorView()).contains("地图与路线数据仅供参考"));
    }

    @Test
    public void securityAssistantDialsTheTappedHotline() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.startFragment(SecurityAssistantFragment.class);
        // Idle lets the fragment transaction commit before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View item = host.findViewById(R.id.security_call_119);
        assertTrue(texts(item).contains("火警"));
        item.performClick();
        // The tap starts an ACTION_DIAL intent, which Robolectric records instead of launching.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:119", dial.getDataString());
    }

    /**
     * Retrofit 2.9 delivers callbacks on the main thread only when the VM names itself Dalvik, as on a
     * device; under the host its Platform is chosen with that name so the app's callbacks run where
     * they do on a phone. The classes that call this instrument retrofit2, which gives them a sandbox
     * of their own, so tests that expect the host's background callbacks keep them.
     */
    static void retrofitAsOnDevice() throws ClassNotFoundException {
        // Retrofit reads this property only while its Platform class initialises. It is set just
        // around Class.forName with initialisation on, and the finally restores it even if loading
        // throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppScreensTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Waits on the main looper until the condition holds (network answers come back through it). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Sleeps 50 ms and then idles, up to 100 times, about five seconds. It returns silently on
        // timeout, so callers assert the condition afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackIsPostedToTheServerAndThePageCloses() throws Exception {
        // Must come before any Retrofit class loads. LocalBackend.start returns the URL that
        // initServiceUrl points the services at.
        retrofitAsOnDevice();
        Constants.initServiceUrl(LocalBackend.start());
        ToastHelper.init(RuntimeEnvironment.getApplication());
        LoginSPUtil.init(RuntimeEnvironment.getApplication());
        PublishFeedBackActivity page = Robolectric.buildActivity(PublishFeedBackActivity.class).setup().get();
        // Submitting with empty content shows only the toast and no dialog.
        page.findViewById(R.id.titleDel).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_publish_contents)).setText("地图上的路名有误");
        page.findViewById(R.id.titleDel).performClick();
        // With text entered, the submit asks for confirmation, and the positive button sends the
        // post.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page finishes only after the server's answer returns through the main looper.
        await(page::isFinishing);
        assertEquals("小编已经收到您的反馈，十分感谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
