// Stand-in for the map SDK's style source (the renderer is not rebuilt): it keeps its id and what it
// was given.
package cn.renrevan.api.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + id + "}";
    }
}
