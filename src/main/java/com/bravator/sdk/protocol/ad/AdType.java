/*
 * Ad kinds; AdContent sends blocks to image storage only for IMAGE.
 */
package com.bravator.sdk.protocol.ad;

public enum AdType
{
    enum_AD_NORMAL,
    enum_AD_IMAGE,
    enum_AD_RESOURCE,
    enum_AD_RESOURCE_HTTP,
    enum_AD_ALL_COMPLETE
}
