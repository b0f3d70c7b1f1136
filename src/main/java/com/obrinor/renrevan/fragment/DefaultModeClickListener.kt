/*
 * Click handler for three mode image views that acts like a radio group: the default view is shown
 * checked and the other two unchecked.
 */
package com.obrinor.renrevan.fragment

import android.view.View
import android.widget.ImageView
import com.obrinor.renrevan.R

internal class DefaultModeClickListener internal constructor(
        private val defaultMode: ImageView
        , private val highMode: ImageView
        , private val multMode: ImageView) : View.OnClickListener {
    /**
     * The clicked view argument is ignored and only the three held views change.
     */
    override fun onClick(view: View?) {
        defaultMode.setBackgroundResource(R.drawable.aegis_checked)
        highMode.setBackgroundResource(R.drawable.aegis_unchecked)
        multMode.setBackgroundResource(R.drawable.aegis_unchecked)
    }

}
