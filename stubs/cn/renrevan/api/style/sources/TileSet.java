// Stand-in for the map SDK's tile set description (renderer side): keeps what it is given.
package cn.renrevan.api.style.sources;

public class TileSet {

    private final String tilejson;
    private final String[] tiles;
    private int minZoom = 0;
    private int maxZoom = 22;
    private int reference;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setReference(int reference) {
        this.reference = reference;
    }
}
