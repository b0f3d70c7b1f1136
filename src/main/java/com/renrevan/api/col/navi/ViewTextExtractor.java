/*
 * Walks a view tree depth first, in child-index order, and appends each non-empty TextView text to
 * one builder that is shared through the recursion and returned as a string.
 */
package com.renrevan.api.col.navi;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a view shows: those of its TextViews, in layout order, one a line. */
public final class ViewTextExtractor {

    private ViewTextExtractor() {
    }

    /**
     * A null view, or a tree with no text, gives an empty string.
     */
    public static String extractText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) {
                // The newline goes only between texts, so the result never starts or ends with a
                // break, and empty texts add nothing.
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
