/*
 * Renders the navigation guidance views and their formatting helpers under Robolectric, building
 * each view directly from the Application context without an activity. portraitPanelShowsGuidance
 * feeds one InnerNaviInfo to the portrait panel twice, first without and then with exit
 * information, and reads back its text views. distanceAndTimeFormatting checks the spans and HTML
 * that DisplayUtil2 produces. guideListShowsStartAndEndRows checks that the guide widget's adapter
 * surrounds the given groups with a start row and a destination row.
 */
package com.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.minemap.R;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.SGGISExitDirectionInfo;
import com.renrevan.api.navi.model.SGGISNaviRouteGuideGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviInfoPanelTest {

    /**
     * Reads the text of a TextView found under root; a view of any other type fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The portrait panel shows the next turn's distance and road, then "now" and an exit's names. */
    @Test
    public void portraitPanelShowsGuidance() {
        NaviInfoLayout_P panel = new NaviInfoLayout_P(RuntimeEnvironment.getApplication());
        InnerNaviInfo info = new InnerNaviInfo();
        // 1234 m is shown as "1.2公里", kilometres with one decimal.
        info.setCurStepRetainDistance(1234);
        info.setNextRoadName("长安街");
        info.setIconType(2);
        panel.updateNaviInfo(info);
        // These views are looked up by numeric ids rather than R constants; the two distance
        // fields hold the same text.
        assertEquals("1.2公里", text(panel, 2147479731));
        assertEquals("1.2公里", text(panel, 2147479736));
        assertEquals("长安街", text(panel, 2147479734));
        assertEquals("进入", text(panel, 2147479732));
        // This view stays hidden until exit information is set.
        assertEquals(View.GONE, panel.findViewById(2147479733).getVisibility());

        SGGISExitDirectionInfo exit = new SGGISExitDirectionInfo();
        exit.setExitNameInfo(new String[]{"G4出口"});
        exit.setDirectionInfo(new String[]{"北京方向"});
        info.setExitDirectionInfo(exit);
        // The same info object is reused, so the road name and icon type stay; only the distance
        // drops, to 8 m, and the exit is added.
        info.setCurStepRetainDistance(8);
        panel.updateNaviInfo(info);
        assertEquals("现在", text(panel, 2147479731));
        assertEquals("去往", text(panel, 2147479724));
        assertEquals("G4出口", text(panel, 2147479738));
        assertEquals("北京方向", text(panel, 2147479739));
        assertEquals(View.VISIBLE, panel.findViewById(2147479733).getVisibility());
    }

    /** Distances split into a sized number and unit; the time HTML colours digits and escapes words. */
    @Test
    public void distanceAndTimeFormatting() {
        // 500 m with sizes 33 and 20: the span at 33 ends at index 3, covering the digits "500",
        // and the span at 20 starts at index 3, on "米".
        SpannableStringBuilder metres = DisplayUtil2.formatDistanceSpan(500, 33, 20);
        assertEquals("500米", metres.toString());
        AbsoluteSizeSpan[] spans = metres.getSpans(0, metres.length(), AbsoluteSizeSpan.class);
        assertEquals(33, spans[0].getSize());
        assertEquals(3, metres.getSpanEnd(spans[0]));
        assertEquals(20, spans[1].getSize());
        assertEquals(3, metres.getSpanStart(spans[1]));
        // 12345 m gives "12.3公里": the number takes indexes 0 to 3, so the unit span starts at
        // index 4.
        SpannableStringBuilder km = DisplayUtil2.formatDistanceSpan(12345, 33, 20);
        assertEquals("12.3公里", km.toString());
        assertEquals(4, km.getSpanStart(km.getSpans(4, 6, AbsoluteSizeSpan.class)[0]));
        // 3720 s is 1 hour and 2 minutes: each number is wrapped in the first colour and each unit
        // in the second.
        assertEquals("<font color='#FFF'>1</font><font color='#999'>小时</font>"
                        + "<font color='#FFF'>2</font><font color='#999'>分</font>",
                DisplayUtil2.formatTimeHtml(DisplayUtil2.formatTime(3720), "#FFF", "#999"));
        // 30 s, under one minute, gives text that begins with "<", which comes out escaped as &lt;
        // inside the unit colour.
        assertTrue(DisplayUtil2.formatTimeHtml(DisplayUtil2.formatTime(30), "#FFF", "#999").startsWith("<font color='#999'>&lt;"));
    }

    /** The route guide list opens with a start row and closes with a destination row. */
    @Test
    public void guideListShowsStartAndEndRows() {
        NaviGuideWidget list = new NaviGuideWidget(RuntimeEnvironment.getApplication());
        List<SGGISNaviRouteGuideGroup> groups = new ArrayList<>();
        // A single empty group, so the adapter's rows are start at 0, this group at 1 and the
        // destination at 2.
        groups.add(new SGGISNaviRouteGuideGroup());
        list.setGuideData("天安门", "北京南站", groups);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A null convertView makes the adapter create a new row view.
        View start = adapter.getGroupView(0, false, null, list);
        assertEquals("从", text(start, R.id.road));
        assertEquals("天安门", text(start, R.id.current_road));
        assertEquals("出发", text(start, R.id.enter_to));
        View end = adapter.getGroupView(2, false, null, list);
        assertEquals("到达", text(end, R.id.road));
        assertEquals("北京南站", text(end, R.id.current_road));
        // The destination row hides the field that the start row fills with "出发".
        assertEquals(View.GONE, end.findViewById(R.id.enter_to).getVisibility());
    }
}
