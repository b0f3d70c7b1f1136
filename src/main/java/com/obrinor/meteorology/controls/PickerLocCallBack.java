/*
 * Receives the area entry the user picks in the location picker.
 */
package com.obrinor.meteorology.controls;

import com.obrinor.meteorology.ProvinceWithCityBean;

public interface PickerLocCallBack {
    void onClickItem(ProvinceWithCityBean.Province.City.AreaStreet oneLevel );
}
