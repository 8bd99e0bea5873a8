/*
 * Parses a GameForum from JSON, writes it to a Parcel, reads it back through CREATOR, and checks
 * that the id and board URL survive.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameForumTest {
    @Test
    public void parsedForumSurvivesAParcel() throws Exception {
        GameForum forum = GameForum.parse(new JSONObject("{\"gameId\":42,\"boardUrl\":\"http://localhost/board/42\"}"));
        Parcel parcel = Parcel.obtain();
        forum.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what was just written.
        parcel.setDataPosition(0);
        GameForum copy = GameForum.CREATOR.createFromParcel(parcel);
        assertEquals(42, copy.gameId);
        assertEquals("http://localhost/board/42", copy.boardUrl);
    }
}
