/*
 * Builds the Paths record by resolving the navi, data and 3dcross directories through
 * DisplayUtil2. configFileContent keeps its default.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import java.io.File;

/** Lays out the navigation core's directories under the app's files directory. */
public final class NaviResourceLoader {

    private NaviResourceLoader() {
    }

    public static NaviResources.Paths load(Context context) {
        NaviResources.Paths paths = new NaviResources.Paths();
        paths.rootPath = DisplayUtil2.getDirPath(context, "navi");
        paths.dataFilePath = DisplayUtil2.getDirPath(context, "data");
        paths.p3dCrossPath = DisplayUtil2.getDirPath(context, "3dcross");
        return paths;
    }
}
