/*
 * Holds one gift-receive prompt, made of a game id, scene id, icon URL, text and message time,
 * built from the first element of a JSON "list" and exposed through getters and setters.
 * writeToParcel and the Parcel constructor move these five fields after the AbsPanelData ones, in
 * one shared order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelGiftReceivePrompt extends AbsPanelData {

    private int mGameId;
    private long mSceneId;
    private String mIconUrl;
    private String mContext;
    private long mMsgTime;

    public static final Parcelable.Creator<PanelGiftReceivePrompt> CREATOR = new PanelGiftReceivePromptCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Base fields go first, then int, long, string, string and long; the Parcel constructor
        // must read them in this same sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(mGameId);
        dest.writeLong(mSceneId);
        dest.writeString(mIconUrl);
        dest.writeString(mContext);
        dest.writeLong(mMsgTime);
    }

    public PanelGiftReceivePrompt() {
        super();
    }

    /**
     * Reads base fields, then gameId, sceneId, icon URL, text and message time, in the same order writeToParcel
     * writes them.
     */
    protected PanelGiftReceivePrompt(Parcel in) {
        super(in);

        mGameId = in.readInt();
        mSceneId = in.readLong();
        mIconUrl = in.readString();
        mContext = in.readString();
        mMsgTime = in.readLong();
    }

    public int getGameId()
    {
        return mGameId;
    }

    public void setGameId(int gameId)
    {
        this.mGameId = gameId;
    }

    public long getSceneId()
    {
        return mSceneId;
    }

    public void setSceneId(long sceneId)
    {
        this.mSceneId = sceneId;
    }

    public String getIconUrl()
    {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl)
    {
        this.mIconUrl = iconUrl;
    }

    public String getContext()
    {
        return mContext;
    }

    public void setContext(String context)
    {
        this.mContext = context;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        this.mMsgTime = msgTime;
    }

    /**
     * Returns null when "list" is absent or empty, or when the first element's context is empty;
     * any further elements are ignored.
     */
    public static AbsPanelData parseData(int panelType, JSONObject dataObject)
    {
        PanelGiftReceivePrompt panelData = null;
        JSONArray item = dataObject.optJSONArray("list");
        if (item == null || item.length() == 0) {
            return panelData;
        }

        JSONObject data = item.optJSONObject(0);
        String context = data.optString("context");
        // The context text is checked before the panel is created, so a prompt with no text never
        // appears.
        if(StringUtil.isEmpty(context)) {
            return panelData;
        }

        panelData = new PanelGiftReceivePrompt();
        // The inherited panelType is set from the argument so that the panel carries the caller's
        // type.
        panelData.panelType = panelType;

        // Missing numeric fields default to 0 and a missing iconUrl to an empty string, through
        // the opt accessors.
        panelData.setGameId(data.optInt("gameId"));
        panelData.setSceneId(data.optLong("sceneId"));
        panelData.setIconUrl(data.optString("iconUrl"));

        panelData.setContext(context);
        panelData.setMsgTime(data.optLong("msgTime"));

        return panelData;
    }
}
