/*
 * Holds one game record as a bundle of optional parts (base info, package, evaluation, sale,
 * payment status and more) and moves it between JSON, Android Parcels and the UI. parse builds a
 * Game by handing each JSON sub-object that is present to that part's own parse, leaving absent
 * parts null; the instance getters then fall back to an empty string, zero or false wherever a
 * part is null. writeToParcel and the Parcel constructor must handle the parts in the same
 * sequence. The static getters read single values straight from raw JSON, where the game may sit
 * at the top level or under a "gameInfo" wrapper.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.gamemanager.game.gamedetail.model.GameImage;
import cn.brivovia.gamemanager.game.gamedetail.model.GameTag;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.stat.log.StatLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Game implements Parcelable {
    /**
     * These three values are both what getGameType returns and what it compares base.playType
     * against; playType 0 or 1 only counts as downloadable when a download URL is also present.
     */
    public static final int GAME_TYPE_HAS_PKG_DOWNLOAD = 1;
    public static final int GAME_TYPE_NO_PKG_HTML = 2;
    public static final int GAME_TYPE_NO_PKG_WILL_OPEN = 0; // 无包，稍后开放

    /**
     * Android looks up this static CREATOR field to rebuild a Game from a Parcel.
     */
    public static final Creator<Game> CREATOR = new GameCreator();
    /**
     * Used only by getReleaseTime: event.startTime is read in this pattern and re-shown through
     * monthDayFormat as month and day.
     */
    static SimpleDateFormat eventTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output pattern for getReleaseTime: month and day with Chinese unit characters, no year or
     * time.
     */
    static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");

    /**
     * Every part below stays null unless parse found the matching JSON key or a setter created it,
     * so callers should go through the null-tolerant getters.
     */
    public Adm adm;
    public Base base;
    public Detail detail;
    public Evaluation evaluation;
    public Gift gift;
    public Group group;
    public Op op;
    public PkgBase pkgBase;
    public PkgDetail pkgDetail;
    public Rank rank;
    public Time time;
    public Trial trial;
    public Event event;
    public ArrayList<PkgData> pkgDatas;
    public Reserve reserve;
    public GameImage videoImage; // 视频封面图
    public StatRank statRank;
    public Recommend recommend; // 推荐理由
    public List<GameTag> mGameTags;
    /**
     * parse does not fill this from JSON; it only travels through writeToParcel and the Parcel
     * constructor and otherwise stays 0.
     */
    public long wantPlayCount;// 想玩人数
    public GameExo mGameExo;
    public Sale mSale;
    public Status mStatus;

    /**
     * Never returns null: a null or empty array gives an empty list, and elements that are not
     * JSON objects make Game.parse return null and are skipped.
     */
    public static List<Game> parse(JSONArray array) {
        List<Game> list = new ArrayList<Game>();
        if (array != null && array.length() != 0) {
            for (int p = 0, len = array.length(); p < len; p++) {
                final Game game = Game.parse(array.optJSONObject(p));
                if (game != null) {
                    list.add(game);
                }
            }
        }
        return list;
    }

    /**
     * Returns null only for null input; any other object yields a Game, even one with every part
     * null when none of the keys exist.
     */
    public static Game parse(JSONObject jsonobject) {
        Game game = null;
        if (jsonobject == null) {
            return game;
        }
        game = new Game();
        JSONObject jsonbase = jsonobject.optJSONObject("base");
        if (jsonbase != null) {
            game.base = Base.parse(jsonbase);
        }
        final JSONObject jsondetail = jsonobject.optJSONObject("detail");
        if (jsondetail != null) {
            game.detail = Detail.parse(jsondetail);
        }
        final JSONObject jsonrank = jsonobject.optJSONObject("rank");
        if (jsonrank != null) {
            game.rank = Rank.parse(jsonrank);
        }
        final JSONObject jsonevaluation = jsonobject.optJSONObject("evaluation");
        if (jsonevaluation != null) {
            game.evaluation = Evaluation.parse(jsonevaluation);
        }
        final JSONObject jsongift = jsonobject.optJSONObject("gift");
        if (jsongift != null) {
            game.gift = Gift.parse(jsongift);
        }
        final JSONObject jsonop = jsonobject.optJSONObject("op");
        if (jsonop != null) {
            game.op = Op.parse(jsonop);
        }
        final JSONObject jsontime = jsonobject.optJSONObject("time");
        if (jsontime != null) {
            game.time = Time.parse(jsontime);
        }
        final JSONObject jsonpkgbase = jsonobject.optJSONObject("pkgBase");
        if (jsonpkgbase != null) {
            game.pkgBase = PkgBase.parse(jsonpkgbase);
        }
        final JSONArray jsonpkgdatas = jsonobject.optJSONArray("pkgDatas");
        if (jsonpkgdatas != null) {
            // Holds one entry per array element, in array order, with no null filter, unlike the
            // list version of parse.
            game.pkgDatas = new ArrayList<PkgData>();
            for (int q = 0, len = jsonpkgdatas.length(); q < len; q++) {
                game.pkgDatas.add(PkgData.parse(jsonpkgdatas.optJSONObject(q)));
            }
        }
        final JSONObject jsonpkgdetail = jsonobject.optJSONObject("pkgDetail");
        if (jsonpkgdetail != null) {
            game.pkgDetail = PkgDetail.parse(jsonpkgdetail);
        }
        final JSONObject jsongroup = jsonobject.optJSONObject("group");
        if (jsongroup != null) {
            game.group = Group.parse(jsongroup);
        }
        final JSONObject jsonevent = jsonobject.optJSONObject("event");
        if (jsonevent != null) {
            game.event = Event.parse(jsonevent);
        }
        final JSONObject jsonadm = jsonobject.optJSONObject("adm");
        if (jsonadm != null) {
            game.adm = Adm.parse(jsonadm);
        }
        final JSONObject jsonTrial = jsonobject.optJSONObject("trial");
        if (jsonTrial != null) {
            game.trial = Trial.parse(jsonTrial);
        }
        final JSONObject jsonReserve = jsonobject.optJSONObject("reserve");
        if (jsonReserve != null) {
            game.reserve = Reserve.parse(jsonReserve);
        }
        final JSONObject jsonVideoImage = jsonobject.optJSONObject("videoImage");
        if (jsonVideoImage != null) {
            game.videoImage = GameImage.parse(jsonVideoImage);
        }
        final JSONObject jsonStatRank = jsonobject.optJSONObject("statRank");
        if (jsonStatRank != null) {
            game.statRank = StatRank.parse(jsonStatRank);
        }
        final JSONObject jsonRecommend = jsonobject.optJSONObject("recommend");
        if (jsonRecommend != null) {
            game.recommend = Recommend.parse(jsonRecommend);
        }
        final JSONObject jsonSale = jsonobject.optJSONObject("sale");
        if (jsonSale != null) {
            game.mSale = Sale.parse(jsonSale);
        }
        final JSONObject jsonStatus = jsonobject.optJSONObject("status");
        if (jsonStatus != null) {
            game.mStatus = Status.parse(jsonStatus);
        }
        // Must run after both adm and base are parsed: a non-empty A/B test icon URL from adm
        // replaces the base icon, so getIconUrl and toJSONObject then see the test icon.
        if (game.adm != null && game.base != null) {
            if (game.adm.abTestInfo != null && !TextUtils.isEmpty(game.adm.abTestInfo.iconTestUrl)) {
                game.base.iconUrl = game.adm.abTestInfo.iconTestUrl;
            }
        }
        final JSONArray tags = jsonobject.optJSONArray("tags");
        if (null != tags) {
            game.mGameTags = GameTag.parse(tags);
        }
        // 添加对biubiu游戏的支持
        final JSONObject jsonExt = jsonobject.optJSONObject("extInfo");
        if (null != jsonExt) {
            game.mGameExo = GameExo.parse(jsonExt);
        }
        return game;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here must match the read sequence in Game(Parcel) field for field;
        // recommend is not written, so it is null after unparceling.
        dest.writeParcelable(this.base, 0);
        dest.writeParcelable(this.detail, 0);
        dest.writeParcelable(this.rank, 0);
        dest.writeParcelable(this.evaluation, 0);
        dest.writeParcelable(this.gift, 0);
        dest.writeParcelable(this.op, 0);
        dest.writeParcelable(this.time, 0);
        dest.writeParcelable(this.pkgBase, 0);
        // Lists go through writeList and come back through readArrayList with the element class's
        // loader.
        dest.writeList(this.pkgDatas);
        dest.writeParcelable(this.pkgDetail, 0);
        dest.writeParcelable(this.group, 0);
        dest.writeParcelable(this.event, 0);
        dest.writeParcelable(this.adm, 0);
        dest.writeParcelable(this.trial, 0);
        dest.writeParcelable(this.reserve, 0);
        dest.writeParcelable(this.videoImage, 0);
        dest.writeParcelable(this.statRank, 0);
        dest.writeParcelable(this.mSale, 0);
        dest.writeParcelable(this.mStatus, 0);
        dest.writeList(this.mGameTags);
        dest.writeLong(this.wantPlayCount);
        dest.writeParcelable(this.mGameExo, 0);
    }

    public Game() {
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote; reordering either side shifts every
     * following field.
     */
    protected Game(Parcel in) {
        this.base = in.readParcelable(Base.class.getClassLoader());
        this.detail = in.readParcelable(Detail.class.getClassLoader());
        this.rank = in.readParcelable(Rank.class.getClassLoader());
        this.evaluation = in.readParcelable(Evaluation.class.getClassLoader());
        this.gift = in.readParcelable(Gift.class.getClassLoader());
        this.op = in.readParcelable(Op.class.getClassLoader());
        this.time = in.readParcelable(Time.class.getClassLoader());
        this.pkgBase = in.readParcelable(PkgBase.class.getClassLoader());
        this.pkgDatas = in.readArrayList(PkgData.class.getClassLoader());
        this.pkgDetail = in.readParcelable(PkgDetail.class.getClassLoader());
        this.group = in.readParcelable(Group.class.getClassLoader());
        this.event = in.readParcelable(Event.class.getClassLoader());
        this.adm = in.readParcelable(Adm.class.getClassLoader());
        this.trial = in.readParcelable(Trial.class.getClassLoader());
        this.reserve = in.readParcelable(Reserve.class.getClassLoader());
        this.videoImage = in.readParcelable(GameImage.class.getClassLoader());
        this.statRank = in.readParcelable(StatRank.class.getClassLoader());
        this.mSale = in.readParcelable(Sale.class.getClassLoader());
        this.mStatus = in.readParcelable(Status.class.getClassLoader());
        this.mGameTags = in.readArrayList(GameTag.class.getClassLoader());
        this.wantPlayCount = in.readLong();
        this.mGameExo = in.readParcelable(GameExo.class.getClassLoader());
    }

    /**
     * 是否可以在游戏大厅(NG主客户端)中试玩
     */
    public boolean hasTryPlay() {
        // True only when the "flex_try_play_switch" config is off, the device runs API 16
        // (JELLY_BEAN) or later, and trial has non-empty loginWay and trialIds of equal size; for
        // example 2 login ways with 2 ids passes, 2 with 1 fails.
        return !DynamicConfig.getInstance().getBoolean("flex_try_play_switch")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && trial != null && !trial.loginWay.isEmpty() && !trial.trialIds.isEmpty()
                && trial.loginWay.size() == trial.trialIds.size();
    }

    /**
     * 获取游戏大厅试玩游戏ID
     */
    public String getTryGameId() {
        // Empty string when there is no trial part, so callers need not null-check.
        return trial != null ? trial.trialGameId : "";
    }

    /**
     * 获取盒游
     */
    public Game getBiuBiuGame() {
        // Returns the nested Game carried inside extInfo's biubiu info, or null when either level
        // is missing.
        return mGameExo != null && mGameExo.biuBiuInfo != null ? mGameExo.biuBiuInfo.biubiuGame : null;
    }

    public boolean hasBiuBiuPromot() {
        return mGameExo != null && mGameExo.biuBiuInfo != null ? mGameExo.biuBiuInfo.isBiuBiuGame : false;
    }


    public String getCategory() {
        return base != null ? base.category : "";
    }

    public int getGameId() {
        return base != null ? base.gameId : 0;
    }

    /**
     * Creates a Base on demand so the id can be set on a Game built with the empty constructor.
     */
    public void setGameId(final int gameId) {
        if (base == null) {
            base = new Base();
        }
        this.base.gameId = gameId;
    }

    public String getGameName() {
        return base != null ? base.name : "";
    }

    public void setGameName(String gameName) {
        if (base == null) {
            base = new Base();
        }
        this.base.name = gameName;
    }

    public String getPackageName() {
        return pkgBase != null ? pkgBase.pkgName : "";
    }

    public int getVersionCode() {
        return pkgBase != null ? pkgBase.versionCode : 0;
    }

    public String getIconUrl() {
        return base != null ? base.iconUrl : "";
    }

    public String getDescription() {
        return detail != null ? detail.description : "";
    }

    public boolean getIsSimple() {
        return base != null ? base.isSimple : false;
    }

    public boolean getIsCommercial() {
        return base != null ? base.isCommercial : false;
    }

    public boolean isAttentionEnable() {
        return base != null ? base.isAttentionEnable : false;
    }

    public String getDownLoadUrl() {
        return pkgBase != null ? pkgBase.downloadUrl : "";
    }

    public String getShortName() {
        return base != null ? base.shortName : "";
    }

    public String getStatus() {
        return op != null ? op.status : "";
    }

    public boolean getIsExcellent() {
        return evaluation != null ? evaluation.isExcellent : false;
    }

    public String getAvgScore() {
        return evaluation != null ? evaluation.avgScore : "";
    }

    /**
     * 是否正在直播
     */
    public boolean isInlive() {
        return op != null ? op.inlive == 1 : false;
    }

    public int getCommentCount() {
        return evaluation != null ? evaluation.commentCount : 0;
    }

    public String getServerUrl() {
        return base != null ? base.serverUrl : "";
    }

    public long getFileSize() {
        return pkgBase != null ? pkgBase.bigFileSize : 0;
    }

    /**
     * 判断有包，还是无包游戏
     */
    public int getGameType() {
        // A missing base becomes playType -1, and a missing pkgBase gives a null download URL.
        int playType = base == null ? -1 : base.playType;
        String serverUrl = base == null ? null : base.serverUrl;
        String downUrl = pkgBase != null ? pkgBase.downloadUrl : null;

        // playType 0 or 1 with a non-empty download URL gives 1; the HTML case needs playType -1
        // plus a non-empty serverUrl, and because a missing base also leaves serverUrl null, that
        // case is only reached when base itself holds -1; anything else, such as playType 2, gives
        // 0.
        if ((playType == GAME_TYPE_HAS_PKG_DOWNLOAD || playType == GAME_TYPE_NO_PKG_WILL_OPEN) && !TextUtils.isEmpty(downUrl)) {
            return GAME_TYPE_HAS_PKG_DOWNLOAD;
        } else if (playType == -1 && !TextUtils.isEmpty(serverUrl)) {
            return GAME_TYPE_NO_PKG_HTML;
        } else {
            return GAME_TYPE_NO_PKG_WILL_OPEN;
        }
    }

    /**
     * Sums the main package and every data package, and only when pkgBase exists; a 100 main size
     * plus data packages of 20 and 30 gives 150, while a missing pkgBase gives 0 even if pkgDatas
     * is set.
     */
    public long getGameFileSize() {
        long size = 0;
        if (pkgBase != null) {
            size += pkgBase.bigFileSize;
            if (pkgDatas != null) {
                for (PkgData data : pkgDatas) {
                    size += data.bigFileSize;
                }
            }
        }
        return size;
    }

    /**
     * Unwraps a "gameInfo" key when present; if that key holds something other than an object, the
     * result is null rather than a parse of the outer object.
     */
    public static Game parseGameInfoJSONObject(JSONObject game) {
        if (game == null) {
            return null;
        }
        if (game.has("gameInfo")) {
            return parseGameInfoJSONObjectImpl(game.optJSONObject("gameInfo"));
        } else {
            return Game.parse(game);
        }
    }

    /**
     * After the normal parse, copies overrideChId from the raw pkgBase JSON; optString yields an
     * empty string when the key is absent, and nothing is set when no PkgBase was parsed.
     */
    public static Game parseGameInfoJSONObjectImpl(JSONObject jsonobject) {
        Game game = null;
        if (jsonobject == null) {
            return game;
        }

        game = Game.parse(jsonobject);

        JSONObject jsonPkgBase = jsonobject.optJSONObject("pkgBase");
        if (jsonPkgBase != null && game.pkgBase != null) {
            game.pkgBase.overrideChId = jsonPkgBase.optString("overrideChId");
        }


        return game;
    }

    /**
     * A non-empty ad word from adm takes priority over event.type; the result is null when neither
     * exists.
     */
    public String getEventType() {
        String adEventText = adm == null ? null : adm.adWord;
        String text = event != null ? event.type : null;
        if (!TextUtils.isEmpty(adEventText)) {
            text = adEventText;
        }
        return text;
    }

    public String getEventTime() {
        return event == null ? null : event.startTime;
    }

    public void setAdpId(int adpId) {
        // Does nothing without an adm part, so the ad position id is only recorded for ad-backed
        // games.
        if (adm != null) {
            adm.adpId = adpId;
        }
    }

    /**
     * An id of 0 or below, including the default from a missing base, becomes an empty string.
     */
    public String getGameIdStr() {
        int gameId = getGameId();
        return gameId > 0 ? String.valueOf(gameId) : "";
    }

    /**
     * Writes back only base through statRank; reserve, videoImage, recommend, sale, status, tags,
     * extInfo and wantPlayCount are not included, so parse(toJSONObject()) comes back without
     * them.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonobject = new JSONObject();
        try {
            if (this.base != null) {
                jsonobject.put("base", this.base.toJSONObject());
            }
            if (this.detail != null) {
                jsonobject.put("detail", this.detail.toJSONObject());
            }
            if (this.rank != null) {
                jsonobject.put("rank", this.rank.toJSONObject());
            }
            if (this.evaluation != null) {
                jsonobject.put("evaluation", this.evaluation.toJSONObject());
            }
            if (this.gift != null) {
                jsonobject.put("gift", this.gift.toJSONObject());
            }
            if (this.op != null) {
                jsonobject.put("op", this.op.toJSONObject());
            }
            if (this.time != null) {
                jsonobject.put("time", this.time.toJSONObject());
            }
            if (this.pkgBase != null) {
                jsonobject.put("pkgBase", this.pkgBase.toJSONObject());
            }
            if (this.pkgDatas != null) {
                JSONArray jsonpkgdatas = new JSONArray();
                for (PkgData pkgdata : this.pkgDatas) {
                    jsonpkgdatas.put(pkgdata.toJSONObject());
                }
                jsonobject.put("pkgDatas", jsonpkgdatas);
            }
            if (this.pkgDetail != null) {
                jsonobject.put("pkgDetail", this.pkgDetail.toJSONObject());
            }
            if (this.group != null) {
                jsonobject.put("group", this.group.toJSONObject());
            }
            if (this.event != null) {
                jsonobject.put("event", this.event.toJSONObject());
            }
            if (this.adm != null) {
                jsonobject.put("adm", this.adm.toJSONObject());
            }
            if (this.trial != null) {
                jsonobject.put("trial", this.trial.toJSONObject());
            }
            if (this.statRank != null) {
                jsonobject.put("statRank", this.statRank.toJSONObject());
            }
        } catch (JSONException e) {
            // A failing put is logged and the object built so far is still returned.
            StatLog.logException(e);
        }
        return jsonobject;
    }

    @Override
    public String toString() {
        // Rebuilds the whole JSON object on every call.
        return this.toJSONObject().toString();
    }

    /**
     * 通过json获取游戏类型
     */
    public static int getGameType(JSONObject jsonObject) {
        /**
         * 是否有包：存在gameInfo父节点，若存在该父节点则base、pkgBase在gameInfo节点下；
         * 若不存在gameInfo节点则该json的父节点为要读取的base和pkgBase。
         */
        final JSONObject gameInfoJsonObject;
        final JSONObject baseJsonObject;
        final JSONObject pkgBaseJsonObject;
        // -1 marks "no base found"; a base that lacks the playType key reads as 0 through optInt,
        // and a missing serverUrl reads as an empty string.
        int playType = -1;
        String serverUrl = null;
        String downUrl = null;
        if (jsonObject != null) {
            // Uses optJSONObject instead of has, so a "gameInfo" value that is not an object falls
            // back to the top-level base and pkgBase, unlike the static getters below.
            gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
            if (gameInfoJsonObject != null) {
                baseJsonObject = gameInfoJsonObject.optJSONObject("base");
                pkgBaseJsonObject = gameInfoJsonObject.optJSONObject("pkgBase");
            } else {
                baseJsonObject = jsonObject.optJSONObject("base");
                pkgBaseJsonObject = jsonObject.optJSONObject("pkgBase");
            }

            if (baseJsonObject != null) {
                playType = baseJsonObject.optInt("playType");
                serverUrl = baseJsonObject.optString("serverUrl");
            } else {
                playType = -1;
            }
            if (pkgBaseJsonObject != null) {
                downUrl = pkgBaseJsonObject.optString("downloadUrl");
            }
        }

        // Same decision as the instance getGameType, applied to the raw JSON values.
        if ((playType == GAME_TYPE_HAS_PKG_DOWNLOAD || playType == GAME_TYPE_NO_PKG_WILL_OPEN) && !TextUtils.isEmpty(downUrl)) {
            return GAME_TYPE_HAS_PKG_DOWNLOAD;
        } else if (playType == -1 && !TextUtils.isEmpty(serverUrl)) {
            return GAME_TYPE_NO_PKG_HTML;
        } else {
            return GAME_TYPE_NO_PKG_WILL_OPEN;
        }
    }

    /**
     * 通过json获取游戏图标
     */
    public static String getGameIcon(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject baseJsonObject;
        // Null when the input is null or no base object is found; an empty string when base exists
        // but lacks "iconUrl".
        String iconUrl = null;
        if (jsonObject != null) {
            // Once "gameInfo" is present it is the only place searched, even when it is not an
            // object.
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                baseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("base") : null;
            } else {
                baseJsonObject = jsonObject.optJSONObject("base");
            }
            if (baseJsonObject != null) {
                iconUrl = baseJsonObject.optString("iconUrl");
            }
        }
        return iconUrl;
    }

    /**
     * 通过json获取游戏名称
     */
    public static String getGameName(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject baseJsonObject;
        // Null without a base object, an empty string when base lacks "name".
        String gameName = null;
        if (jsonObject != null) {
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                baseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("base") : null;
            } else {
                baseJsonObject = jsonObject.optJSONObject("base");
            }
            if (baseJsonObject != null) {
                gameName = baseJsonObject.optString("name");
            }
        }
        return gameName;
    }

    /**
     * 通过json获取游戏包名
     */
    public static String getPkgName(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject pkgBaseJsonObject;
        // Unlike the sibling getters, this defaults to an empty string, not null.
        String PkgName = "";
        if (jsonObject != null) {
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                pkgBaseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("pkgBase") : null;
            } else {
                pkgBaseJsonObject = jsonObject.optJSONObject("pkgBase");
            }
            if (pkgBaseJsonObject != null) {
                PkgName = pkgBaseJsonObject.optString("pkgName");
            }
        }
        return PkgName;
    }

    /**
     * 通过json获取游戏版本号
     */
    public static int getVersionCode(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject pkgBaseJsonObject;
        // -1 means no pkgBase object was found; a pkgBase without "versionCode" gives 0 through
        // optInt.
        int versionCode = -1;
        if (jsonObject != null) {
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                pkgBaseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("pkgBase") : null;
            } else {
                pkgBaseJsonObject = jsonObject.optJSONObject("pkgBase");
            }
            if (pkgBaseJsonObject != null) {
                versionCode = pkgBaseJsonObject.optInt("versionCode");
            }
        }
        return versionCode;
    }

    /**
     * 通过json获取游戏id
     */
    public static int getGameId(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject baseJsonObject;
        // -1 means no base object was found; a base without "gameId" gives 0.
        int gameId = -1;
        if (jsonObject != null) {
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                baseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("base") : null;
            } else {
                baseJsonObject = jsonObject.optJSONObject("base");
            }
            if (baseJsonObject != null) {
                gameId = baseJsonObject.optInt("gameId");
            }
        }
        return gameId;
    }

    /**
     * 通过json获取游戏版本名
     */
    public static String getVersionName(JSONObject jsonObject) {
        final JSONObject gameInfoJsonObject;
        final JSONObject pkgBaseJsonObject;
        // Null without a pkgBase object, an empty string when it lacks "versionName".
        String versionName = null;
        if (jsonObject != null) {
            if (jsonObject.has("gameInfo")) {
                gameInfoJsonObject = jsonObject.optJSONObject("gameInfo");
                pkgBaseJsonObject = gameInfoJsonObject != null ? gameInfoJsonObject.optJSONObject("pkgBase") : null;
            } else {
                pkgBaseJsonObject = jsonObject.optJSONObject("pkgBase");
            }
            if (pkgBaseJsonObject != null) {
                versionName = pkgBaseJsonObject.optString("versionName");
            }
        }
        return versionName;
    }

    public static String getReleaseTime(Game game) {
        String timeStr = null;
        // Returns null when there is no event start time or it does not match eventTimeFormat; the
        // parse failure is swallowed.
        if (game != null && game.event != null && !TextUtils.isEmpty(game.event.startTime)) {
            try {
                Date date = eventTimeFormat.parse(game.event.startTime);
                timeStr = monthDayFormat.format(date);
            } catch (Exception e) {
            }
        }
        return timeStr;
    }

    public boolean isChargeGame() {
        // True only when base.downloadChargeType is exactly 1.
        return base != null ? base.downloadChargeType == 1 : false;
    }

    /**
     * 获取游戏售价
     */
    public double getGameCharge() {
        return base != null ? base.downloadCharge : 0.0d;
    }

    public boolean isPayFirst() {
        // Same answer as isChargeGame.
        return isChargeGame();
    }

    /**
     * 判断UCid是否购买过
     */
    public boolean isUcIdBought() {
        return mStatus != null && mStatus.isUcIdBought();
    }

    /**
     * 获取支付绑定状态 - 默认返回无效状态
     *
     * @see Status#IN_VALID
     */
    public int getBindStatus() {
        // Falls back to Status.IN_VALID when no status part exists.
        return mStatus == null ? Status.IN_VALID : mStatus.getBindStatus();
    }

    /**
     * 设置支付绑定状态
     */
    public void setBindStatus(final int bindStatus) {
        // Creates the status part on demand so the value is kept even when the server sent no
        // "status".
        if (mStatus == null) {
            mStatus = new Status();
        }
        mStatus.setBindStatus(bindStatus);
    }

    /**
     * 设置支付状态
     */
    public void setPaymentStatus(Status paymentStatus) {
        // A null argument is ignored, so this cannot clear an existing status.
        if (paymentStatus != null) {
            this.mStatus = paymentStatus;
        }
    }

    /**
     * 状态对象是否为空
     */
    public boolean isNullPaymentStatus() {
        return mStatus == null;
    }

    public double getOriginalPrice() {
        // The base download charge, before any sale.
        return base == null ? 0 : base.downloadCharge;
    }

    public String getDiscountText() {
        return mSale == null ? "" : mSale.getDiscountText();
    }

    public String getCornerText() {
        return mSale == null ? "" : mSale.getCornerText();
    }

    public String getSaleContent() {
        return mSale == null ? "" : mSale.getSaleContent();
    }

    public String getSaleUrl() {
        return mSale == null ? "" : mSale.getUrl();
    }

    public Sale getSale() {
        return mSale;
    }

    /**
     * 设置UcId是否已购买
     */
    public void setUcIdBought(boolean isUcIdBought) {
        // Creates the status part on demand, as setBindStatus does.
        if (mStatus == null) {
            mStatus = new Status();
        }
        mStatus.setUcIdBought(isUcIdBought);
    }

    /**
     * 获取游戏最新售价
     */
    public double getSellingPrice() {
        // The sale's price whenever a sale part exists, otherwise the original price; with no sale
        // and a base charge of 30, the result is 30.
        return mSale == null ? getOriginalPrice() : mSale.getSaleDownloadCharge();
    }

    /**
     * 游戏是否有数据包
     */
    public boolean hasDataPackage() {
        // False both when pkgDatas is null and when it is an empty list.
        return (pkgDatas != null && pkgDatas.size() > 0);
    }

    /**
     * 游戏是否有预约礼包
     */
    public boolean hasReserveGift() {
        // Needs reserve, its gift list and at least one entry.
        return (reserve != null && reserve.giftInfoList != null && reserve.giftInfoList.size() > 0);
    }

    /**
     * 游戏是否有常规礼包
     */
    public boolean hasGift() {
        return gift != null ? gift.hasGift : false;
    }

    public List<GameTag> getGameTags() {
        return mGameTags;
    }

    public void setGameTags(List<GameTag> mGameTags) {
        this.mGameTags = mGameTags;
    }


    public String getExpertScore() {
        return evaluation != null ? evaluation.expertScore : "";
    }
}
