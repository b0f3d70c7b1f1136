/*
 * Process-wide static settings and flags for the map SDK, shared by every caller that loads this
 * class. Most fields are private and read through static getters. Among the methods only
 * clearLaunchPending writes anything, while sdkVersion is a public field that any code can assign.
 */
package com.renrevan.api.col.navi;

public final class AppState {
	
	public static String sdkVersion = "";
	
	private static boolean firstRun = true;
	
	private static boolean locationEnabled = true;
    
    private static boolean offlineMode = false;
    
    private static boolean trafficEnabled = false;
    
    private static boolean indoorEnabled = true;
    
    private static boolean compassEnabled = false;
    
    private static boolean scaleEnabled = false;
    
    private static boolean launchPending = true;
    
    /**
     * Stays null until it is assigned, so callers of getConfig must handle null.
     */
    private static MapConfig config = null;
    
    private static boolean rotateEnabled = true;
    
    private static String region = "";
    
    private static String language = "";
    
    private static boolean crashReport = true;
    
    private static boolean debugLogging = false;
    
    /**
     * The default 1 matches the MapOptions default and the value MapController.getMapType returns
     * when the engine throws.
     */
    private static int mapType = 1;

	public static boolean isFirstRun() {
		return firstRun;
	}

	public static boolean isOfflineMode() {
		return offlineMode;
	}

	public static int getMapType() {
		return mapType;
	}

	public static boolean isIndoorEnabled() {
		return indoorEnabled;
	}

	public static boolean isCompassEnabled() {
		return compassEnabled;
	}

	public static boolean isScaleEnabled() {
		return scaleEnabled;
	}

	public static MapConfig getConfig() {
		return config;
	}

	public static boolean isLaunchPending() {
		return launchPending;
	}
	
	/**
	 * This is one-way: no method here sets launchPending back to true.
	 */
	public static void clearLaunchPending() {
		launchPending = false;
	}

	public static boolean debugLoggingEnabled() {
		return debugLogging;
	}
}
