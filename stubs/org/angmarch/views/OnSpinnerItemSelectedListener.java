/*
 * Stand-in for the listener of NiceSpinner (library org.angmarch.views, not served here).
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
