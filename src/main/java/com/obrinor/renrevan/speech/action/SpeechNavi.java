/*
 * Holds a context and, for navigation commands, passes the spoken text with the destination
 * markers "去" and "到" (go, to) to RecogUtil's filtering.
 */
package com.obrinor.renrevan.speech.action;

import android.content.Context;

import cn.renrevan.commons.geojson.Point;

import com.obrinor.renrevan.maphelper.NavigationHelper;
import com.obrinor.renrevan.utilities.RecogUtil;

public class SpeechNavi {

    private Context context;

    public SpeechNavi(Context context){
        this.context = context;
    }

    public void recognize(String text, NavigationHelper navigationHelper, Point curLoc){
        RecogUtil.getFilteredContent(text, new String[]{"去", "到",});

    }
}
