package com.renrevan.api.offline.search.offline;

public class OfflineDataVersionInfo {
}
