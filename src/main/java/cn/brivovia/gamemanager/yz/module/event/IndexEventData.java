/*
 * Both fields are Object, so a name string or an index number fits without conversion.
 */
package cn.brivovia.gamemanager.yz.module.event;

/** Carried by SWITCH_INDEX: the main page's navigator to show (name or index) and the position in it. */
public class IndexEventData {

    public Object tab;
    public Object position;

    public IndexEventData(Object tab, Object position) {
        this.tab = tab;
        this.position = position;
    }
}
