/* Stand-in for Facebook Audience Network (an ad service, not rebuilt). */
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250
}
