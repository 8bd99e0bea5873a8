/*
 * Holds an option value together with a flag saying whether it is on.
 */
package cn.brivovia.gamemanager.video.parcel;

public final class MediaOption {
    public boolean enabled;
    public String value;

}
