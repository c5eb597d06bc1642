package com.tornerel.ads.core.api.model;

/**
 * One entry of an ad unit's waterfall, as the public API sees it.
 */
public interface ILineItem {
    String getId();

    String getName();
}
