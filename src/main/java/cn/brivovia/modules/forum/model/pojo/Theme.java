/*
 * Holds one forum theme read from a JSON reply and passes it between Android components as a
 * Parcelable. parse(JSONObject) fills the scalar fields through the optXxx getters and builds the
 * image and latest-post lists one element at a time. parse(JSONArray) applies it to each entry of
 * an array. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them, because a parcel carries no field names.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A thread of a board, with its latest replies.
 */
public class Theme implements Parcelable {
    public static final Creator<Theme> CREATOR = new ThemeCreator();

    public int tid;
    public int fid;
    public String subject;
    public int authorId;
    public int replies;
    public int displayOrder;
    public boolean digest;
    public int closed;
    public String tag;
    public ArrayList<Image> imageList;
    public ArrayList<Post> lastPostList;
    public VoteDetail voteDetail;

    public Theme() {
    }

    protected Theme(Parcel in) {
        tid = in.readInt();
        fid = in.readInt();
        subject = in.readString();
        authorId = in.readInt();
        replies = in.readInt();
        displayOrder = in.readInt();
        digest = in.readByte() != 0;
        closed = in.readInt();
        tag = in.readString();
        // writeTypedList writes a null list as a null marker, and createTypedArrayList reads that
        // marker back as null. So after a parcel round trip these lists can be null, even though
        // parse always sets them.
        imageList = in.createTypedArrayList(Image.CREATOR);
        lastPostList = in.createTypedArrayList(Post.CREATOR);
        voteDetail = in.readParcelable(VoteDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeInt(fid);
        dest.writeString(subject);
        dest.writeInt(authorId);
        dest.writeInt(replies);
        dest.writeInt(displayOrder);
        // The boolean travels as a single byte, 1 or 0, which the constructor turns back into a
        // boolean by comparing with 0.
        dest.writeByte((byte) (digest ? 1 : 0));
        dest.writeInt(closed);
        dest.writeString(tag);
        dest.writeTypedList(imageList);
        dest.writeTypedList(lastPostList);
        dest.writeParcelable(voteDetail, flags);
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Theme parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Theme item = new Theme();
        item.tid = json.optInt("tid");
        item.fid = json.optInt("fid");
        item.subject = json.optString("subject");
        item.authorId = json.optInt("authorId");
        item.replies = json.optInt("replies");
        item.displayOrder = json.optInt("displayOrder");
        // Both number and boolean forms are accepted. 1 or true gives true. 0, 2, false or a
        // missing key gives false, since optInt of 2 is not 1 and optBoolean does not treat a
        // number as true.
        item.digest = json.optInt("digest") == 1 || json.optBoolean("digest");
        item.closed = json.optInt("closed");
        item.tag = json.optString("tag");
        // Always a fresh list, so a missing or non-array imageList leaves it empty rather than
        // null.
        item.imageList = new ArrayList<>();
        JSONArray imageListArray = json.optJSONArray("imageList");
        // Entries that Image.parse turns into null are left out, so positions in imageList can
        // differ from those in the JSON array.
        for (int i = 0; imageListArray != null && i < imageListArray.length(); i++) {
            Image element = Image.parse(imageListArray.optJSONObject(i));
            if (element != null) {
                item.imageList.add(element);
            }
        }
        item.lastPostList = new ArrayList<>();
        JSONArray lastPostListArray = json.optJSONArray("lastPostList");
        for (int i = 0; lastPostListArray != null && i < lastPostListArray.length(); i++) {
            Post element = Post.parse(lastPostListArray.optJSONObject(i));
            if (element != null) {
                item.lastPostList.add(element);
            }
        }
        // A missing or non-object voteDetail hands null to VoteDetail.parse, and this field takes
        // whatever that call returns.
        item.voteDetail = VoteDetail.parse(json.optJSONObject("voteDetail"));
        return item;
    }

    /** The items of a JSON array; a null array gives an empty list and non-objects are skipped. */
    public static ArrayList<Theme> parse(JSONArray array) {
        ArrayList<Theme> list = new ArrayList<>();
        // Example: for [{...}, 5, {...}], optJSONObject gives null for 5, parse(JSONObject)
        // returns null for it, and the list holds two themes.
        for (int i = 0; array != null && i < array.length(); i++) {
            Theme item = parse(array.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
