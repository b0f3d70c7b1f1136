/*
 * Shows route guidance as an expandable list with no dividers or group indicators. The caller's
 * guide groups are wrapped between a start entry and a destination entry, then handed to
 * RouteGuideAdapter.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.renrevan.api.col.navi.RouteGuideAdapter;
import com.renrevan.api.navi.model.SGGISNaviRouteGuideGroup;

import java.util.List;

public class NaviGuideWidget extends ExpandableListView {

	public NaviGuideWidget(Context context) {
		super(context);
	}

	public NaviGuideWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NaviGuideWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Inserts directly into the passed list, so the caller's list grows by two, and calling again
	 * with the same list adds another pair. A null or empty list leaves any earlier adapter in
	 * place, but the divider and indicator are still cleared.
	 */
	public void setGuideData(String startName, String destName,
			List<SGGISNaviRouteGuideGroup> variableList) {
		this.setDivider(null);
		this.setGroupIndicator(null);

		if (variableList != null && variableList.size() > 0) {
			// icon type -1 marks the start entry
			final SGGISNaviRouteGuideGroup startGroup = new SGGISNaviRouteGuideGroup();
			startGroup.setGroupIconType(-1);
			startGroup.setGroupName(startName);
			variableList.add(0, startGroup);

			// icon type -2 marks the destination entry
			final SGGISNaviRouteGuideGroup destGroup = new SGGISNaviRouteGuideGroup();
			destGroup.setGroupIconType(-2);
			destGroup.setGroupName(destName);
			variableList.add(variableList.size(), destGroup);

			this.setAdapter(new RouteGuideAdapter(getContext(),variableList));
		}
	}

}
