package com.obrinor.route.adapter;

import android.widget.BaseAdapter;

/**
 * 带列表头的 ListView 所用的适配器基类：子类给出行数据，列表头由 ListView 自己加
 */
public abstract class ListViewWithHeaderAdapter extends BaseAdapter {
}
