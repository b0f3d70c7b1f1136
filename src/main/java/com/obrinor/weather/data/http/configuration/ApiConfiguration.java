/*
 * Immutable holder of the data source type sent with each weather request. A Builder collects the
 * value and build copies it, so later builder calls never change a configuration already built.
 */
package com.obrinor.weather.data.http.configuration;

/**
 * Settings of the weather API client: which weather data source the server is asked for.
 */
public class ApiConfiguration {

    private final int dataSourceType;

    private ApiConfiguration(Builder builder) {
        this.dataSourceType = builder.dataSourceType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public static class Builder {
        /**
         * Stays 0 unless dataSourceType is called before build.
         */
        private int dataSourceType;

        public Builder dataSourceType(int dataSourceType) {
            this.dataSourceType = dataSourceType;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
