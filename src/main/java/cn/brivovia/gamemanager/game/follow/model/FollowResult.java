/*
 * Holds a game id and an integer success flag, parsed from JSON or rebuilt from a Parcel by
 * CREATOR through the Parcel constructor.
 */
package cn.brivovia.gamemanager.game.follow.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FollowResult implements Parcelable{

	public int gameId;
	public int isSuccess;	
	
	public static FollowResult parse(JSONObject object) {
		FollowResult followResult = new FollowResult();
		// optInt gives 0 for a missing or non-numeric key, so an empty object yields gameId 0 and
		// isSuccess 0.
		followResult.gameId = object.optInt("gameId");
		followResult.isSuccess = object.optInt("isSuccess");
		return followResult;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(gameId);
		dest.writeInt(isSuccess);
	}

	public FollowResult() {
	}
	
	FollowResult(Parcel in) {
		gameId = in.readInt();
		isSuccess = in.readInt();
    }
	
	public static final Parcelable.Creator<FollowResult> CREATOR = new FollowResultCreator();


	
}
