/*
 * Holds the product name and version that identify the SDK to the cloud configuration server, plus
 * a flag for writing caught exceptions to the program log. ErrorLogger.apply reads that flag.
 */
package com.renrevan.api.col.navi;

/**
 * Who asks the cloud configuration server: the SDK's product name and version, and whether caught
 * exceptions are written to the uploadable program log.
 */
public final class AuthConfig {
    private final String product;
    private final String version;
    /**
     * Defaults to true. Product and version are final, but this flag can change after
     * construction.
     */
    private boolean exceptionLogUpdate = true;

    public AuthConfig(String product, String version) {
        this.product = product;
        this.version = version;
    }

    public String getProduct() {
        return product;
    }

    public String getVersion() {
        return version;
    }

    public boolean isExceptionLogUpdate() {
        return exceptionLogUpdate;
    }

    public void setExceptionLogUpdate(boolean exceptionLogUpdate) {
        this.exceptionLogUpdate = exceptionLogUpdate;
    }
}
