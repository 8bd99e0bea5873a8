/*
 * Plain holder for an entry's numeric id, title text and URL.
 */
package cn.brivovia.modules.base.pojo;

public final class SimpleTextEntry {

    public int id;
    public String title;
    public String url;

}
