/*
 * Holds the Paths record that NaviResourceLoader fills. Every field starts as an empty string
 * rather than null.
 */
package com.renrevan.api.col.navi;

/** Where the navigation core finds its files. */
public final class NaviResources {

    private NaviResources() {
    }

    public static final class Paths {
        public String rootPath = "";
        public String configFileContent = "";
        public String dataFilePath = "";
        public String p3dCrossPath = "";
    }
}
