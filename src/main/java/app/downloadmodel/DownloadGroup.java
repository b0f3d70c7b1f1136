/*
 * Mutable id, name and type of one group of downloads, with plain accessors.
 */
package app.downloadmodel;

/**
 * A group of datastore files (one quarter's data) in DownloadDatabase.
 */
public class DownloadGroup {
    private String id;
    private String name;
    /**
     * Boxed, so an unset type reads as null rather than 0.
     */
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
