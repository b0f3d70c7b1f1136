/*
 * Fills a view group with up to three category tags parsed from one comma-separated label string,
 * each tag inflated from a small text layout.
 */
package com.obrinor.search.maplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;

import com.obrinor.search.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LabelLayoutHelper {
    private static LabelLayoutHelper instance;
    /**
     * Created on the first call and reused on every later call.
     */
    public static LabelLayoutHelper getInstance() {
        if (instance == null) {
            instance = new LabelLayoutHelper();
        }
        return instance;
    }
    /**
     * A null label leaves the group untouched; otherwise the group is cleared first. Quotes are
     * removed and double backslashes become single ones. Duplicates are then dropped, which also
     * loses the original order. At most three tags are considered, and adding stops at the first
     * tag that pushes the total length past 14: tags of length 6, 6 and 6 give totals 6, 12, then
     * 18, so only two appear.
     */
    public void labelDecomposeAndAdd(ViewGroup viewGroup, String label){
        if(label!=null) {
            String labelpre=label.replace("\"","").replace("\"","").replace("\\\\","\\");
            String[] labels = labelpre.split(",");
            labels = arraysSole(labels);
            viewGroup.removeAllViews();
            if(labels!=null){
                int a=0;
                int b=labels.length;
                if(labels.length>3){
                    a=0;
                    b=3;
                }
                int labelsTotalLen=0;
                for(int i=a;i<b;i++){
                    labelsTotalLen=labelsTotalLen+labels[i].length();
                    if(labelsTotalLen>14){
                        break;
                    }
                    addLabelText(viewGroup,labels[i]);
                }
            }
        }
    }
    private void addLabelText(ViewGroup viewGroup,String labelText){
        View labelTextView = LayoutInflater.from(RenreVanManager.getApplicationContext()).inflate(R.layout.label_text_layout, null,false);
        TextView tv = labelTextView.findViewById(R.id.tv_poi_item_category);
        tv.setText(labelText);
        viewGroup.addView(labelTextView);
    }
    /**
     * Returns null for a null or empty array.
     */
    private String[] arraysSole(String[] arrays ){
        String[] newArrays = null;
        if(arrays!=null&&arrays.length>0){
            List<String> list = Arrays.asList(arrays);
            HashSet<String> hashSet1 = new HashSet<String>(list);
            newArrays= hashSet1.toArray(new String[0]);
        }
        return newArrays;
    }
}
