package com.renrevan.api.navi.offline.model;

public class OfflineDataVersionInfo {
}
