// Stand-in for the Apollo media SDK's DLNA device description (vendor code not available). A
// device is identified by its ID: equal IDs are the same device and the hash is the ID's hash,
// which is also the key of the device table.
package com.uc.apollo.media.dlna;

public class DLNADevInfo {
    public enum State {
        UNKNOWN, STOPPED, PLAYING, PAUSED
    }

    public static final class DevIcon {
        public int width;
        public int height;
        public String url;
    }

    public String ID;
    public String name;
    public String manufacturer;
    public String modelDescription;
    public String modelName;
    public String modelNumber;
    public String url;
    public int advrTimeout;
    public DevIcon[] icons;
    public State state = State.UNKNOWN;
    public int duration;
    public int currentPosition;

    @Override
    public int hashCode() {
        return ID == null ? 0 : ID.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DLNADevInfo && (ID == null ? ((DLNADevInfo) o).ID == null : ID.equals(((DLNADevInfo) o).ID));
    }
}
