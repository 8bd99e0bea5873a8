/*
 * Holds a developer name, a list of games and two placement ids parsed from JSON, and carries
 * them, plus a single game field, through a Parcel in a fixed field order.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏开发商信息
 */
public class GameDeveloperInfo implements Parcelable {
	public Game mGame;
	public List<Game> mGameList = new ArrayList<>();
	public String slotId;
	public String sceneId;
	public String developers;

	public GameDeveloperInfo() {
	}

	protected GameDeveloperInfo(Parcel in) {
		mGame = in.readParcelable(Game.class.getClassLoader());
		mGameList = in.createTypedArrayList(Game.CREATOR);
		slotId = in.readString();
		sceneId = in.readString();
		developers = in.readString();
	}

	/**
	 * data must not be null; entries for which Game.parse returns null are skipped, so mGameList
	 * can be shorter than gameList.
	 */
	public static GameDeveloperInfo parse(JSONObject data) {
		GameDeveloperInfo info = new GameDeveloperInfo();
		info.sceneId = data.optString("sceneId");
		info.slotId = data.optString("slotId");

		JSONArray gameList = data.optJSONArray("gameList");
		if (gameList != null) {
			for (int i = 0; i < gameList.length(); i++) {
				Game game = Game.parse(gameList.optJSONObject(i));
				if (game != null) {
					info.mGameList.add(game);
				}
			}
		}

		info.developers = data.optString("developers");
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// mGame is written first and read first; both sides must stay in step.
		dest.writeParcelable(mGame, flags);
		dest.writeTypedList(mGameList);
		dest.writeString(slotId);
		dest.writeString(sceneId);
		dest.writeString(developers);
	}

	public static final Creator<GameDeveloperInfo> CREATOR = new GameDeveloperInfoCreator();

}
