// Stand-in for the map SDK's vector tile source (renderer side): keeps its URL or tile set.
package cn.renrevan.api.style.sources;

public class VectorSource extends Source {

    private final String url;
    private final TileSet tileSet;

    public VectorSource(String id, String url) {
        super(id);
        this.url = url;
        this.tileSet = null;
    }

    public VectorSource(String id, TileSet tileSet) {
        super(id);
        this.url = null;
        this.tileSet = tileSet;
    }

    public String getUrl() {
        return url;
    }
}
