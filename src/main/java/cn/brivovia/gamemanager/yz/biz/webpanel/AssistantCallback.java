/*
 * Calls the assistant's panels make for closing, going back, and menus opening or closing.
 */
package cn.brivovia.gamemanager.yz.biz.webpanel;

/** What the assistant's menu items and article panel tell the assistant. */
public interface AssistantCallback {

    void onClose();

    void onBack();

    void onMenuOpened(String name);

    void onMenuClosed(String name);
}
