package com.renrevan.api.navi.model;

public class SGGISNaviLink {
}
