/*
 * Builds one text line per alert item and shows the lines in a plain ListView dialog.
 */
package com.obrinor.route.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obrinor.route.model.BusAlertListDesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路的提示列表（如首末班时间），每项一行
 */
public class RouteBusAlertListDialog extends Dialog {

    public RouteBusAlertListDialog(Context context, List<BusAlertListDesItem> items) {
        super(context);
        List<String> lines = new ArrayList<>();
        for (BusAlertListDesItem item : items) {
            // Items without a start time show only the description. Otherwise a start time of
            // 06:00 and an end time of 22:00 append " 06:00-22:00".
            String time = item.starttime == null ? "" : " " + item.starttime + "-" + item.endtime;
            lines.add(item.alertbusdes + time);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines));
        setContentView(listView);
    }
}
