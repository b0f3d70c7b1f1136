/*
 * Decides whether requests should be upgraded to HTTPS, using a process-wide singleton that holds
 * an HttpsState. init loads the enabled flag and the app's target SDK into that state; before it
 * runs, the state keeps its defaults of enabled with an unknown target SDK. isHttpsAllowed
 * combines a KitKat exclusion, the caller's flag and the state's check, and toHttps rewrites a
 * URL's scheme.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.net.Uri;
import android.os.Build.VERSION;
import android.text.TextUtils;

public final class HttpsDecision {
    private PreferenceStore preferences = new PreferenceStore("HttpsDecisionUtil");
    private volatile HttpsState state = new HttpsState();

    public static HttpsDecision getInstance() {
        return InstanceHolder.instance;
    }

    public final void init(Context context) {
        if (state == null) {
            state = new HttpsState();
        }

        state.setEnabled(PreferenceStore.getBoolean(context, "open_common", "a3", true));
        state.loadTargetSdk(context);
        ContextInitializer.getInstance(context).initialize();
    }

    private boolean needsHttpsUpgrade() {
        if (state == null) {
            state = new HttpsState();
        }

        return state.shouldUseHttps();
    }

    public static String toHttps(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
            try {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.scheme("https");
                Uri uri = builder.build();
                return uri.toString();
            } catch (Throwable t) {
                return url;
            }
        } else {
            return url;
        }
    }

    private static boolean isAndroidKitKat() {
        return VERSION.SDK_INT == 19;
    }

    public final boolean isHttpsAllowed(boolean apiLevel) {
        // API level 19 always yields false; otherwise a true argument is enough, and a false one
        // defers to the stored state.
        return !isAndroidKitKat() && (apiLevel || needsHttpsUpgrade());
    }

    private static final class InstanceHolder {
        static HttpsDecision instance = new HttpsDecision();

        private InstanceHolder() {
        }
    }

    private static final class HttpsState {
        private final boolean ready;
        private int targetSdk = 0;
        private boolean forced;
        protected boolean enabled;

        private HttpsState() {
            this.ready = true;
            this.forced = false;
            this.enabled = true;
        }

        public final void loadTargetSdk(Context context) {
            if (context != null) {
                // Read only once: a positive targetSdk that is already loaded is kept on later
                // calls.
                if (this.targetSdk <= 0 && VERSION.SDK_INT >= 4) {
                    this.targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
                }
            }
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean shouldUseHttps() {
            if (!this.forced) {
                boolean systemHttpsAllowed = VERSION.SDK_INT >= 28;
                // An unknown target SDK (0) counts as 28, and a disabled flag skips the target
                // check; for example, on API 30 with the flag on, target 26 gives false and target
                // 0 gives true.
                boolean targetSdkHttpsAllowed = !this.enabled || (this.targetSdk <= 0 ? 28 : this.targetSdk) >= 28;
                if (!systemHttpsAllowed || !targetSdkHttpsAllowed) {
                    return false;
                }
            }

            return true;
        }
    }
}
