/*
 * Walks the app's launch path under Robolectric and prints each screen instead of asserting
 * anything. start() prepares Retrofit and the local backend, grants permissions, resolves the
 * launcher intent and passes each intent to show(). show() builds the activity, runs the main
 * looper briefly and prints the texts in its window. The consent click has to come before the
 * four-second idle, because the next started activity is read from the welcome activity after it.
 */
package com.obrinor.renrevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.LocalBackend;

/**
 * The start command (README "Start"): runs the app here as its users would, with Robolectric as the
 * host. It starts the local backend, launches the launcher activity named in the manifest, prints
 * what its screen shows, agrees on the consent panel, and prints the screen it goes on to (the main
 * map). Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs before the backend starts and before any activity is built, so every screen below
        // is created after this setup.
        AppScreensTest.retrofitAsOnDevice();
        System.out.println("backend: " + LocalBackend.start());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = show(launch);

        View agree = welcome.findViewById(R.id.tv_agree);
        // The consent panel may be missing or hidden, for example when consent was already given.
        // The click is made only when the view exists and is shown; otherwise the countdown alone
        // decides what opens next.
        if (agree != null && agree.isShown()) {
            agree.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // A null intent means nothing was started within the four seconds, so only the welcome
        // screen gets printed.
        if (next != null) {
            show(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked because the class comes from the intent's component name. An
        // intent without a component would throw a NullPointerException here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // One second of simulated looper time lets posted work run before the texts are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + cls.getSimpleName() + " ==");
        System.out.print(AppScreensTest.texts(activity.getWindow().getDecorView()));
        return activity;
    }
}
