/*
 * A base fragment for the home menu. Subclasses pass a RecyclerView to initViewRecycler, which
 * builds one item per HomeContants entry and shows the items in a grid through HomeAdapter. Taps
 * come back through itemClick, which picks the next screen by label, and onResume pushes the
 * current message count into the adapter.
 */
package com.obrinor.renrevan.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obrinor.common.base.NodeFragment
import com.obrinor.renrevan.MainMapActivity
import com.obrinor.renrevan.adapter.HomeAdapter
import com.obrinor.renrevan.adapter.ItemClick
import com.obrinor.renrevan.bean.HomeContants
import com.obrinor.renrevan.bean.HomeItemModel
import com.obrinor.renrevan.favorite.CollectFragment
import com.obrinor.renrevan.feekback.PublishFeedBackActivity
import com.obrinor.renrevan.offline.fragment.OfflineMapFragment

open class PersonBaseFragment : NodeFragment() {

    private lateinit var homeAdapter: HomeAdapter
    private lateinit var recycleView: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * Must run before the first onResume, because homeAdapter is lateinit and would throw on
     * access.
     */
    protected fun initViewRecycler(recycleView: RecyclerView) {
        this.recycleView=recycleView
        var list = ArrayList<HomeItemModel>()

        // The loop length comes from the icon array, so HOME_ITEM_TEXT needs at least as many
        // entries or the indexing throws.
        var count = HomeContants.HOME_ITEM_ICON.size

        for (i in 0 until count) {
            var model = HomeItemModel()
            model.imageId = HomeContants.HOME_ITEM_ICON[i]
            model.itemText = HomeContants.HOME_ITEM_TEXT[i]

            list.add(model)
        }

        // Four columns: the six entries lay out as four in the first row and two below.
        recycleView.layoutManager = GridLayoutManager(activity, 4).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // activity!! throws if the fragment is not attached when this runs.
        homeAdapter = HomeAdapter(activity!!, list, itemClick())
        // Sets the adapter's badge count once here, and onResume refreshes it later.
        homeAdapter.workCount = MainMapActivity.MSG_NOTE_COUNT

        recycleView.adapter = homeAdapter

    }

    /**
     * Matching uses the literal label text, so labels must equal HOME_ITEM_TEXT exactly. A label
     * that matches no branch opens nothing.
     */
    inner class itemClick : ItemClick {
        override fun OnItemClick(v: View, position: Int, text: String) {
            var fragment:NodeFragment?=null;
            when (text) {

                "关于我们" -> {
                    fragment= MapInfoFragment()
                }

                "地图更新" -> {
                     fragment=MapUpdateFragment()
                }
                "离线地图" ->  {
                     fragment=OfflineMapFragment()
                }

                "我的收藏" ->  {
                     fragment=CollectFragment()
                }

                "通知中心" -> {
                     fragment=NotificationCenterFragment()
                }

                "系统设置" -> {

                     fragment=SettingFragment()
                }

                "问题反馈" -> startActivity(PublishFeedBackActivity::class.java)
            }

            fragment?.let {
                startFragment(it)
            }
        }
    }


    /**
     * Rereads MSG_NOTE_COUNT and redraws every item each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        homeAdapter.workCount = MainMapActivity.MSG_NOTE_COUNT
        homeAdapter.notifyDataSetChanged()
    }
}
