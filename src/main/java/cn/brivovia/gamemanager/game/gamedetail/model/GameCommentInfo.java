/*
 * Holds the comment section of a game detail page (a recommend rate, an average score, a comment
 * count and the comment entries) and carries it through a Parcel. Callers fill it in two steps,
 * setCommentListByJSONObject first and setScoreByJSONObject second, so a count taken from the
 * comment page wins over the count in the score response.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.comment.pojo.CommentEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏评论
 */
public class GameCommentInfo implements Parcelable {
	/**
	 * 用户推荐度
	 */
	public String userRecommendRate;

	/**
	 * 游戏总评分
	 */
	public double commentRate;

	public int commentCount;

	public List<CommentEntry> commentList = new ArrayList<>();

	public GameCommentInfo() {
	}

	protected GameCommentInfo(Parcel in) {
		userRecommendRate = in.readString();
		commentRate = in.readDouble();
		commentCount = in.readInt();
		commentList = in.createTypedArrayList(CommentEntry.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must mirror the Parcel constructor; reordering either side shifts every
		// later field.
		dest.writeString(userRecommendRate);
		dest.writeDouble(commentRate);
		dest.writeInt(commentCount);
		dest.writeTypedList(commentList);
	}

	public static final Creator<GameCommentInfo> CREATOR = new GameCommentInfoCreator();

	/**
	 * Reads the score from the first element of data.list, and changes nothing if any level is
	 * missing; a missing avrgScore reads as NaN, a missing userRecommendRate as an empty string.
	 */
	public void setScoreByJSONObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null
				&& jsonObject.optJSONObject("data").optJSONArray("list") != null
				&& jsonObject.optJSONObject("data").optJSONArray("list").optJSONObject(0) != null) {
			commentRate = jsonObject.optJSONObject("data")
					.optJSONArray("list")
					.optJSONObject(0)
					.optDouble("avrgScore");
			// Fills the count only when the comment page gave none: page total 120 with ptotal 95
			// keeps 120, while no page total with ptotal 95 gives 95.
			if (commentCount == 0) {
				commentCount = jsonObject.optJSONObject("data")
						.optJSONArray("list")
						.optJSONObject(0)
						.optInt("ptotal");
			}

			userRecommendRate = jsonObject.optJSONObject("data")
					.optJSONArray("list")
					.optJSONObject(0)
					.optString("userRecommendRate");
		}
	}

	/**
	 * Appends the parsed comments to commentList and returns true whenever CommentEntry.parse
	 * gives a non-null list; a null jsonObject returns false and leaves everything unchanged.
	 */
	public boolean setCommentListByJSONObject(JSONObject jsonObject, int gameId) {
		boolean isUserCommended = false;

		if (jsonObject != null && jsonObject.optJSONObject("page") != null) {
			// A missing total keeps the current count as the default.
			commentCount = jsonObject.optJSONObject("page").optInt("total", commentCount);
		}

		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			ArrayList<CommentEntry> comments = CommentEntry.parse(jsonObject.optJSONObject("data")
					.optJSONArray("list"), gameId, "zq_xq_yxpl", false);
			if (comments != null) {
				commentList.addAll(comments);
				isUserCommended = true;
			}
		}

		return isUserCommended;
	}
}
