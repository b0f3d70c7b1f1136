/*
 * Two parallel arrays describe the home menu: entry i pairs the icon HOME_ITEM_ICON[i] with the
 * label HOME_ITEM_TEXT[i].
 */
package com.obrinor.renrevan.bean

import com.obrinor.renrevan.R

class HomeContants {

    companion object {

        val HOME_ITEM_ICON = arrayOf(
                R.drawable.app_about_favorite,R.drawable.app_about_message
                ,R.drawable.app_about_map_update,R.drawable.app_about_setting
                ,R.drawable.app_about_us,R.drawable.app_about_feedback
        )

        /**
         * Lengths and order must match the icons, and the labels double as click-dispatch keys.
         */
        val HOME_ITEM_TEXT = arrayOf(
                "我的收藏","通知中心","地图更新","系统设置","关于我们","问题反馈"

        )
    }
}
