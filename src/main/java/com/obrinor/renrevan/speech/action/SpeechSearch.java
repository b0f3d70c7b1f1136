/*
 * Handles search-style speech: recognize passes the spoken text to RecogUtil with the markers
 * "附近的", "附近", "周边的" and "周边" (nearby, around), each longer form listed before its shorter form.
 */
package com.obrinor.renrevan.speech.action;

import android.content.Context;

import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.utilities.RecogUtil;

public class SpeechSearch {

    private NodeFragment nodeFragment;
    private Context context;

    public SpeechSearch(Context context, NodeFragment nodeFragment){
        this.nodeFragment = nodeFragment;
        this.context = context;
    }

    public void recognize(String text, Point curLoc){
        RecogUtil.getFilteredContent(text, new String[]{"附近的", "附近", "周边的", "周边"});

    }
}
