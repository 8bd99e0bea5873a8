/*
 * Section model for a block of factory entries, each with a name, icon and ad id. parse builds it
 * from a section JSON object: title and stat come from the top level, and urlParam, statId and the
 * entry list come from its "data" object. Each entry is parsed by Factory.parse and then given the
 * block's urlParam. The block and its entries are Parcelable, and their parcel constructors read
 * fields in the order the matching writeToParcel writes them.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleGameRecommendBigFactoryData extends SingleGameRecommendBaseData implements Parcelable {
    /**
     * Starts empty and stays empty when the JSON has no "data" object or no "list" array.
     */
    public List<Factory> factories = new ArrayList();
    public String statId;
    public String urlParam;

    public static final Parcelable.Creator<SingleGameRecommendBigFactoryData> CREATOR = new Parcelable.Creator<SingleGameRecommendBigFactoryData>() {
        @Override
        public SingleGameRecommendBigFactoryData createFromParcel(Parcel parcel) {
            return new SingleGameRecommendBigFactoryData(parcel);
        }

        @Override
        public SingleGameRecommendBigFactoryData[] newArray(int i) {
            return new SingleGameRecommendBigFactoryData[i];
        }
    };

    public static class Factory implements Parcelable {
        public static final Parcelable.Creator<Factory> CREATOR = new SingleGameRecommendBigFactoryCreator();
        public String admId;
        public String iconUrl;
        public String name;
        public String urlParam;

        protected Factory(Parcel parcel) {
            this.name = parcel.readString();
            this.iconUrl = parcel.readString();
            this.urlParam = parcel.readString();
            this.admId = parcel.readString();
        }

        public Factory() {
        }

        /**
         * A null object yields an empty Factory rather than null, so callers can always add the
         * result; urlParam is not read from the entry's own JSON, because the block parser fills
         * it in.
         */
        public static Factory parse(JSONObject json) {
            if (json == null) {
                return new Factory();
            }
            Factory factory = new Factory();
            factory.iconUrl = json.optString("iconUrl");
            factory.name = json.optString("name");
            factory.admId = json.optString("admId");
            return factory;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeString(this.iconUrl);
            parcel.writeString(this.urlParam);
            parcel.writeString(this.admId);
        }
    }

    public SingleGameRecommendBigFactoryData() {
    }

    /**
     * After the base fields, reads the factory list and then urlParam, mirroring writeToParcel.
     */
    protected SingleGameRecommendBigFactoryData(Parcel parcel) {
        super(parcel);
        this.factories = parcel.createTypedArrayList(Factory.CREATOR);
        this.urlParam = parcel.readString();
    }

    /**
     * Null input returns an object whose type is still 0, which the section request drops; any
     * non-null object gets type BIG_FACTORY, even when it has no "data".
     */
    public static SingleGameRecommendBigFactoryData parse(JSONObject json) {
        if (json == null) {
            return new SingleGameRecommendBigFactoryData();
        }
        SingleGameRecommendBigFactoryData singleGameRecommendBigFactoryData = new SingleGameRecommendBigFactoryData();
        singleGameRecommendBigFactoryData.type = BIG_FACTORY;
        singleGameRecommendBigFactoryData.title = json.optString("title");
        singleGameRecommendBigFactoryData.stat = json.optString("stat");
        JSONObject data = json.optJSONObject("data");
        if (!(data == null)) {
            singleGameRecommendBigFactoryData.urlParam = data.optString("urlParam");
            singleGameRecommendBigFactoryData.statId = data.optString("statId");
            JSONArray list = data.optJSONArray("list");
            if (!(list == null)) {
                for (int i = 0; i < list.length(); i++) {
                    // A null or non-object list element still yields a Factory with null fields,
                    // so the list keeps one entry per array position.
                    Factory factory = Factory.parse(list.optJSONObject(i));
                    // every factory shares the block's url parameter
                    factory.urlParam = singleGameRecommendBigFactoryData.urlParam;
                    singleGameRecommendBigFactoryData.factories.add(factory);
                }
            }
        }
        return singleGameRecommendBigFactoryData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Subclass fields follow the base fields, so the parcel constructor must call super before
        // reading the list.
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.factories);
        parcel.writeString(this.urlParam);
    }
}
