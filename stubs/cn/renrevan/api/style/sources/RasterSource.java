// Stand-in for the map SDK's raster tile source (renderer side): keeps its URL or tile set.
package cn.renrevan.api.style.sources;

public class RasterSource extends Source {

    private final String url;
    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, String url) {
        this(id, url, 512);
    }

    public RasterSource(String id, String url, int tileSize) {
        super(id);
        this.url = url;
        this.tileSet = null;
        this.tileSize = tileSize;
    }

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.url = null;
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }

    public String getUrl() {
        return url;
    }
}
