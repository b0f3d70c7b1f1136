// Stand-in for the map SDK's map-ready callback: MapView calls it once the map can be used.
package cn.renrevan.api.maps;

public interface OnMapReadyCallback {

    void onMapReady(RenreVan renreVan);
}
