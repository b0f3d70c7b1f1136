/*
 * Helpers that resolve a layer image path against a base URL and supply the four fixed corners of
 * the weather map area.
 */
package com.obrinor.meteorology.util;

import cn.renrevan.api.geometry.LatLng;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Image URLs of the weather layers, and the area the weather maps cover.
 */
public class UrlUtils {

    /** An absolute url stays as it is; a path is put on the given base URL. */
    public static URL formatUrl(String url, String baseUrl) throws MalformedURLException {
        // A null url is reported as MalformedURLException rather than a NullPointerException, so
        // callers need only one catch.
        if (url == null) {
            throw new MalformedURLException("no url");
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return new URL(url);
        }
        // Trailing slashes are cut from the base and exactly one slash is placed between the
        // parts. Base "B//" with either "img.png" or "/img.png" gives "B/img.png". A null base
        // throws NullPointerException for a relative path.
        return new URL(baseUrl.replaceAll("/+$", "") + (url.startsWith("/") ? "" : "/") + url);
    }

    /** The corners of the area of the weather maps (0 to 60 N, 70 to 140 E). */
    public static List<LatLng> getDefaultLatlngQuad() {
        // Arrays.asList gives a fixed-size list, so adding or removing a corner throws. The
        // corners go round the area from (60, 70) to (0, 70).
        return Arrays.asList(new LatLng(60, 70), new LatLng(60, 140), new LatLng(0, 140), new LatLng(0, 70));
    }
}
