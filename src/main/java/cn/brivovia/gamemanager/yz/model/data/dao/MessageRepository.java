/*
 * Stores server notices in the message table through a DatabaseHelper, opening a readable or
 * writable database per call. Every read goes through query, which maps each row to a
 * NotificationMessage by column position. Writes convert a message with values, while
 * markDisplayed changes only its state.
 */
package cn.brivovia.gamemanager.yz.model.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.brivovia.gamemanager.yz.model.db.DatabaseHelper;
import cn.brivovia.gamemanager.yz.model.pojo.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

/** The server notices (table message of client.db), by msgId. */
public class MessageRepository {

    /**
     * query reads the columns in this index order, so adding or moving a column means changing
     * both.
     */
    private static final String[] COLUMNS = {"msg_id", "type_id", "title", "summary", "display_time",
            "target_location", "state", "valid_start_time", "valid_end_time", "show_start_time", "show_end_time"};

    private final DatabaseHelper helper;

    public MessageRepository(Context context) {
        helper = new DatabaseHelper(context);
    }

    private static ContentValues values(NotificationMessage m) {
        ContentValues v = new ContentValues();
        v.put("msg_id", m.msgId);
        v.put("type_id", m.typeId);
        v.put("title", m.title);
        v.put("summary", m.summary);
        v.put("display_time", m.displayTime);
        v.put("target_location", m.targetLocation);
        v.put("state", m.state);
        v.put("valid_start_time", m.validStartTime);
        v.put("valid_end_time", m.validEndTime);
        v.put("show_start_time", m.showStartTime);
        v.put("show_end_time", m.showEndTime);
        return v;
    }

    private List<NotificationMessage> query(String where, String[] args) {
        List<NotificationMessage> list = new ArrayList<NotificationMessage>();
        // Ordered by msg_id, so lists come back lowest id first and findById takes the first
        // match.
        Cursor c = helper.getReadableDatabase().query("message", COLUMNS, where, args, null, null, "msg_id");
        try {
            while (c.moveToNext()) {
                list.add(new NotificationMessage(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3),
                        c.getLong(4), c.getString(5), c.getInt(6), c.getLong(7), c.getLong(8), c.getString(9),
                        c.getString(10)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if a column read throws.
            c.close();
        }
        return list;
    }

    public NotificationMessage findById(int msgId) {
        // An unknown id returns null.
        List<NotificationMessage> list = query("msg_id=?", new String[] {String.valueOf(msgId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public void save(NotificationMessage message) {
        helper.getWritableDatabase().insert("message", null, values(message));
    }

    public void update(NotificationMessage message) {
        // Every column is rewritten for the row with this msgId; when no row has that id, nothing
        // changes.
        helper.getWritableDatabase().update("message", values(message), "msg_id=?",
                new String[] {String.valueOf(message.msgId)});
    }

    public void markDisplayed(int msgId, int state) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        helper.getWritableDatabase().update("message", v, "msg_id=?", new String[] {String.valueOf(msgId)});
    }

    /** The messages in the given state, of the given type or (null) of any type. */
    public List findPending(int state, Integer typeId) {
        // A null typeId leaves out the type filter; otherwise both state and type must match.
        if (typeId == null) {
            return query("state=?", new String[] {String.valueOf(state)});
        }
        return query("state=? AND type_id=?", new String[] {String.valueOf(state), String.valueOf(typeId)});
    }
}
