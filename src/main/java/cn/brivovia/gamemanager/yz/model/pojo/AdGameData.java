/*
 * Turns an ad-slot JSON response into game entries: each list item's "game", "gpkg" and "adm"
 * objects fill flat fields, a card-style gameInfo JSON with key, base and pkg sections, ad
 * statistics and a fresh DownloadRecord. buildGameData fixes the order of these steps, because
 * later steps read fields that earlier ones set. Static helpers then turn a list of entries into
 * statistics objects stamped with page and position, or into card models for display.
 * writeToParcel writes the scalar fields, the JSON as text and the statistics object.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.yz.api.bridge.BrivoViaClientJSBridge;
import cn.brivovia.gamemanager.yz.biz.game.icon.GameIconResolver;
import cn.brivovia.gamemanager.yz.biz.ad.card.AdCardModel;
import cn.brivovia.gamemanager.yz.lib.json.DataUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdGameData implements Parcelable {

    public String summary; // 广告描述
    public int gifting;
    public boolean hasActivationCode; // 是否有激活码
    public int downType; // 游戏的玩法
    public String serverUrl;
    public String operationStatus; // 运营状态
    public String instruction;
    public String extraInfo;

    public String gameName; // 游戏名称
    public String shortName; // 游戏简称
    public String category; // 游戏分类
    public int simpleFlag; // 简单游戏为0，否则为1
    public String logoUrl; // 游戏图标地址

    public String downloadUrl; // 游戏包下载地址
    /**
     * Starts at 0 and collects the gpkg size plus the size of every data package, so it is the
     * total download size.
     */
    public long fileSize; // 游戏包及资源包大小
    public String packageName; // 游戏包名
    public String versionName; // 游戏版本名
    public int versionCode; // 游戏版本
    public int packageId; // 游戏包id
    public int gameId; // 游戏id
    public int oldGameId; // 游戏之前id
    public String channelId;// 渠道id
    public boolean isDefaultChannel; // 是否是默认渠道包

    /**
     * Set by createDownloadRecord; toCardModels hands it to each card.
     */
    public DownloadRecord downloadRecord;
    /**
     * Created in the constructor, so entries built here always carry one for fillStatData to fill.
     */
    public AdStatData statData;
    /**
     * 卡片使用的 game-info json
     */
    public JSONObject gameInfoJson = new JSONObject();

    public AdGameData() {
        statData = new AdStatData();
    }

    /**
     * Returns null, not an empty list, when adpId is missing (-1) or the list is absent or empty.
     * Items that are not objects or lack "game" are skipped, so three items with the second
     * missing "game" give two entries, and if every item is skipped the result is empty but not
     * null.
     */
    public static List parseList(JSONObject obj) {

        int adpId = DataUtils.getInt(obj, "adpId",-1);
        if(adpId == -1){
            //广告位ID错误
            return null;
        }
        
        JSONArray array = DataUtils.getJSONArray(obj, "list");
        int count = array == null ? 0 : array.length();
        if(count == 0){
            return null;
        }
        List list = new ArrayList(count);
        
        JSONObject childObj;
        int i = 0;
        for(; i < count; i++){
            childObj = DataUtils.getArrayItem(array, i);
            if(childObj == null){
                continue;
            }
            JSONObject gameObj = DataUtils.getJSONObject(childObj, "game");
            if(gameObj == null){
                continue;
            }
            JSONObject gpkgObj = DataUtils.getJSONObject(childObj, "gpkg");
            JSONObject admObj = DataUtils.getJSONObject(childObj, "adm");
            
            AdGameData gameData = new AdGameData();
            // summary is read from the outer obj, so every entry in one response gets the same
            // text.
            gameData.summary = DataUtils.getString(obj,  "summary");
            buildGameData(gameData,  gameObj,  gpkgObj,  admObj, adpId);
            list.add(gameData);
        }
        
        return list;
    }

    /**
     * fillBaseFields must run first because the fill steps after it read the flat fields. fillApk
     * writes fileSize before fillDataPkgs adds the data packages, while the DownloadRecord is made
     * last: a gpkg of 100 with data packages of 30 and 20 gives apk.fileSize 100 but
     * downloadRecord.fileSize 150.
     */
    protected static AdGameData buildGameData(AdGameData gameData, JSONObject gameObj, JSONObject gpkgObj, JSONObject admObj, int adpId) {
        JSONObject gameInfo = new JSONObject();
        JSONObject pkg = new JSONObject();
        
        fillBaseFields(gameData,gameObj,gpkgObj);// 基础字段
        fillKey(gameInfo,gameData); // key
        fillBase(gameInfo,gameData);// 基础
        fillApk(pkg,gameData); // 包字段
        fillDataPkgs( pkg,gpkgObj,gameData);//资源包
        DataUtils.put(gameInfo,  "pkg",  pkg);
        DataUtils.put(gameData.gameInfoJson,  "gameInfo",  gameInfo);
        
        fillStatData(admObj,gameData,adpId);
        createDownloadRecord(gameData);

        
        return gameData;
    }
    
    /**
     * 基础字段
     */
    protected static void fillBaseFields(AdGameData gameData, JSONObject gameObj, JSONObject gpkgObj) {
        // Missing values fall back to gifting 0, downType -1 and gameId -1, and oldGameId falls
        // back to the gameId just read.
        gameData.gifting = DataUtils.getInt(gameObj,  "gifting",  0);
        gameData.hasActivationCode = DataUtils.getBoolean(gameObj,  "hasActiCode");
        gameData.downType = DataUtils.getInt(gameObj,  "downtype", -1);
        gameData.serverUrl = DataUtils.getString(gameObj,  "svrUrl");
        gameData.operationStatus = DataUtils.getString(gameObj,  "operationStatus");
        gameData.instruction = DataUtils.getString(gameObj,  "instruction");

        gameData.statData.gameId = DataUtils.getInt(gameObj, "id", -1);
        gameData.gameId = gameData.statData.gameId;
        gameData.gameName = DataUtils.getString(gameObj,  "name");

        gameData.category = DataUtils.getString(gameObj,  "category");
        // Inverted mapping: issimple true gives 0, and fillBase turns it back into a boolean with
        // simpleFlag == 0.
        gameData.simpleFlag = DataUtils.getBoolean(gameObj, "issimple") ? 0 : 1;
        gameData.logoUrl = DataUtils.getString(gameObj,  "logourl");
        gameData.shortName = DataUtils.getString(gameObj,  "shortName");
        gameData.oldGameId = DataUtils.getInt(gameObj,  "oldId", gameData.gameId);
        
        // Without gpkg the package fields stay null or 0, so packageId is 0 here but -1 when gpkg
        // exists without an id.
        if(gpkgObj != null){
            gameData.downloadUrl = DataUtils.getString(gpkgObj,  "downUrl");
            gameData.packageId = DataUtils.getInt(gpkgObj,  "id", -1);
            gameData.fileSize += DataUtils.getLong(gpkgObj,  "fileSize");
            gameData.packageName = DataUtils.getString(gpkgObj,  "packageName");
            gameData.versionName = DataUtils.getString(gpkgObj,  "versionName");
            gameData.versionCode = DataUtils.getInt(gpkgObj,  "orgVersionCode", 0);
            gameData.isDefaultChannel = DataUtils.getBoolean(gpkgObj,  "isDefaultCh");
            gameData.channelId = DataUtils.getString(gpkgObj,  "chId");
        }
        
    }
    /**
     * 填充key字段
     */
    protected static void fillKey(JSONObject gameInfo, AdGameData gameData) {
        // The key section holds the triple gameId, package name and versionCode.
        JSONObject key = new JSONObject();
        DataUtils.put(key, "gameId", gameData.gameId);
        DataUtils.put(key, "pkgName", gameData.packageName);
        DataUtils.put(key, "versionCode", gameData.versionCode);

        DataUtils.put(gameInfo, "key", key);
    }
    

    /**
     * 填充base字段
     */
    protected static void fillBase(JSONObject gameInfo, AdGameData gameData) {
        JSONObject base = new JSONObject();
        DataUtils.put(base, "gameId", gameData.gameId);
        DataUtils.put(base, "gameName", gameData.gameName);
        DataUtils.put(base, "shortName", gameData.shortName);
        DataUtils.put(base, "gameIcon", gameData.logoUrl);
        DataUtils.put(base, "isSimple", gameData.simpleFlag == 0);
        DataUtils.put(base, "category", gameData.category);
        // playType carries downType, which is -1 when the game object had no downtype.
        DataUtils.put(base, "playType", gameData.downType);
        DataUtils.put(base, "serverUrl", gameData.serverUrl);
        DataUtils.put(base, "oldGameId", gameData.oldGameId);
        DataUtils.put(gameInfo, "base", base);
    }

    /**
     * 填充游戏包字段
     */
    protected static void fillApk(JSONObject pkg, AdGameData gameData) {
        JSONObject apk = new JSONObject();
        DataUtils.put(apk, "pkgId", gameData.packageId);
        DataUtils.put(apk, "pkgName", gameData.packageName);
        DataUtils.put(apk, "downloadUrl", gameData.downloadUrl);
        DataUtils.put(apk, "fileSize", gameData.fileSize);
        DataUtils.put(apk, "versionCode", gameData.versionCode);
        DataUtils.put(apk, "versionName", gameData.versionName);
        DataUtils.put(apk, "chId", gameData.channelId);
        DataUtils.put(apk, "isDefaultCh", gameData.isDefaultChannel);
        
        DataUtils.put(pkg, "apk", apk);
    }

    /**
     * 填充资源包字段
     */
    protected static void fillDataPkgs(JSONObject pkg, JSONObject gpkgObj, AdGameData gameData) {
        // The data array is put into pkg before any entry is made, and each entry is then appended
        // to that same array object.
        JSONArray dataPkgsField = DataUtils.getJSONArray(gpkgObj, "dataPkgsField");
        int count3 = dataPkgsField == null ? 0 : dataPkgsField.length();
        JSONObject dataPkg;
        JSONArray data = new JSONArray();
        DataUtils.put(pkg, "data", data);

        for (int i = 0; i < count3; i++) {
            dataPkg = DataUtils.getArrayItem(dataPkgsField, i);
            if (dataPkg == null) {
                continue;
            }

            JSONObject field = new JSONObject();
            DataUtils.put(field, "pkgId", DataUtils.getInt(dataPkg, "id", 0));
            DataUtils.put(field, "downloadUrl", DataUtils.getString(dataPkg, "downUrl"));
            DataUtils.put(field, "extractPath", DataUtils.getString(dataPkg, "datapkgInstallPath"));
            DataUtils.put(field, "fileSize", DataUtils.getLong(dataPkg, "fileSize"));

            data.put(field);
            // Each data package's size is read once for its JSON entry and again for the running
            // total in fileSize.
            gameData.fileSize += DataUtils.getLong(dataPkg, "fileSize");
        }
    }

    /**
     * 填充广告统计字段
     */
    protected static void fillStatData(JSONObject admObj, AdGameData gameData, int adpId) {
        // Without an adm object, statData keeps its defaults and adpId is not set.
        if(admObj != null){
            gameData.statData.adpId = adpId;
            AdStatData.parse(gameData.statData, admObj);
        }
    }

    /**
     * Changes the entries themselves: each item's statData gets position = replace and page = str,
     * and the returned list holds those same statData objects. Returns null for a null or empty
     * list.
     */
    public static List toStatDataList(String str, List list, String replace) {
        int count = list == null ? 0 : list.size();
        if (count == 0) {
            return null;
        }

        List statList = new ArrayList(count);
        AdGameData element;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            element = (AdGameData) it.next();
            element.statData.position = replace;
            element.statData.page = str;
            statList.add(element.statData);
        }

        return statList;
    }

    /**
     * Expects entries from buildGameData, whose gameInfoJson holds a "gameInfo" object. playType
     * is worked out from the base section plus the pkg section, which is passed only when it
     * exists. The icon is looked up by the DownloadRecord's gameId. Returns null for a null or
     * empty list.
     */
    public static List toCardModels(List list) {
        int count = list == null ? 0 : list.size();
        if (count == 0) {
            return null;
        }

        List cardList = new ArrayList(count);
        AdGameData element;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            element = (AdGameData) it.next();
            AdCardModel card = new AdCardModel(element.downloadRecord);
            card.gameInfo = element.gameInfoJson;
            card.gifting = element.gifting;
            
            JSONObject gameInfo = DataUtils.getJSONObject(element.gameInfoJson, "gameInfo" );
            card.playType = BrivoViaClientJSBridge.getPlayType(DataUtils.getJSONObject(gameInfo, "base"), gameInfo.has("pkg")?DataUtils.getJSONObject(gameInfo, "pkg"):null);
          
            card.gameIcon = GameIconResolver.getInstance().getIcon(card.downloadRecord.gameId);
            Logger.debug("wowowowowo>>>>" + element.gameName + "," + card.playType + "," + gameInfo);
            cardList.add(card);
        }

        return cardList;
    }

    /**
     * Runs after fillDataPkgs so fileSize already includes the data packages; state -1, progress
     * 100, downloadedSize 0 and upgrade false are fixed starting values.
     */
    protected static void createDownloadRecord(AdGameData gameData) {
        // 游戏的基础数据
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.gameName = gameData.gameName;
        downloadRecord.gameId = gameData.gameId;
        downloadRecord.oldGameId = gameData.oldGameId;
        downloadRecord.packageName = gameData.packageName;
        downloadRecord.versionName = gameData.versionName;
        downloadRecord.versionCode = gameData.versionCode;
        downloadRecord.downloadUrl = gameData.downloadUrl;
        downloadRecord.iconUrl = gameData.logoUrl;
        downloadRecord.simpleFlag = gameData.simpleFlag;
        downloadRecord.category = gameData.category;
        downloadRecord.fileSize = gameData.fileSize;
        downloadRecord.downloadedSize = 0L;
        downloadRecord.state = -1;
        downloadRecord.progress = 100;
        downloadRecord.upgrade = false;

        gameData.downloadRecord = downloadRecord;
    }

    /**
     * Gives null when either the entry or its statData is null.
     */
    public static String getStatKey(AdGameData data) {
        return (data == null || data.statData == null) ? null : data.statData.statKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * hasActivationCode, isDefaultChannel and downloadRecord are not written, and any reader has
     * to read the fields back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.summary);
        dest.writeInt(this.gifting);
        dest.writeString(this.serverUrl);
        dest.writeString(this.instruction);
        dest.writeString(this.operationStatus);
        dest.writeString(this.extraInfo);
        dest.writeString(this.gameName);
        dest.writeString(this.shortName);
        dest.writeString(this.category);
        dest.writeInt(this.simpleFlag);
        dest.writeString(this.logoUrl);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.fileSize);
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.packageId);
        dest.writeInt(this.gameId);
        dest.writeInt(this.oldGameId);
        dest.writeString(this.channelId);
        dest.writeInt(this.downType);
        // The JSON is flattened to text, so it has to be parsed again to come back as a
        // JSONObject.
        dest.writeString(this.gameInfoJson.toString());
        dest.writeParcelable(this.statData, flags);
    }

    /**
     * Android finds the public static CREATOR field when it rebuilds an AdGameData from a Parcel.
     */
    public static final Creator CREATOR = new AdGameDataCreator();
}
