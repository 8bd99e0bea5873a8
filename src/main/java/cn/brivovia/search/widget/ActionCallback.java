/*
 * Callback with no arguments, invoked when some action fires.
 */
package cn.brivovia.search.widget;

public  interface ActionCallback {
  void onTriggered();
}
