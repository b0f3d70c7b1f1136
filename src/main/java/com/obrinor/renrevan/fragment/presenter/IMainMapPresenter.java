/*
 * Declares the presenter actions for saving, removing and checking a map place, given an address
 * item and an optional feature.
 */
package com.obrinor.renrevan.fragment.presenter;

import cn.renrevan.commons.geojson.Feature;

import com.obrinor.common.bean.AddressItem;

public interface IMainMapPresenter {

    void addCollection(AddressItem mAddressItem, Feature feature);

    void delectCollection(AddressItem mAddressItem,  Feature feature);

    void getPoiCollectState(AddressItem mAddressItem, Feature feature);

    boolean hasCollected(AddressItem mAddressItem, Feature feature);
}
