package com.obrinor.renrevan.adapter;

import android.widget.BaseAdapter;

/**
 * PoiHorizontalScrollView 的数据适配器：getCount 条，每条由 getView 生成
 */
public abstract class PoiHorizontalScrollAdapter extends BaseAdapter {
}
