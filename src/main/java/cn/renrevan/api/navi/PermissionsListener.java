/*
 * Callbacks for a location permission request: explanation needed, and grant result.
 */
package cn.renrevan.api.navi;

import java.util.List;

public interface PermissionsListener {

    void onExplanationNeeded(List<String> permissionsToExplain);

    void onPermissionResult(boolean granted);
}
