// Stand-in for the map SDK's image source (renderer side): keeps the image URL or bitmap and its
// corners.
package cn.renrevan.api.style.sources;

import android.graphics.Bitmap;

import cn.renrevan.api.geometry.LatLngQuad;

public class ImageSource extends Source {

    private LatLngQuad coordinates;
    private String url;
    private Bitmap bitmap;

    public ImageSource(String id, LatLngQuad coordinates, String url) {
        super(id);
        this.coordinates = coordinates;
        this.url = url;
    }

    public ImageSource(String id, LatLngQuad coordinates, java.net.URL url) {
        this(id, coordinates, url.toExternalForm());
    }

    public ImageSource(String id, LatLngQuad coordinates, Bitmap bitmap) {
        super(id);
        this.coordinates = coordinates;
        this.bitmap = bitmap;
    }

    /**
     * Only stores the URL, dropping the bitmap; unlike the SDK, this stub loads and draws nothing.
     */
    public void setUrl(String url) {
        this.url = url;
        this.bitmap = null;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public LatLngQuad getCoordinates() {
        return coordinates;
    }
}
