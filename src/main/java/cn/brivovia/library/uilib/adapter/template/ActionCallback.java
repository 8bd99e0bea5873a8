/*
 * Declares one action with no arguments, which callers run through execute().
 */
package cn.brivovia.library.uilib.adapter.template;

public interface ActionCallback {

    void execute();
}
