/*
 * Builds a ten-parent layer tree in which each parent holds one child named like itself, and every
 * record's ids are gathered on that child. init loads the records, creates the parents in array
 * order, gives each its single child, then sorts each record by keywords in its subtype alias,
 * then its name, and appends its subtype id and class id to the chosen parent's child. Records
 * that match no keyword go to "其他".
 */
package com.obrinor.plugin.grid.layers.helper;

import android.content.Context;
import android.util.Log;

import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.plugin.grid.layers.utils.GridLayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>电网图层树数据处理类</p>
 */
public class GridDataListHelper extends AbsGridDataHelper {

    /**
     * Index 9 must stay "其他", since handleRecode logs that node by index after every record.
     */
    private String[] parents = {"发电厂", "变电站", "配电站", "箱式变", "开关站", "环网柜", "电缆分支箱", "线路", "杆塔", "其他"};
    private List<GridLayerParentBean> parentBeans = new ArrayList<>();
    private List<GridLayerRecode> layerList = new ArrayList<>();

    @Override
    public void init(Context context) {
        layerList = GridLayerUtils.getGridLayers(context);
        for (int i = 0; i < parents.length; i++) {
            parentBeans.add(new GridLayerParentBean(parents[i]));
        }
        initParentBeans();
        initChildBeans();
    }

    @Override
    public List<GridLayerParentBean> getParentBeans() {
        return parentBeans;
    }

    private void initParentBeans() {
        // 这里我们暂时初始化一个子节点，但是这个子节点既是父节点的数据，也是子节点的第一个数据， 方便统一处理
        for (GridLayerParentBean bean : parentBeans) {
            List<GridLayerChildBean> list = bean.getList();
            list.add(new GridLayerChildBean(bean.getName(), bean.getName()));
        }
    }

    private void initChildBeans() {
        int count = 0;
        for (GridLayerRecode recode : layerList) {
            String name;
            if (recode.getSubtypealias().contains("发电厂")) {
                name = "发电厂";
            } else if (recode.getSubtypealias().contains("箱式变")) {
                name = "箱式变";
            } else if (recode.getSubtypealias().contains("变电站")) {
                name = "变电站";
            } else if (recode.getSubtypealias().contains("配电站")) {
                name = "配电站";
            } else if (recode.getSubtypealias().contains("开关站")) {
                name = "开关站";
            } else if (recode.getSubtypealias().contains("环网柜")) {
                name = "环网柜";
            } else if (recode.getSubtypealias().contains("电缆分支箱")) {
                name = "电缆分支箱";
            } else if (recode.getName().contains("杆")) {
                name = "杆";
            } else if (recode.getName().contains("线") || recode.getName().contains("段")) {
                name = "线路";
            } else {
                name = "其他";
                // Counts records that fall through to "其他"; the total is logged once after the
                // loop.
                count++;
            }
            handleRecode(recode, name);
        }

        Log.i("PowerGridActivity6", "count: " + count);
    }

    private void handleRecode(GridLayerRecode recode, String n) {
        if (n.contains("其他")) {
            Log.i("PowerGridActivity6", recode.getName());
        }
        for (GridLayerParentBean bean : parentBeans) {
            // Containment, not equality: each chosen name is contained in exactly one parent name,
            // so each record feeds one parent.
            if (bean.getName().contains(n)) {
                // Only the first child receives ids, and nothing is deduplicated, so a class id
                // repeats once per record that carries it.
                bean.getList().get(0).getSubTypeIds().add(recode.getSubtypeid());
                bean.getList().get(0).getClassIds().add(recode.getClassid());
            }
        }
        Log.i("PowerGridActivity6", "name: " + parentBeans.get(9).getName() + " size:" + parentBeans.get(9).getList().get(0).getSubTypeIds().size());
    }

    private void handleGridLayerParentBean(GridLayerParentBean bean, GridLayerRecode recode) {
        List<GridLayerChildBean> list = bean.getList();
        for (GridLayerChildBean temp : list) {
            // Substring test: a child id "123" also matches class id "12".
            if (temp.getId().contains(recode.getClassid())) {
                return;
            }
        }
        list.add(new GridLayerChildBean(recode.getName(), recode.getClassid()));
    }

    private void handleGridLayerChildBean(GridLayerParentBean bean, GridLayerRecode recode) {
        List<GridLayerChildBean> list = bean.getList();
        for (GridLayerChildBean temp : list) {
            if (temp.getId().contains(recode.getClassid())) {
                temp.getSubTypeIds().add(recode.getSubtypeid());
            }
        }
    }
}
