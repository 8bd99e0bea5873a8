/*
 * Describes one sub-request of a merged request with six string fields and carries them across a
 * Parcel. hashCode identifies a request by its non-empty fields.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并请求中的单个请求描述。
 */
public class CombineRequest implements Parcelable {

    /**
     * 用于返回结果时，唯一标示。
     */
    public String requestName;

    /**
     * 用于返回结果时，唯一标示。
     */
    public String requestAlias;

    /**
     * REST接口的URL。
     */
    public String requestURI;

    public String requestParams;

    /**
     * 在分页查询时用于表达分页参数。
     */
    public String pageInfo;

    /**
     * 所有请求参数。
     */
    public String allRequestParams;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; changing one side requires the same change on the other.
        dest.writeString(this.requestName);
        dest.writeString(this.requestAlias);
        dest.writeString(this.requestURI);
        dest.writeString(this.requestParams);
        dest.writeString(this.pageInfo);
        dest.writeString(this.allRequestParams);
    }

    public CombineRequest() {
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CombineRequest> CREATOR = new CombineRequestCreator();

    protected CombineRequest(final Parcel in) {
        this.requestName = in.readString();
        this.requestAlias = in.readString();
        this.requestURI = in.readString();
        this.requestParams = in.readString();
        this.pageInfo = in.readString();
        this.allRequestParams = in.readString();
    }

    /**
     * Hashes the list of non-empty values among name, alias, URI, params and page info;
     * allRequestParams is left out. Empty fields are skipped rather than kept as placeholders, so
     * a request with only name "a" hashes the same as one with only alias "a".
     */
    @Override
    public int hashCode() {
        List<String> args = new ArrayList<String>();
        if (!TextUtils.isEmpty(requestName)) {
            args.add(requestName);
        }
        if (!TextUtils.isEmpty(requestAlias)) {
            args.add(requestAlias);
        }
        if (!TextUtils.isEmpty(requestURI)) {
            args.add(requestURI);
        }
        if (!TextUtils.isEmpty(requestParams)) {
            args.add(requestParams);
        }
        if (!TextUtils.isEmpty(pageInfo)) {
            args.add(pageInfo);
        }
        return args.hashCode();
    }
}
