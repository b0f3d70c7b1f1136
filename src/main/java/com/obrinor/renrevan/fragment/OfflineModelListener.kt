/*
 * Implements every offline download callback with an empty body, so init results, download status,
 * removals and failures are received and dropped.
 */
package com.obrinor.renrevan.fragment

import cn.renrevan.offline.api.OfflineDownloadListener
import cn.renrevan.offline.model.OfflineMapCity

class OfflineModelListener internal constructor() : OfflineDownloadListener {
    override fun onInitComplete(success: Boolean, msg: String) {

    }

    override fun onDownload(status: Int, msg: String?, city: OfflineMapCity?) {

    }

    override fun onRemove(success: Boolean, msg: String?, city: OfflineMapCity?) {

    }

    override fun onFail(e: Exception?) {

    }
}
