package com.facebook.ads;

/**
 * The ad network's stand-in: the ad that a listener is told about.
 */
public interface Ad {
}
