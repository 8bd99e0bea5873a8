/*
 * Turns a JSON array of home-page blocks into a list of typed panel objects, and holds the fields
 * that every panel shares. Each block's "type" picks a subclass parser in parsePanelData, and the
 * shared title, URL, position and stat fields are then written onto the result. The stat prefix
 * sets the mode. With "sy_", panels are kept whole. With any other prefix, recommendation, column
 * and play-list panels are split into child entries, and the games found are synced with download
 * state, pay-first data and reserve status. Subclasses extend the parcel layout by writing their
 * own fields after these.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.home.index.model.UrlStatHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelAccountRecycle;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelEntrance;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelGiftReceivePrompt;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelPicture;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelPlayListRecommend;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelReserveV2;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelUniversal;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelVideo;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelYoYo;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelYoYoTheme;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.RecommendGameData;
import cn.brivovia.gamemanager.home.main.home.view.GameBindHelper;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbsPanelData implements Parcelable {

    /**
     * parseIndexPanelDataList compares the given prefix with this one to choose between keeping
     * panels whole and splitting them.
     */
    private static final String INDEX_STAT_PREFIX = "sy_";

    public String panelTitle;
    public String panelUrl;
    public int panelType;
    /**
     * 父面板类型
     */
    public int parentPanelType;
    /**
     * 面板块"统计id"
     */
    public String blockStat;
    /**
     * Taken from the block's "index" key in parsePanelData.
     */
    public int panelPosition;
    public boolean isPanelShown;
    /**
     * 统计id 的前缀
     */
    public String statPrefix;
    public String columnId;

    /**
     * Joins prefix and block stat, so "sy_" and "banner" give "sy_banner". When blockStat is null
     * or empty, the prefix is returned with its underscores removed, so "sy_" becomes "sy".
     */
    public String getPanelStatA1() {
        return !TextUtils.isEmpty(blockStat) ? statPrefix + blockStat : statPrefix.replace("_", "");
    }

    /**
     * Base panels report no games; subclasses that hold games override this, as ChildPanelGame
     * returns 1.
     */
    public int getGameCount() {
        return 0;
    }

    /**
     * Null means the panel holds no downloadable games; parseIndexPanelDataList checks for both
     * null and empty before gathering the lists.
     */
    public ArrayList<DownLoadItemDataWrapper> getDownloadItemDataWrapperList() {
        return null;
    }

    /**
     * The "sy_" prefix switches the three-argument parser into index mode, so panels are kept
     * whole and no download syncing happens.
     */
    public static ArrayList<AbsPanelData> parseIndexPanelDataList(JSONArray array, JSONObject exObject) {
        return parseIndexPanelDataList(array, exObject, INDEX_STAT_PREFIX);
    }

    /**
     * Passes no extra object, so the pay-first step of the three-argument parser gets a null
     * source.
     */
    public static ArrayList<AbsPanelData> parseIndexPanelDataList(JSONArray array, String statPrefix) {
        return parseIndexPanelDataList(array, null, statPrefix);
    }

    /**
     * Walks the array in order, skipping entries that are not JSON objects and blocks that parse
     * to null. Outside index mode, types 5, 6 and 17 are replaced by the list from
     * PanelRecommendGame.splitPanelDataList, 19 by PanelColumnRecommend's and 21 by
     * PanelPlayListRecommend's. All other types are added whole. The casts hold because
     * parsePanelData builds those classes for those types outside index mode. Returns an empty
     * list, not null, when nothing parses.
     */
    public static ArrayList<AbsPanelData> parseIndexPanelDataList(JSONArray array, JSONObject exJsonObject, String statPrefix) {
        boolean isFromIndex = INDEX_STAT_PREFIX.equals(statPrefix);
        List<AbsPanelData> result = new ArrayList<>();
        AbsPanelData panel;
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemObject = array.optJSONObject(i);
            if (itemObject == null) {
                continue;
            }
            panel = parsePanelData(itemObject, statPrefix, isFromIndex);
            if (panel != null) {
                if (isFromIndex) {
                    result.add(panel);
                } else if (panel.panelType == 5
                        || panel.panelType == 6
                        || panel.panelType == 17) {
                    // A type 17 block reaches here still typed 17, though it was parsed as type 5,
                    // so the split receives the block's own type.
                    result.addAll(PanelRecommendGame.splitPanelDataList(panel.panelType, ((PanelRecommendGame) panel), statPrefix));
                } else if (panel.panelType == 19) {
                    result.addAll(PanelColumnRecommend.splitPanelDataList(panel.panelType, ((PanelColumnRecommend) panel), statPrefix));
                } else if (panel.panelType == 21) {
                    result.addAll(PanelPlayListRecommend.splitPanelDataList(panel.panelType, ((PanelPlayListRecommend) panel), statPrefix));
                } else {
                    result.add(panel);
                }
            }
        }

        // Download syncing runs only outside index mode and on the split list, so child entries
        // such as ChildPanelGame contribute their single wrapper here.
        if (!isFromIndex && !result.isEmpty()) {
            List<DownLoadItemDataWrapper> wrapperList = new ArrayList<>();
            for (AbsPanelData data : result) {
                List<DownLoadItemDataWrapper> list = data.getDownloadItemDataWrapperList();

                if (list != null && !list.isEmpty()) {
                    wrapperList.addAll(list);
                }
            }

            if (!wrapperList.isEmpty()) {
                // State is synced once for all gathered wrappers before the pay-first and reserve
                // steps read the games.
                DownloadHelper.syncDownloadState(wrapperList);
                List<String> payFirstList = GameBindHelper.parsePayFirstList(exJsonObject);
                // Pay-first games are matched only when the extra object yields a non-empty list;
                // each wrapper whose game reports isPayFirst is passed with that list to
                // GameBindHelper.
                if (payFirstList != null && payFirstList.size() > 0) {
                    for (DownLoadItemDataWrapper item : wrapperList) {
                        if (item.getGame().isPayFirst()) {
                            GameBindHelper.addPayFirstGame(item.getGame(), payFirstList);
                        }
                    }
                }
                // Reserve status is requested for the same wrappers whether or not a pay-first
                // list was found.
                GameReserveUtil.fetchReserveStatusForDownloads(wrapperList);
            }
        }
        // The cast holds because result was created as an ArrayList.
        return (ArrayList<AbsPanelData>) result;
    }

    /**
     * Returns null when the block has no "data" object or its type is not handled. Subclass
     * parsers receive the "data" object, except type 28, which gets the whole block. The common
     * fields are written after the switch, so they override anything a subclass parser set.
     */
    private static AbsPanelData parsePanelData(JSONObject itemObject, String statPrefix, boolean parseForIndex) {
        AbsPanelData panelData;
        JSONObject dataObject = itemObject.optJSONObject("data");
        if (dataObject == null) {
            return null;
        }
        // optInt yields 0 for a missing type, which falls to the default case and gives null.
        int blockType = itemObject.optInt("type");
        String blockStat = itemObject.optString("stat");

        switch (blockType) {
            case 5:
                // Type 5 uses RecommendGameData on the index page but PanelRecommendGame
                // elsewhere, matching the cast made when such panels are split.
                if (parseForIndex) {
                    panelData = RecommendGameData.parseData(blockStat, blockType, dataObject, statPrefix);
                } else {
                    panelData = PanelRecommendGame.parseData(blockStat, blockType, dataObject, statPrefix);
                }
                break;
            case 6:
                panelData = PanelRecommendGame.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 21:
                PanelPlayListRecommend playListRecommend = (PanelPlayListRecommend) PanelPlayListRecommend.parseData(blockType, dataObject);
                panelData = playListRecommend;
                break;
            case 37:
                panelData = PanelAccountRecycle.parseData(blockStat, blockType, dataObject);
                break;
            case 17:
                // parsed as type 5, the panel keeps type 17 below
                panelData = PanelRecommendGame.parseData(blockStat, 5, dataObject, statPrefix);
                break;
            case 1:
                panelData = PanelBanner.parseData(blockStat, blockType, dataObject);
                break;
            case 27:
                panelData = PanelReserveV2.parseData(blockStat, blockType, dataObject);
                break;
            // Types 2 and 3 share the entrance parser; the stored panelType still tells them
            // apart.
            case 2:
                panelData = PanelEntrance.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 3:
                panelData = PanelEntrance.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 4:
                // 预约
                panelData = PanelReserve.parseData(blockStat, blockType, dataObject);
                break;
            case 9:
                panelData = PanelRank.parseData(blockStat, blockType, dataObject);
                break;
            case 10:
                panelData = PanelGameAd.parseData(blockStat, blockType, dataObject);
                break;
            case 7:
                panelData = PanelSpecialColumn.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 18:
                panelData = PanelVideo.parseData(blockStat, blockType, dataObject);
                break;
            case 14:
                panelData = PanelTab.parseData(blockStat, blockType, dataObject);
                break;
            case 8:
                panelData = PanelSpecialTopic.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 34:
                panelData = PanelNewGameRecommend.parseData(blockStat, blockType, dataObject);
                break;
            case 19:
                panelData = PanelColumnRecommend.parseData(blockStat, blockType, dataObject);
                break;
            case 20:
                panelData = PanelGiftReceivePrompt.parseData(blockType, dataObject);
                break;
            case 29:
                panelData = PanelPicture.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 30:
                panelData = PanelYoYo.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 35:
                panelData = PanelYoYoTheme.parseData(blockStat, blockType, dataObject, statPrefix);
                break;
            case 31:
                panelData = PanelUniversal.panelData(blockStat, blockType, dataObject, statPrefix);
                break;
            // Type 12 is recognised but always dropped.
            case 12:
                panelData = null;
                break;
            case 28:
                // Type 28 is parsed only while this dynamic config flag is on; otherwise the block
                // is dropped as if unknown.
                if (DynamicConfig.getInstance().getBoolean("index_home_moment_entrance_enable")) {
                    // Gets itemObject rather than dataObject because IndexMomentAdPanelData reads
                    // "data" itself.
                    panelData = IndexMomentAdPanelData.parseData(blockStat, blockType, itemObject);
                } else {
                    panelData = null;
                }
                break;
            default:
                panelData = null;
                break;

        }

        if (panelData != null) {
            // Stores the block's own type, so a type 17 block parsed as 5 ends up typed 17.
            panelData.panelType = blockType;
            panelData.panelTitle = itemObject.optString("title");
            panelData.panelUrl = itemObject.optString("url");

            // Empty URLs stay empty. Others are rebuilt by UrlStatHelper with the stat id, so
            // prefix "sy_" and stat "rank" pass "sy_rank".
            if (!TextUtils.isEmpty(panelData.panelUrl)) {
                panelData.panelUrl = UrlStatHelper.buildStatUrl(statPrefix + blockStat, panelData.panelUrl);
            }

            // parentPanelType, columnId and isPanelShown are not set here and keep their defaults.
            panelData.panelPosition = itemObject.optInt("index");
            panelData.blockStat = blockStat;
            panelData.statPrefix = statPrefix;
        }
        return panelData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.panelTitle);
        dest.writeString(this.panelUrl);
        dest.writeInt(this.panelType);
        dest.writeInt(this.parentPanelType);
        dest.writeString(this.blockStat);
        dest.writeInt(this.panelPosition);
        // Booleans travel as one byte, 1 for true, and any non-zero byte reads back as true.
        dest.writeByte(this.isPanelShown ? (byte) 1 : (byte) 0);
        dest.writeString(this.statPrefix);
        dest.writeString(this.columnId);
    }

    public AbsPanelData() {
    }

    /**
     * Reads in the same order writeToParcel wrote; subclass constructors call this before reading
     * their own fields.
     */
    public AbsPanelData(Parcel in) {
        this.panelTitle = in.readString();
        this.panelUrl = in.readString();
        this.panelType = in.readInt();
        this.parentPanelType = in.readInt();
        this.blockStat = in.readString();
        this.panelPosition = in.readInt();
        this.isPanelShown = in.readByte() != 0;
        this.statPrefix = in.readString();
        this.columnId = in.readString();
    }
}
