package com.facebook.ads;

/**
 * The ad network's stand-in: why an ad failed to load.
 */
public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
