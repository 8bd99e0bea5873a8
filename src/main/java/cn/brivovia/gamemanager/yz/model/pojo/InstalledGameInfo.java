/*
 * Holds only the package name of an installed game.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

/** A game installed on the device, as package events carry it. */
public class InstalledGameInfo {

    public String packageName;

    public InstalledGameInfo(String packageName) {
        this.packageName = packageName;
    }
}
