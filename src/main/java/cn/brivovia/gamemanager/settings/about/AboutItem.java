/*
 * Holds one About row: its label, optional link, text content and group key.
 */
package cn.brivovia.gamemanager.settings.about;

/**
 * 关于我们页条目
 */
public final class AboutItem {
    public String name;
    public String url;
    public String content;
    public String groupId;
}
