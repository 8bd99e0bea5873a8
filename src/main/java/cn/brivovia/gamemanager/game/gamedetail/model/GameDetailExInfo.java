/*
 * Parses and carries the developer description and player tips of a detail page, each with a
 * title, extension title and extension URL from its own section object. parse reads only the first
 * entry of data.list under the GET_GAME_DETAIL_EX_INFO key of the combined response, and gives
 * null unless a description or tips text is present. The eight strings pass through the Parcel in
 * one fixed order on both sides.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.library.util.combine.CombineType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 游戏详情页游戏简介修改model
 */
public class GameDetailExInfo implements Parcelable {

	/**
	 * 开发者描述
	 */
	public String devDesc;

	/**
	 * 玩家提示
	 */
	public String niceTips;

	/**
	 * 开发者描述标题
	 */
	public String devTitle;

	/**
	 * 玩家提示标题
	 */
	public String niceTitle;

	/**
	 * 开发者描述扩展标题
	 */
	public String devExTitle;

	/**
	 * 开发者描述扩展URL
	 */
	public String devExUrl;

	/**
	 * 玩家提示扩展标题
	 */
	public String niceExTitle;

	/**
	 * 玩家提示扩展URL
	 */
	public String niceExUrl;

	/**
	 * source must not be null; a missing key, missing data object or empty list at any level
	 * yields null.
	 */
	public static GameDetailExInfo parse(JSONObject source) {
		JSONObject tmp = source.optJSONObject(String.valueOf(CombineType.GET_GAME_DETAIL_EX_INFO.ordinal()));
		if (tmp != null) {
			tmp = tmp.optJSONObject("data");
			if (tmp != null) {
				JSONArray list = tmp.optJSONArray("list");
				if (list != null && list.length() > 0) {
					try {
						// getJSONObject throws if the first element is not an object, and the
						// catch below turns that into a null result.
						JSONObject item = list.getJSONObject(0);
						if (item != null) {
							GameDetailExInfo detailExInfo = new GameDetailExInfo();
							// optString gives an empty string for missing keys, so these two
							// fields are never null.
							detailExInfo.devDesc = item.optString("devDes");
							detailExInfo.niceTips = item.optString("niceTips");

							// When a section object is absent its three fields stay null, unlike
							// the empty strings optString gives for keys missing inside a present
							// section.
							JSONObject section = item.optJSONObject("devDesSection");
							if (section != null) {
								detailExInfo.devTitle = section.optString("title");
								detailExInfo.devExTitle = section.optString("exTitle");
								detailExInfo.devExUrl = section.optString("exUrl");
							}

							section = item.optJSONObject("niceTipsSection");
							if (section != null) {
								detailExInfo.niceTitle = section.optString("title");
								detailExInfo.niceExTitle = section.optString("exTitle");
								detailExInfo.niceExUrl = section.optString("exUrl");
							}

							// 描述和提示都为空时返回 null
							if (!TextUtils.isEmpty(detailExInfo.devDesc) || !TextUtils.isEmpty(detailExInfo.niceTips)) {
								return detailExInfo;
							}
						}
					} catch (JSONException ignore) {
					}
				}
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor field for field.
		dest.writeString(this.devDesc);
		dest.writeString(this.niceTips);
		dest.writeString(this.devTitle);
		dest.writeString(this.niceTitle);
		dest.writeString(this.devExTitle);
		dest.writeString(this.devExUrl);
		dest.writeString(this.niceExTitle);
		dest.writeString(this.niceExUrl);
	}

	public GameDetailExInfo() {
	}

	protected GameDetailExInfo(Parcel in) {
		this.devDesc = in.readString();
		this.niceTips = in.readString();
		this.devTitle = in.readString();
		this.niceTitle = in.readString();
		this.devExTitle = in.readString();
		this.devExUrl = in.readString();
		this.niceExTitle = in.readString();
		this.niceExUrl = in.readString();
	}

	public static final Parcelable.Creator<GameDetailExInfo> CREATOR = new GameDetailExInfoCreator();
}
