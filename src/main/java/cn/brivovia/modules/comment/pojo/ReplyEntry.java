/*
 * A plain holder for a reply's id, its game id and whether the current user has liked it, with no
 * behaviour.
 */
package cn.brivovia.modules.comment.pojo;

/**
 * 评论的一条回复
 */
public class ReplyEntry {

    public int replyId;
    public int gameId;
    /** 当前用户是否已赞过 */
    public boolean hasSupported;
}
