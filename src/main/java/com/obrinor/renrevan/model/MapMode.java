/*
 * Holds the map's display mode as one of three int codes, with a lazily created shared instance
 * available from getInstance. Clicks toggle between normal and immersive and drop selection mode
 * back to normal, selecting a place forces selection mode, and reset forces normal.
 */
package com.obrinor.renrevan.model;

/**
 * 地图当前模式
 */
public class MapMode {
    public static final int NORMAL_MODE = 0;
    public static final int POI_SELECT_MODE = 1;
    public static final int IMMERSIVE_MODE = 2;

    private static MapMode instance;
    public static MapMode getInstance(){
        if(instance == null){
            instance = new MapMode();
        }
        return instance;
    }

    private int currentMode;

    public int getCurrentMode(){
        return currentMode;
    }

    public MapMode(){
        currentMode = NORMAL_MODE;
    }

    /**
     * Example: from NORMAL, one click gives IMMERSIVE and a second click gives NORMAL again.
     */
    public void clickChangeMapMode(){
        switch(currentMode){
            case NORMAL_MODE:
                currentMode = IMMERSIVE_MODE;
                break;
            case POI_SELECT_MODE:
                currentMode = NORMAL_MODE;
                break;
            case IMMERSIVE_MODE:
                currentMode = NORMAL_MODE;
                break;
        }
    }

    public void selectChangeMapMode(){
        currentMode = POI_SELECT_MODE;
    }

    public void resetMapMode(){
        currentMode = NORMAL_MODE;
    }
}
