package com.renrevan.api.navi.model.search;

public class LatLonPoint {
}
