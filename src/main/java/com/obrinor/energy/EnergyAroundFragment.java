/*
 * Narrows the energy suggestion screen to the chosen address's surroundings: the search hint names
 * that address and detail launches carry the nearby-search action.
 */
package com.obrinor.energy;

public class EnergyAroundFragment extends EnergySuggestFragment {

    @Override
    public String getEtSearchbarHint() {
        return "搜索 " + getAddressItem().getFeatureName() + " 周边电力设备";
    }

    @Override
    public String getAction() {
        return "aegis.action.NEARBY_SEARCH";
    }
}
