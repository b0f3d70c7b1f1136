/*
 * Holds the root row of the download database as mutable fields with plain accessors; nothing is
 * parsed, validated or compared here. Two parallel sets of fields describe two JSON payloads, each
 * with its own content, numeric data version and ut string.
 */
package app.downloadmodel;

/**
 * The root row of the datastore download database (DownloadDatabase): the datastore JSON
 * and its data versions; isUpdate is set when a datastore was already loaded.
 */
public class DataVersion {
    private String id;
    /**
     * Kept as raw text; this class never parses it.
     */
    private String otherJsonContent;
    private String jsonContent;
    /**
     * A primitive double that defaults to 0.0, so a row never given a version reads as version
     * zero.
     */
    private double otherDataVersion;
    private String otherUt;
    private double jsonDataVersion;
    private String jsonUt;
    /**
     * A string, not a boolean, and this class gives its values no meaning, so callers must agree
     * on how it is spelled.
     */
    private String isUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtherJsonContent() {
        return otherJsonContent;
    }

    public void setOtherJsonContent(String otherJsonContent) {
        this.otherJsonContent = otherJsonContent;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public double getOtherDataVersion() {
        return otherDataVersion;
    }

    public void setOtherDataVersion(double otherDataVersion) {
        this.otherDataVersion = otherDataVersion;
    }

    public String getOtherUt() {
        return otherUt;
    }

    public void setOtherUt(String otherUt) {
        this.otherUt = otherUt;
    }

    public double getJsonDataVersion() {
        return jsonDataVersion;
    }

    public void setJsonDataVersion(double jsonDataVersion) {
        this.jsonDataVersion = jsonDataVersion;
    }

    public String getJsonUt() {
        return jsonUt;
    }

    public void setJsonUt(String jsonUt) {
        this.jsonUt = jsonUt;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
