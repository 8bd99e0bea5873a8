/*
 * Parses a full gameInfo JSON into a Game, sends it through a Parcel, and checks the values that
 * come back, including derived ones. The second test checks that an entry with no base object
 * still parses.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void parsedGameSurvivesAParcel() throws Exception {
        JSONObject json = new JSONObject("{\"gameInfo\":{"
                + "\"base\":{\"gameId\":42,\"name\":\"Star Miner\",\"playType\":1,\"iconUrl\":\"http://localhost/a.png\","
                + "\"downloadChargeType\":1,\"downloadCharge\":6.0},"
                + "\"pkgBase\":{\"pkgName\":\"com.example.miner\",\"versionCode\":7,"
                + "\"downloadUrl\":\"http://localhost/miner.apk\",\"bigFileSize\":100,\"overrideChId\":\"ch9\"},"
                + "\"pkgDatas\":[{\"downloadUrl\":\"http://localhost/data.zip\",\"bigFileSize\":20}],"
                + "\"adm\":{\"admId\":5,\"abTestInfo\":{\"iconTestUrl\":\"http://localhost/b.png\",\"iconTestId\":\"t1\"}},"
                + "\"reserve\":{\"status\":1},\"status\":{\"isUcIdBought\":true,\"bindStatus\":1},"
                + "\"sale\":{\"saleDownloadCharge\":3.0}}}");
        Game parsed = Game.parseGameInfoJSONObject(json);

        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the class name ahead of the data. readParcelable uses it with the
        // class loader to find Game's CREATOR.
        parcel.writeParcelable(parsed, 0);
        parcel.setDataPosition(0);
        Game game = parcel.readParcelable(Game.class.getClassLoader());
        parcel.recycle();

        assertEquals(42, game.getGameId());
        assertEquals("Star Miner", game.getGameName());
        assertEquals("com.example.miner", game.getPackageName());
        assertEquals("http://localhost/miner.apk", game.getDownLoadUrl());
        assertEquals("ch9", game.pkgBase.overrideChId);
        assertEquals(Game.GAME_TYPE_HAS_PKG_DOWNLOAD, game.getGameType());
        // The total size adds pkgBase's bigFileSize to each pkgDatas entry: 100 + 20 = 120.
        assertEquals(120, game.getGameFileSize());
        // The icon is the A/B test URL b.png, not base's iconUrl a.png.
        assertEquals("http://localhost/b.png", game.getIconUrl());
        assertEquals("t1", game.adm.abTestInfo.iconTestId);
        assertEquals(1, game.reserve.status);
        // downloadChargeType 1 makes the game pay-first, and status.isUcIdBought marks it bought.
        assertTrue(game.isPayFirst() && game.isUcIdBought());
        // The stored bindStatus of 1 must map to Status.EQUAL_CURRENT_UT.
        assertEquals(Status.EQUAL_CURRENT_UT, game.getBindStatus());
        // The selling price comes from sale's 3.0, not the base downloadCharge of 6.0.
        assertEquals(3.0, game.getSellingPrice(), 0);
    }

    @Test
    public void adEntryWithAnIconTestButNoBaseStillParses() throws Exception {
        Game game = Game.parseGameInfoJSONObject(new JSONObject("{\"gameInfo\":{"
                + "\"pkgBase\":{\"pkgName\":\"com.example.miner\"},"
                + "\"adm\":{\"admId\":5,\"abTestInfo\":{\"iconTestUrl\":\"http://localhost/b.png\"}}}}"));

        assertEquals("com.example.miner", game.getPackageName());
        assertEquals(5, game.adm.admId);
    }
}
