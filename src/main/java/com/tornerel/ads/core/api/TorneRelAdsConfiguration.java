/*
 * Immutable holder of app settings: a Builder collects the fields through chained setters, and
 * build() passes the builder to the private constructor, which copies each field into a final one.
 * Builder fields never set keep Java defaults, so the strings and the segment are null and both
 * flags are false.
 */
package com.tornerel.ads.core.api;

import com.tornerel.ads.core.api.segment.Segment;

/**
 * The values an app hands to the deprecated TorneRelFramework.initialize; built with {@link Builder}.
 */
public class TorneRelAdsConfiguration {
    private final String appId;
    private final boolean logEnable;
    private final boolean testMode;
    private final String testServer;
    private final Segment segment;

    /**
     * Values are copied once, so later setter calls on the same Builder don't reach a
     * configuration already built. The Segment, though, is held by reference, and later puts on it
     * show through getSegment.
     */
    private TorneRelAdsConfiguration(Builder builder) {
        appId = builder.appId;
        logEnable = builder.logEnable;
        testMode = builder.testMode;
        testServer = builder.testServer;
        segment = builder.segment;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getTestServer() {
        return testServer;
    }

    public Segment getSegment() {
        return segment;
    }

    /**
     * Each setter returns this so calls can chain. build() can be called more than once; each call
     * makes a new configuration from the builder's current values.
     */
    public static class Builder {
        private String appId;
        private boolean logEnable;
        private boolean testMode;
        private String testServer;
        private Segment segment;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder testServer(String testServer) {
            this.testServer = testServer;
            return this;
        }

        public Builder segment(Segment segment) {
            this.segment = segment;
            return this;
        }

        public TorneRelAdsConfiguration build() {
            return new TorneRelAdsConfiguration(this);
        }
    }
}
