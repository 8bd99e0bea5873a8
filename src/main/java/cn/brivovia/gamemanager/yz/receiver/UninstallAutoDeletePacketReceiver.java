/*
 * Package-change receiver that inherits all behaviour from PackageChangeReceiver unchanged.
 */
package cn.brivovia.gamemanager.yz.receiver;

import cn.brivovia.gamemanager.yz.system.receiver.PackageChangeReceiver;

public class UninstallAutoDeletePacketReceiver extends PackageChangeReceiver {

}
