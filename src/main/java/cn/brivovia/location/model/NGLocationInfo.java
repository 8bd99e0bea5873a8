/*
 * Plain holder for a located position; province and cityName stay null when geocoding yields
 * nothing.
 */
package cn.brivovia.location.model;

/**
 * Where the device was last located: its coordinates and the province and city they lie in.
 */
public class NGLocationInfo {
    public double latitude;
    public double longitude;
    public String province;
    public String cityName;
}
