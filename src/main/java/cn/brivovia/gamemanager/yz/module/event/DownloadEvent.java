package cn.brivovia.gamemanager.yz.module.event;

/** One event on the DownloadEventBus: its type and the object that goes with it. */
public class DownloadEvent {

    public final EventType type;
    public final Object data;

    public DownloadEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
