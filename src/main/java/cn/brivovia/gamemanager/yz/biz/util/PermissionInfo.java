/*
 * Immutable pair of a permission's label (definition) and its description, built by
 * PermissionHelper for display.
 */
package cn.brivovia.gamemanager.yz.biz.util;

/** A permission a game asks for, as the templates show it: its name and what it allows. */
public class PermissionInfo {

    public final String definition;
    public final String description;

    public PermissionInfo(String definition, String description) {
        this.definition = definition;
        this.description = description;
    }
}
