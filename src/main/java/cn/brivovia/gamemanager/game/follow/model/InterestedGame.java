/*
 * Models a game entry with ids, package and display fields, a creation time kept both as epoch
 * milliseconds and as text, a follow flag and extra items. parse fills it from a JSON object, the
 * full constructor fills it from explicit values and formats the time text, and the Parcel pair
 * moves it between components. The JSON and Parcel paths cover different fields: parse sets
 * playedTimeContent and extendItems, which writeToParcel does not carry, so a parceled copy has
 * playedTimeContent null and an empty extendItems list. equals and hashCode use the same eleven
 * fields and ignore those two.
 */
package cn.brivovia.gamemanager.game.follow.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestedGame implements Parcelable {

    public static final String IS_FOLLOW = "isFollow";
    public static final String PKG_NAME = "pkgName";
    public static final String ICON_URL = "logourl";
    public static final String GAME_NAME = "gameName";
    public static final String GAME_ID = "gameId";
    public static final String PACKAGE_NAME = "packageName";
    public static final String FOLLOW_TYPE = "type";

    public int _id;

    public int gameId;

    public int ucId;

    public String packageName = "";

    public String gameName = "";

    public String summary = "";

    public String logourl = "";

    public String iconDestPath = "";

    /**
     * Set only by parse and never parceled, compared or hashed; null until parse sets it.
     */
    public String playedTimeContent;

    /**
     * Epoch milliseconds; stays 0 when parse cannot read createTimeText in the expected pattern.
     */
    public long createTime = 0;

    public String createTimeText = "";

    public boolean isFollow = true;

    public ArrayList<GameExtendItem> extendItems = new ArrayList<GameExtendItem>();

    public InterestedGame() {
    }

    public InterestedGame(int _id, int gameId, String packageName,
            String gameName, String summary, String logourl,
            String iconDestPath, int ucId, long createTime) {
        this._id = _id;
        this.gameId = gameId;
        this.packageName = packageName;
        this.gameName = gameName;
        this.summary = summary;
        this.logourl = logourl;
        this.iconDestPath = iconDestPath;
        this.ucId = ucId;
        this.createTime = createTime;
        // SimpleDateFormat uses the default locale and time zone, so the text depends on the
        // device zone; parse reads the same pattern back in that zone.
        this.createTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(createTime));
    }

    @Override
    public String toString() {
        return "InterestedGame [_id=" + _id + ", ucId=" + ucId + ", gameId="
                + gameId + ", packageName=" + packageName + ", title="
                + gameName + ", summary=" + summary + ", iconUrl=" + logourl
                + ", iconDestPath=" + iconDestPath + ", createTime="
                + createTime + ", createTimeText=" + createTimeText + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; inserting or moving
        // one write shifts every later read.
        dest.writeInt(_id);
        dest.writeInt(gameId);
        dest.writeString(packageName);
        dest.writeString(gameName);
        dest.writeString(summary);
        dest.writeString(logourl);
        dest.writeString(iconDestPath);
        dest.writeInt(ucId);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeString(createTimeText);
    }

    InterestedGame(Parcel in) {
        this._id = in.readInt();
        this.gameId = in.readInt();
        this.packageName = in.readString();
        this.gameName = in.readString();
        this.summary = in.readString();
        this.logourl = in.readString();
        this.iconDestPath = in.readString();
        this.ucId = in.readInt();
        this.isFollow = in.readByte() != 0;
        this.createTime = in.readLong();
        this.createTimeText = in.readString();
    }

    public static final Parcelable.Creator<InterestedGame> CREATOR = new InterestedGameCreator();

    public static InterestedGame parse(JSONObject object) {
        InterestedGame interestedGame = new InterestedGame();
        // optString and optInt do not throw on a missing key; they fall back to an empty string
        // and 0, so these fields are not left null by a missing key.
        interestedGame.gameName = object.optString(GAME_NAME);
        interestedGame.gameId = object.optInt(GAME_ID);
        interestedGame.packageName = object.optString(PACKAGE_NAME);
        interestedGame.logourl = object.optString(ICON_URL);
        interestedGame.playedTimeContent = object.optString("playedTimeContent");
        String mContent = object.optString("eventContent");
        // summary keeps its empty default unless eventContent has text, so an empty or missing
        // value does not overwrite it.
        if (!TextUtils.isEmpty(mContent)) {
            interestedGame.summary = mContent;
        }
        interestedGame.createTimeText = object.optString("createTime");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A text not in this pattern throws ParseException, which is swallowed, leaving
            // createTime at 0 while createTimeText still holds the raw text.
            interestedGame.createTime = format.parse(interestedGame.createTimeText).getTime();
        } catch (ParseException e) {
        }
        // A missing type counts as followed; only the value 1 means followed, so 0 or 2 both give
        // false.
        interestedGame.isFollow = object.optInt(FOLLOW_TYPE, 1) == 1;

        // Each non-null object in list becomes a GameExtendItem tied to this gameId; gameId is set
        // above, so this loop must stay after that line. Non-object entries are skipped.
        JSONArray extendArray = object.optJSONArray("list");
        if (null != extendArray) {
            for (int i = 0; i < extendArray.length(); i++) {
                JSONObject extendObj = extendArray.optJSONObject(i);
                if (null != extendObj) {
                    GameExtendItem extendItem = GameExtendItem.parse(extendObj, interestedGame.gameId, "gz");
                    interestedGame.extendItems.add(extendItem);
                }
            }
        }
        return interestedGame;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InterestedGame that = (InterestedGame) o;

        if (_id != that._id) {
            return false;
        }
        if (gameId != that.gameId) {
            return false;
        }
        if (createTime != that.createTime) {
            return false;
        }
        if (ucId != that.ucId) {
            return false;
        }
        if (isFollow != that.isFollow) {
            return false;
        }
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null) {
            return false;
        }
        if (gameName != null ? !gameName.equals(that.gameName) : that.gameName != null) {
            return false;
        }
        if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
            return false;
        }
        if (logourl != null ? !logourl.equals(that.logourl) : that.logourl != null) {
            return false;
        }
        if (iconDestPath != null ? !iconDestPath.equals(that.iconDestPath) : that.iconDestPath != null) {
            return false;
        }
        return !(createTimeText != null ? !createTimeText.equals(that.createTimeText) : that.createTimeText != null);

    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals so equal objects get equal hashes; each step
        // multiplies by 31 and adds the next field's hash, 0 for a null string.
        int result = _id;
        result = 31 * result + gameId;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (gameName != null ? gameName.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (logourl != null ? logourl.hashCode() : 0);
        result = 31 * result + (iconDestPath != null ? iconDestPath.hashCode() : 0);
        result = 31 * result + (createTimeText != null ? createTimeText.hashCode() : 0);
        // Folds the long into an int by xoring its high 32 bits onto its low 32; e.g. createTime
        // 2^32 + 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + ucId;
        result = 31 * result + (isFollow ? 1 : 0);
        return result;
    }
}
