package com.telvolin.post;

/**
 * Marks which list an ignore header belongs to: the province list or the city list.
 */
public enum LocationSelectorActivity$LocationType {
    PROVINCE, CITY;
}
