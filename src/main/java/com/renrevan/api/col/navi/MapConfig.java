package com.renrevan.api.col.navi;

/** The map configuration that AppState hands out; none is set until a map is configured. */
public final class MapConfig {
}
