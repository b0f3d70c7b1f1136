/*
 * One picture of a POI with its title and url. It is read-only and Serializable, so it can be kept
 * or passed along with its POI.
 */
package cn.renrevan.api.services.poisearch;

import java.io.Serializable;

/**
 * POI 图片（"photos" 数组的一项）。
 */
public class Photo implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
