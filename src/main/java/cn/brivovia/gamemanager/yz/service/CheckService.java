/*
 * Subclass of the system-package CheckService that adds no behaviour of its own.
 */
package cn.brivovia.gamemanager.yz.service;

public class CheckService extends cn.brivovia.gamemanager.yz.system.service.CheckService {
}
