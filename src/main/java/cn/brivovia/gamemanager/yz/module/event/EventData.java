/*
 * Mutable pair whose public fields any holder of the event can read or reassign.
 */
package cn.brivovia.gamemanager.yz.module.event;

/** A key (page id, status, ...) and the value that goes with it, carried by an event. */
public class EventData {

    public Object key;
    public Object value;

    public EventData(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
