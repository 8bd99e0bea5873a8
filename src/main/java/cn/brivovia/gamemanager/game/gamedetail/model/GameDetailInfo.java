/*
 * Collects what the first section of the detail page shows: notices, recharge info, one image list
 * mixing a video cover, screenshots and a player-image entry, tags, review and description texts,
 * and the developer/tips extra. Each setter takes one sub-response; list setters append, so
 * calling one twice duplicates entries, and image order follows call order. GameDetailData.parse
 * calls the video, screenshot and player-image setters in that order, so the video cover comes
 * first.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏详情图片、介绍、tag
 */
public class GameDetailInfo implements Parcelable {
	/**
	 * 游戏相关公告、活动、资讯
	 */
	public List<GameNotice> gameNoticeList = new ArrayList<GameNotice>();
    public RechargeInfo rechargeInfo;

	/**
	 * 游戏图片列表
	 */
	public List<GameImage> gameImageList = new ArrayList<GameImage>();

	/**
	 * 游戏分类标签列表
	 */
	public List<GameTag> gameTagList = new ArrayList<GameTag>();

	/**
	 * 游戏介绍
	 */
	public String gameReview;

	/**
	 * 开发商描述
	 */
	public String gameDescription;

	/**
	 * 开发者描述、玩家提示
	 */
	public GameDetailExInfo gameDetailExInfo;

	public GameDetailInfo() {
	}

	/**
	 * Field order must match writeToParcel.
	 */
	protected GameDetailInfo(Parcel in) {
		gameImageList = in.createTypedArrayList(GameImage.CREATOR);
		gameTagList = in.createTypedArrayList(GameTag.CREATOR);
		gameReview = in.readString();
		gameDescription = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(gameImageList);
		dest.writeTypedList(gameTagList);
		dest.writeString(gameReview);
		dest.writeString(gameDescription);
	}

	public static final Creator<GameDetailInfo> CREATOR = new GameDetailInfoCreator();

	/**
	 * Adds one image built from the data object only when feedId is positive; a missing feedId
	 * reads as 0 and is skipped.
	 */
	public void setGameVideoImageByJsonObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			jsonObject = jsonObject.optJSONObject("data");
			if (jsonObject != null) {
				GameImage gameImage = new GameImage();
				gameImage.imgUrl = jsonObject.optString("imgUrl");
				gameImage.feedId = jsonObject.optLong("feedId");
				gameImage.totalCount = jsonObject.optInt("totalCount");
				gameImage.gifUrl = jsonObject.optString("gifUrl");
				gameImage.url = jsonObject.optString("url");
				gameImage.topicId = jsonObject.optLong("topicId");
				if (gameImageList != null && gameImage.feedId > 0) {
					gameImageList.add(gameImage);
				}
			}
		}
	}

	/**
	 * Turns the first player image and the page total into one image entry; a list of one item
	 * with page total 12 adds an entry with playerImgCounts 12.
	 */
	public void setGamePlayerImageByJsonObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			JSONArray listArray = jsonObject.optJSONObject("data").optJSONArray("list");
			try {
				if (listArray != null) {
					GameImage gameImage = new GameImage();
					gameImage.imgUrl = "";
					gameImage.playerImgCounts = 0;
					if (listArray.length() > 0) {
						// 只取第一项
						GamePlayerImgInfo info = GamePlayerImgInfo.parse(listArray.getJSONObject(0));
						if (info != null) {
							gameImage.imgUrl = info.url;
							gameImage.isVertical = info.isVertical;

							PageInfo pageInfo = PageInfo.parse(jsonObject.optJSONObject("page"));
							// A missing page object counts as 0, which keeps the entry out of the
							// list below.
							gameImage.playerImgCounts = pageInfo == null ? 0 : pageInfo.total;
						}
					}

					// An empty list or a null parse result leaves the count at 0, so nothing is
					// added.
					if (gameImageList != null && gameImage.playerImgCounts > 0) {
						gameImageList.add(gameImage);
					}
				}
			} catch (JSONException e) {
				// Reached when the first element is not an object; the image list is left as it
				// was.
				StatLog.logError("GameDetailPlayerImageData#" + e.toString());
			}
		}
	}

	public void setGameImageListByJsonObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			ArrayList<GameImage> gameImages = GameImage.parse(jsonObject.optJSONObject("data").optJSONArray("list"));
			if (gameImages != null) {
				gameImageList.addAll(gameImages);
			}
		}
	}

	public void setGameTagListByJsonObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			ArrayList<GameTag> gameTagInfos = GameTag.parse(jsonObject.optJSONObject("data").optJSONArray("list"));
			if (gameTagInfos != null) {
				gameTagList.addAll(gameTagInfos);
			}
		}
	}

	public void setGameNoticeListByJsonObject(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
			ArrayList<GameNotice> notices = GameNotice.parse(jsonObject.optJSONObject("data").optJSONArray("list"));
			if (notices != null) {
				gameNoticeList.addAll(notices);
			}
		}
	}

    /**
     * Replaces any earlier value with the parse result.
     */
    public void setRechargeInfoByJsonObject(JSONObject jsonObject) {
        rechargeInfo = RechargeInfo.parse(jsonObject);
    }

	/**
	 * Takes the whole combined response, not one sub-response; GameDetailExInfo.parse picks its
	 * own key.
	 */
	public void setGameDetailExInfo(JSONObject jsonObject) {
		gameDetailExInfo = GameDetailExInfo.parse(jsonObject);
	}
}
