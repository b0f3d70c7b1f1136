/*
 * Click handler that works like DefaultModeClickListener but marks multMode checked and the other
 * two unchecked.
 */
package com.obrinor.renrevan.fragment

import android.view.View
import android.widget.ImageView
import com.obrinor.renrevan.R

/**
 * The constructor takes multMode first, which is not the order DefaultModeClickListener uses, so
 * check the argument order at call sites.
 */
internal class MultModeClickListener internal constructor(
        private val multMode: ImageView,
        private val defaultMode: ImageView,
        private val highMode: ImageView) : View.OnClickListener {

    override fun onClick(view: View?) {
        multMode.setBackgroundResource(R.drawable.aegis_checked)
        defaultMode.setBackgroundResource(R.drawable.aegis_unchecked)
        highMode.setBackgroundResource(R.drawable.aegis_unchecked)
    }

}
