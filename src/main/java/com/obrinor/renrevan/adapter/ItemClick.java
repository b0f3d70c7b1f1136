/*
 * Declares a click callback that passes the clicked view, its position and text.
 */
package com.obrinor.renrevan.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ItemClick {
    void OnItemClick(@NotNull View v, int position, @NotNull String text);
}
