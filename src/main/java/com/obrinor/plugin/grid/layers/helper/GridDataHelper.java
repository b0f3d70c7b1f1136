/*
 * Builds a four-parent layer tree from the asset records, sorting each record by code fragments in
 * its class name. init loads the records, adds the parents in array order, then makes two passes
 * over the records. The first pass adds one child per distinct class id under the matching parent;
 * the second appends each record's subtype id to the child with its class id. The passes must run
 * in this order, since the second only fills children the first created. Records matching no
 * fragment are left out of the tree.
 */
package com.obrinor.plugin.grid.layers.helper;

import android.content.Context;

import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.plugin.grid.layers.utils.GridLayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 电网图层树的数据处理类</p>
 */
public class GridDataHelper extends AbsGridDataHelper{

    /**
     * Array order fixes the parent indexes 0 to 3 that both passes use to pick a parent.
     */
    private String[] parents = {"站内一次", "站外一次", "低压设备", "公共设备"};
    private List<GridLayerParentBean> parentBeans = new ArrayList<>();
    private List<GridLayerRecode> layerList = new ArrayList<>();


    @Override
    public void init(Context context) {
        layerList = GridLayerUtils.getGridLayers(context);
        parentBeans.add(new GridLayerParentBean(parents[0]));
        parentBeans.add(new GridLayerParentBean(parents[1]));
        parentBeans.add(new GridLayerParentBean(parents[2]));
        parentBeans.add(new GridLayerParentBean(parents[3]));
        initParentBeans();
        initChildBeans();
    }

    @Override
    public List<GridLayerParentBean> getParentBeans() {
        return parentBeans;
    }

    private void initParentBeans() {
        for (GridLayerRecode recode : layerList) {
            // Tests run top to bottom, so a class name holding two fragments, say "_znyc_" and
            // "_ggss_", goes to the first match only.
            if (recode.getClassname().contains("_znyc_")) {
                handleGridLayerParentBean(parentBeans.get(0), recode);
            } else if (recode.getClassname().contains("_zwyc_")) {
                handleGridLayerParentBean(parentBeans.get(1), recode);
            } else if (recode.getClassname().contains("_dysb_") || recode.getClassname().contains("_yxsb_")) {
                handleGridLayerParentBean(parentBeans.get(2), recode);
            } else if (recode.getClassname().contains("_ggss_")) {
                handleGridLayerParentBean(parentBeans.get(3), recode);
            }
        }
    }

    private void initChildBeans() {
        for (GridLayerRecode recode : layerList) {
            if (recode.getClassname().contains("_znyc_")) {
                handleGridLayerChildBean(parentBeans.get(0), recode);
            } else if (recode.getClassname().contains("_zwyc_")) {
                handleGridLayerChildBean(parentBeans.get(1), recode);
            } else if (recode.getClassname().contains("_dysb_") || recode.getClassname().contains("_yxsb_")) {
                handleGridLayerChildBean(parentBeans.get(2), recode);
            } else if (recode.getClassname().contains("_ggss_")) {
                handleGridLayerChildBean(parentBeans.get(3), recode);
            }
        }
    }

    private void handleGridLayerParentBean(GridLayerParentBean bean, GridLayerRecode recode) {
        List<GridLayerChildBean> list = bean.getList();
        for (GridLayerChildBean temp : list) {
            // This is an exact match, so a class id equal to an existing id counts
            // as a duplicate, and no second child is added.
            if (temp.getId().equals(recode.getClassid())) {
                return;
            }
        }
        // The child takes the name of the first record seen with this class id.
        list.add(new GridLayerChildBean(recode.getName(), recode.getClassid()));
    }

    private void handleGridLayerChildBean(GridLayerParentBean bean, GridLayerRecode recode) {
        List<GridLayerChildBean> list = bean.getList();
        for (GridLayerChildBean temp : list) {
            // Every child whose id equals the class id gets the subtype.
            if (temp.getId().equals(recode.getClassid())) {
                // Subtype ids are not deduplicated: two records sharing both class and subtype id
                // add it twice.
                temp.getSubTypeIds().add(recode.getSubtypeid());
            }
        }
    }
}
