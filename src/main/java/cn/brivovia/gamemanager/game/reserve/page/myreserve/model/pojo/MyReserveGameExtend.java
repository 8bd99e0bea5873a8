/*
 * Holds one extra content block shown under a reserved game, such as a tag, a count, a title,
 * images and two redirect URLs. convertData copies server entries into these objects field by
 * field. The Parcel constructor and writeToParcel move them through a Parcel, and they must keep
 * their field orders in step with each other.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListResponse;

import java.util.ArrayList;
import java.util.List;

public class MyReserveGameExtend implements Parcelable {
    /**
     * Selects the title line count, the stat name and the click target in
     * MyReserveGameExtendItemViewHolder, which handles values 1 to 6.
     */
    public int contentType;
    public String contentTag;
    public String contentTagImgUrl;
    public String title;
    /**
     * The count shown in the item badge and in the "more" row's title.
     */
    public int total;
    public String previewImgUrl;
    public String detailRedirectUrl;
    public String listRedirectUrl;

    public MyReserveGameExtend() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is contentType, contentTag, title, contentTagImgUrl, total,
        // listRedirectUrl, detailRedirectUrl, previewImgUrl, which is not the declaration order.
        // The Parcel constructor reads in exactly this sequence, so any change has to be made in
        // both places.
        dest.writeInt(this.contentType);
        dest.writeString(this.contentTag);
        dest.writeString(this.title);
        dest.writeString(this.contentTagImgUrl);
        dest.writeInt(this.total);
        dest.writeString(this.listRedirectUrl);
        dest.writeString(this.detailRedirectUrl);
        dest.writeString(this.previewImgUrl);
    }

    protected MyReserveGameExtend(Parcel in) {
        // Must mirror writeToParcel field for field. If one read is swapped, every later field
        // gets the wrong value.
        this.contentType = in.readInt();
        this.contentTag = in.readString();
        this.title = in.readString();
        this.contentTagImgUrl = in.readString();
        this.total = in.readInt();
        this.listRedirectUrl = in.readString();
        this.detailRedirectUrl = in.readString();
        this.previewImgUrl = in.readString();
    }

    public static final Creator<MyReserveGameExtend> CREATOR = new MyReserveGameExtendCreator();

    /**
     * Copies each field one to one and keeps the input order. Empty input gives a new empty list.
     */
    public static List<MyReserveGameExtend> convertData(List<GetReserveGameListResponse.ResponseDataListGamerelatedinfolist> datum) {
        if (datum.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<MyReserveGameExtend> list = new ArrayList<>();
            for (GetReserveGameListResponse.ResponseDataListGamerelatedinfolist data : datum) {
                MyReserveGameExtend item = new MyReserveGameExtend();
                item.contentType = data.contentType;
                item.contentTag = data.contentTag;
                item.contentTagImgUrl = data.contentTagImgUrl;
                item.title = data.title;
                item.total = data.total;
                item.previewImgUrl = data.previewImgUrl;
                item.detailRedirectUrl = data.detailRedirectUrl;
                item.listRedirectUrl = data.listRedirectUrl;
                list.add(item);
            }
            return list;
        }
    }
}
