/*
 * Immutable value handed by DownloadEventBus to each listener of its type. What data holds depends
 * on the type, for example EventData, IndexEventData or a Parcelable from another process.
 */
package cn.brivovia.gamemanager.yz.module.event;

/** One event on the DownloadEventBus: its type and the object that goes with it. */
public class DownloadEvent {

    public final EventType type;
    public final Object data;
    /** The web view whose page raised the event, null for others. */
    public final Object source;

    public DownloadEvent(EventType type, Object data) {
        this(type, data, null);
    }

    public DownloadEvent(EventType type, Object data, Object source) {
        this.type = type;
        this.data = data;
        this.source = source;
    }
}
