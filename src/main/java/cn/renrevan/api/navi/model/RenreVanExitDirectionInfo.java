/*
 * Holds the exit-name and direction text arrays exactly as given, with no check on their length or
 * nullness, and shares the arrays rather than copying them.
 */
package cn.renrevan.api.navi.model;

/**
 * 高速出口编号与方向信息。
 */
public class RenreVanExitDirectionInfo {

    private String[] exitNameInfo;
    private String[] directionInfo;

    public String[] getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String[] exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public String[] getDirectionInfo() {
        return directionInfo;
    }

    public void setDirectionInfo(String[] directionInfo) {
        this.directionInfo = directionInfo;
    }
}
