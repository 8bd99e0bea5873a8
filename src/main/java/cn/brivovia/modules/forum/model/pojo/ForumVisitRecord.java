/*
 * An immutable visit record. ForumVisitDao.save writes its three fields to the fid, game_id and
 * visit_time columns.
 */
package cn.brivovia.modules.forum.model.pojo;

/**
 * One visit of a board: which board, its game and when.
 */
public final class ForumVisitRecord {
    public final int fid;
    public final int gameId;
    public final long visitTime;

    public ForumVisitRecord(int fid, int gameId, long visitTime) {
        this.fid = fid;
        this.gameId = gameId;
        this.visitTime = visitTime;
    }
}
