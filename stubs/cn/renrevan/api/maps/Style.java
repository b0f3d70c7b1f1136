// Stand-in for the map SDK's style (the renderer is not rebuilt): it keeps its URL, its layers in
// order, its sources and images by id, and the layers of styles attached to it, and answers from
// them. Loading a style URL fetches nothing, so a style starts with no layers of its own; an attached
// style is loaded from the style server.
package cn.renrevan.api.maps;

import android.graphics.Bitmap;
import android.util.Log;

import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.sources.Source;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final String url;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, List<Layer>> attached = new LinkedHashMap<>();
    private boolean fullyLoaded;
    private String name;

    Style(String url) {
        this.url = url;
    }

    void setLoaded() {
        fullyLoaded = true;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public String getUrl() {
        return url;
    }

    /** The name given with setName; null until then (no style JSON is fetched to name it). */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addLayer(Layer layer) {
        removeLayer(layer.getId());
        layers.add(layer);
    }

    /** Below the layer with that id; on top when there is none. */
    public void addLayerBelow(Layer layer, String below) {
        removeLayer(layer.getId());
        int index = indexOf(below);
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    /** Below the layer with that id, as {@link #addLayerBelow}. */
    public void addLayerBelowGroud(Layer layer, String below) {
        addLayerBelow(layer, below);
    }

    /**
     * Adds the layers of a style JSON text ({"layers": [...]} or the array itself) on top, with
     * their source, source layer, zoom range, filter, layout and paint properties; returns them.
     */
    public List<Layer> addLayers(String layersJson) {
        List<Layer> added = StyleLayers.parse(layersJson);
        for (Layer layer : added) {
            addLayer(layer);
        }
        return added;
    }

    /** Above the layer with that id; on top when there is none. */
    public void addLayerAbove(Layer layer, String above) {
        removeLayer(layer.getId());
        int index = indexOf(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) {
        return (T) getLayer(id);
    }

    /** The layers, bottom first. */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    /** The layers added by the style attached under that id, or null if none is attached. */
    public List<Layer> getLayers(String attachedId) {
        List<Layer> list = attached.get(attachedId);
        return list == null ? null : new ArrayList<>(list);
    }

    public boolean removeLayer(String id) {
        int index = indexOf(id);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public boolean removeLayer(Layer layer) {
        return layer != null && removeLayer(layer.getId());
    }

    /** The id of the topmost line layer, or null. */
    public String getLastLineLayerId() {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (layers.get(i) instanceof LineLayer) {
                return layers.get(i).getId();
            }
        }
        return null;
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    /**
     * Attaches another style under an id, below a layer: its layers are loaded from the style
     * server at baseUrl (aegis://styles/{owner}/{name} is {baseUrl}/styles/v1/{owner}/{name}) and
     * returned; none when it cannot be loaded.
     */
    public List<Layer> attachToStyle(String id, String styleUrl, String belowLayerId, String baseUrl) {
        detachFromStyle(id);
        List<Layer> added = new ArrayList<>();
        try (InputStream in = new URL(styleUrl.replace("aegis://styles/", baseUrl + "/styles/v1/")).openStream()) {
            added = StyleLayers.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("Style", "attached style not loaded: " + styleUrl, e);
        }
        for (Layer layer : added) {
            addLayerBelow(layer, belowLayerId);
        }
        attached.put(id, added);
        return added;
    }

    /** Removes an attached style and its layers. */
    public void detachFromStyle(String id) {
        List<Layer> added = attached.remove(id);
        if (added != null) {
            for (Layer layer : added) {
                removeLayer(layer.getId());
            }
        }
    }

    private int indexOf(String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < layers.size(); i++) {
            if (id.equals(layers.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Called once the style has loaded. */
    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }
}
