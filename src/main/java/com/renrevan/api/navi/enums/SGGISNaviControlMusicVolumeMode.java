/*
 * Int codes choosing what happens to music playback during navigation speech: 0 lowers the volume
 * and 1 pauses it.
 */
package com.renrevan.api.navi.enums;

public class SGGISNaviControlMusicVolumeMode {

    /**
     * 有模式type强制压低音量
     */
    public static final int MUSIC_VOLUME_MODE_DEPRESS = 0;

    /**
     * 有模式type强制暂停音量
     */
    public static final int MUSIC_VOLUME_MODE_PAUSE = 1;

}
