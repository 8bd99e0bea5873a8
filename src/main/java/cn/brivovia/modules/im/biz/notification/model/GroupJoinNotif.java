/*
 * Group join notification of type 8 that gathers several joiners into one entry. It keeps a count
 * of distinct nicknames added and a newest-first list of at most five of them, along with the
 * group id, name, type and avatar.
 */
package cn.brivovia.modules.im.biz.notification.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupJoinNotif extends BaseNotif {
    public String avatar;
    public long groupId; // 代表 groupId
    public String groupName; // 群组名称
    public int groupType;
    /**
     * Holds the newest nickname first; addSenderNickname trims it to five entries.
     */
    public LinkedList<String> senderNicknameList = new LinkedList();
    public String senderNickName;
    public int userCount = 0;

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_GROUP_JOIN";
    }

    /**
     * A nickname already in the list moves to the front without changing userCount; a new one adds
     * 1. Example: list [b, a] with count 2. Adding a gives [a, b] and 2, then adding c gives [c,
     * a, b] and 3. When a sixth distinct name arrives, the oldest name is dropped from the tail
     * but userCount keeps growing.
     */
    public final void addSenderNickname(String nickname) {
        if (!this.senderNicknameList.remove(nickname)) {
            this.userCount++;
        }
        this.senderNicknameList.offerFirst(nickname);
        if (this.senderNicknameList.size() > 5) {
            this.senderNicknameList.pollLast();
        }
    }

    @Override // BaseNotif
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        setSendTime(jSON.optLong("sendTime"));
        setSenderId(jSON.optLong("senderId"));
        this.senderNickName = jSON.optString("senderNickName");
        this.groupType = jSON.optInt("groupType");
        this.groupId = jSON.optLong("groupId");
        this.avatar = jSON.optString("avatar");
        this.groupName = jSON.optString("groupName");
        this.userCount = jSON.optInt("userCount");
        // The list is rebuilt from the stored array, skipping empty entries. Without an array it
        // holds only senderNickName, which optString turns into "" when the key is absent.
        this.senderNicknameList.clear();
        JSONArray optJSONArray = jSON.optJSONArray("senderNicknameList");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                String optString = optJSONArray.optString(i);
                if (!TextUtils.isEmpty(optString)) {
                    this.senderNicknameList.offer(optString);
                }
            }
            return;
        }
        this.senderNicknameList.offer(this.senderNickName);
    }

    @Override // BaseNotif
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("senderNickName", this.senderNickName);
        saveJson.put("groupType", this.groupType);
        saveJson.put("groupId", this.groupId);
        saveJson.put("groupPic", this.avatar);
        saveJson.put("groupName", this.groupName);
        saveJson.put("userCount", this.userCount);
        // An empty list writes no array, so a later parseJson falls back to senderNickName.
        if (this.senderNicknameList.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            Iterator it = this.senderNicknameList.iterator();
            while (it.hasNext()) {
                jSONArray.put((String) it.next());
            }
            saveJson.put("senderNicknameList", jSONArray);
        }
    }
}
