package com.facebook.ads;

/**
 * The ad network's stand-in: a banner's size.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** Height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
