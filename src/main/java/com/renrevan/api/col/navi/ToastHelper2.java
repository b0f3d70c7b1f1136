/*
 * Shows a short toast through the application context, and does nothing for a null context or
 * empty text.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short messages of the navigation pages. */
public final class ToastHelper2 {
    private ToastHelper2() {
    }

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
